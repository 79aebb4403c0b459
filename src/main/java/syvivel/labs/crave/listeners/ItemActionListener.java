package syvivel.labs.crave.listeners;

/**
 * Reports a tap on a notification's content (by its id) or on a user (by username).
 */
public interface ItemActionListener {
    void onLink(String itemId);
    void onUserClicked(String itemId);
}
