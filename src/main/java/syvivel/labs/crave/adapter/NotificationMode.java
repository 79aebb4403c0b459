/*
 * Decides whether non-follow notification rows centre on one notifier or on one content item.
 */
package syvivel.labs.crave.adapter;

public enum NotificationMode {
    USER, CONTENT;
}
