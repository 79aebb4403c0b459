/*
 * A runnable that writes the timer view's hours, minutes and seconds as zero-padded text, and
 * shows hours only when there are any.
 */
package syvivel.labs.crave.customviews;

class TimerTextUpdater implements Runnable {

    final TimerView timerView;

    TimerTextUpdater(TimerView timerView) {

        this.timerView = timerView;
    }

    @Override
    public void run() {

        String seconds = String.valueOf(timerView.seconds);
        String minutes = String.valueOf(timerView.minutes);
        String hours = String.valueOf(timerView.hours);

        if (timerView.minutes < 10) {

            minutes = "0" + minutes;
        }

        if (timerView.seconds < 10) {

            seconds = "0" + seconds;
        }

        // For example, 1 h 5 m 7 s shows as 01:05:07, while 0 h 5 m 7 s shows as 05:07.
        if (timerView.hours > 0) {

            if (timerView.hours < 10) {

                hours = "0" + hours;
            }

            timerView.setText(hours + ":" + minutes + ":" + seconds);

        } else {

            timerView.setText(minutes + ":" + seconds);
        }
    }
}
