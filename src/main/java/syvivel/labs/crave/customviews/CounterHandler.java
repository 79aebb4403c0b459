/*
 * Dispatches counter messages for a CountingTextView on the handler's looper thread, decoding
 * msg.what as a CounterEvent ordinal. Tick, alert and zero events go to the view's
 * countingListener, if set, with msg.obj cast to DateDifference. Text updates set the view's text,
 * and timer updates call tick() and then scheduleTick, so each UPDATE_TIMER message keeps the
 * cycle going.
 */
package syvivel.labs.crave.customviews;

import android.os.Handler;
import android.os.Message;

import syvivel.labs.crave.util.DateDifference;

class CounterHandler extends Handler {
    final CountingTextView counterView;
    
    CounterHandler(CountingTextView counterView) {
        this.counterView = counterView;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // An out-of-range what throws ArrayIndexOutOfBoundsException; what 4, for example, maps to
        // UPDATE_TIMER.
        CounterEvent event = CounterEvent.values()[msg.what];
        
        switch (event) {
            case TICK:
                // Send a tick event to the listener.
                if (counterView.countingListener != null) {
                    counterView.countingListener.onTick((DateDifference) msg.obj);
                }
                
                break;
            case ALERT:
                // Send an alert event to the listener.
                if (counterView.countingListener != null) {
                    counterView.countingListener.onAlert((DateDifference) msg.obj);
                }
                
                break;
            case ZERO:
                // Send a zero event to the listener.
                if (counterView.countingListener != null) {
                    counterView.countingListener.onZero((DateDifference) msg.obj);
                }
                
                break;
            case UPDATE_TEXT:
                // A null obj leaves the text unchanged; otherwise justNumbers shows obj alone,
                // else inPrefix, a space and obj, e.g. "In" and 5 give "In 5".
                if (msg.obj != null) {
                    if (counterView.justNumbers)
                        counterView.setText(msg.obj.toString());
                    else
                        counterView.setText(counterView.inPrefix + " " + msg.obj);
                }
                
                break;
            case UPDATE_TIMER:
                // Schedule the next tick.
                counterView.tick();
                CountingTextView.scheduleTick(counterView);
                
                break;
        }
    }
}
