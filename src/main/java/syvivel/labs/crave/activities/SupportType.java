package syvivel.labs.crave.activities;

/**
 * Which page list PagesActivity shows.
 */
enum SupportType {
    SUPPORT, LEGAL
}
