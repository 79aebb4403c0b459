package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Displays an HH:MM:SS timer
 */
public class TimerView extends CountingTextView {

    int seconds;
    int minutes;
    int hours;

    private int elapsedSeconds;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void tick() {
        // Increment the seconds counter
        elapsedSeconds++;

        // Compute hours, minutes and seconds, numerically to keep it simple
        hours = elapsedSeconds / 3600;
        // Example: 3725 s gives hours 1, minutes 62 - 60 = 2, seconds 3725 - (120 + 3600) = 5.
        minutes = elapsedSeconds / 60 - hours * 60;
        seconds = elapsedSeconds - (minutes * 60 + hours * 3600);

        // Update the text
        post(new TimerTextUpdater(this));
    }

    public void scheduleTick() {
        // Tick interval 1000; tick counts each call as one second.
        prepareTimer(1000L);
    }

    public void stop() {
        reset();
    }
}
