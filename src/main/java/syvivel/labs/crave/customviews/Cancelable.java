/*
 * Single-method contract for work that can be stopped by calling cancel.
 */
package syvivel.labs.crave.customviews;

public interface Cancelable {
    
    void cancel();
    
}
