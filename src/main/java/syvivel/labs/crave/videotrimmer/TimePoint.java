/*
 * Holds one time value, used as a thumbnail's time and cache key.
 */
package syvivel.labs.crave.videotrimmer;

public class TimePoint {
    private double value;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
