/*
 * Callbacks CounterHandler invokes for TICK, ALERT and ZERO messages, each passing the message's
 * DateDifference.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.util.DateDifference;

public interface CountdownListener {
    public void onTick(DateDifference dateDiff);
    public void onAlert(DateDifference dateDiff);
    public void onZero(DateDifference zeroDate);
}
