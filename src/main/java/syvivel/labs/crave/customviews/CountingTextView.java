package syvivel.labs.crave.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.splay.jockiboijonna.R;

import java.util.Date;

import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.DateDifference;

/**
 * Text view that counts down to a target date. Every update, including the text, goes through
 * tickHandler as a message.
 */
public class CountingTextView extends CustomTextView {

    CountdownListener countingListener;
    private long tickIntervalMillis;

    private long alertThreshold;
    private Date targetDate;
    private boolean hideSeconds;
    boolean justNumbers = true;

    private Handler tickHandler = new CounterHandler(this);
    String inPrefix = getResources().getString(R.string.in);

    public CountingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Units that are zero are left out: 1 day, 0 h, 5 m, 3 s gives "1 days 5 m 3 s". With
     * hideSeconds set and under a minute left, the result is empty.
     */
    private String formatRemaining(DateDifference diff)
    {
        StringBuilder strBuilder = new StringBuilder();

        if(diff.getDays() > 0)
            strBuilder.append(diff.getDays()  + " days ");

        if(diff.getRemainderHours() > 0)
            strBuilder.append(diff.getRemainderHours()  + " h ");

        if(diff.getRemainderMinutes() > 0)
            strBuilder.append(diff.getRemainderMinutes()  + " m ");

        if(!hideSeconds)
        {
            if(diff.getRemainderSeconds() <= 0)
                strBuilder.append("0 s");
            else
                strBuilder.append(diff.getRemainderSeconds()  + " s");
        }

        return strBuilder.toString();
    }

    /**
     * Sends a message to the tick handler
     *
     * @param event
     * @param data
     */
    private void sendMessage(CounterEvent event, Object data)
    {
        Message message = Message.obtain();
        // The enum ordinal is the message code, so reordering CounterEvent changes the codes.
        message.what = event.ordinal();
        message.obj = data;

        tickHandler.sendMessage(message);
    }

    /**
     * Sends a message ( update timer ) to the tick handler with a delay period
     */
    private void scheduleTick()
    {
        // Send a message to the handler
        Message message = Message.obtain();
        message.what = CounterEvent.UPDATE_TIMER.ordinal();

        // Send the message with a delay
        tickHandler.sendMessageDelayed(message, tickIntervalMillis);
    }

    /**
     * Schedules this class's own next tick for the handler; subclasses' scheduleTick methods are
     * not involved.
     */
    static void scheduleTick(CountingTextView view) {
        view.scheduleTick();
    }

    /**
     * Resets the view and the tick handler
     */
    public void reset() {
        CraveLog.logMessage("reset("+ this.hashCode() + ")"); 
        // Drops every pending message, including queued text updates.
        tickHandler.removeCallbacksAndMessages(null);            
    }

    /**
     * Preparing the time handler to request an update after the given time.
     *
     * @param ms                milliseconds
     */
    protected void prepareTimer(long ms)
    {
        CraveLog.logMessage("prepareTimer("+ this.hashCode() + "): " + ms); 
        this.tickIntervalMillis = ms;
        tickHandler.removeMessages(CounterEvent.UPDATE_TIMER.ordinal());
        scheduleTick();
    }

    /**
     * Start counting the remaining time from the given target date. Remaining time will be
     * periodically sent to the listener or textview
     *
     * @param target            end point/target date
     * @param interval          update interval in milliseconds
     */
    public void start(Date target, long interval)
    {
        this.targetDate = target;
        // targetDate is set first, because tick() does nothing while it is null.
        prepareTimer(interval);
        tick();
    }

    public void forceTick()
    {
        tick();
    }

    /**
     * Periodically updates the remaining time and delivering the time to textview
     * or listener.
     *
     */
    protected void tick() {

        // Does nothing until start() has given both an interval above 0 and a target.
        if(tickIntervalMillis > 0 && this.targetDate != null)
        {
            DateDifference diff = new DateDifference(targetDate, new Date());

            // Events are sent only when a listener is set, while the text is updated either way.
            // ALERT repeats on every tick once inside the threshold, and a threshold of 0 turns it
            // off. ZERO repeats on every tick after the target has passed.
            if(countingListener != null)
            {
                sendMessage(CounterEvent.TICK, diff);

                // Notify listener for alert threshold
                if(alertThreshold != 0 && diff.getSeconds() <= alertThreshold)
                    sendMessage(CounterEvent.ALERT, diff);

                // Notify listener when time is up
                if(diff.getSeconds() <= 0)
                    sendMessage(CounterEvent.ZERO, diff);
            }

            // Update text view
            setStaticText(formatRemaining(diff));
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Acts only once start() has set an interval. Becoming visible reschedules and ticks at
        // once, and hiding clears all pending messages.
        if(tickIntervalMillis > 0)
        {
            if(visibility == VISIBLE)
            {
                prepareTimer(tickIntervalMillis);
                tick();
            }
            else
            {
                reset();
            }

        }
    }

    /**
     * Asks the handler to post alert event when remaining time becomes less than
     * the given threshold.
     *
     * @param threshold         in seconds
     */
    public void setAlert(int threshold)
    {
        // In seconds, compared against diff.getSeconds().
        this.alertThreshold = threshold;
    }

    public void setCountingListener(CountdownListener listener)
    {
        this.countingListener = listener;
    }

    public void setHideSeconds(boolean hideSeconds) {
        this.hideSeconds = hideSeconds;
    }

    public void setJustNumbers(boolean justNumbers)
    {
        this.justNumbers = justNumbers;
    }

    public void setStaticText(String text)
    {
        CraveLog.logMessage("update("+ this.hashCode() + "): " + text); 
        sendMessage(CounterEvent.UPDATE_TEXT, text);
    }

}
