/*
 * Each run counts the LiveCounter down by one, replays its animation, shows the new count and
 * notifies its listener if one is set.
 */
package syvivel.labs.crave.customviews;

class LiveCounterTicker implements Runnable {
    final LiveCounter counter;
    
    LiveCounterTicker(LiveCounter counter) {
        this.counter = counter;
    }
    
    @Override
    public void run() {
        counter.count--;
        
        counter.startAnimation(counter.animation);
        counter.setText(String.valueOf(counter.count));
        
        if (counter.listener != null)
            counter.listener.onCountChanged(counter.count);
    }
}
