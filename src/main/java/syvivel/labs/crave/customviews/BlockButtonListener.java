/*
 * Callback pair that a BlockButton reports to, with the user concerned, on reject or accept.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.entities.User;

public interface BlockButtonListener {
    
    void onReject(BlockButton button, User user);
    
    void onAccept(BlockButton button, User user);
    
}
