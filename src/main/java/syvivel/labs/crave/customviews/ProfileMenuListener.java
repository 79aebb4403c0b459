/*
 * Callbacks for the profile menu being shown, an action chosen for a profile, and the menu being
 * dismissed.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.entities.User;

public interface ProfileMenuListener {

    public void onMenuShown();
    public void onMenuAction(ProfileMenuAction action, User profile);
    public void onMenuDismissed();
}
