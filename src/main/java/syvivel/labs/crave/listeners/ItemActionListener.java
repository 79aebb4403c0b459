package syvivel.labs.crave.listeners;

/**
 * Reports opening or deleting an item by its id.
 */
public interface ItemActionListener {
    void onItemOpened(String itemId);
    void onItemDeleted(String itemId);
}
