/*
 * Requests focus for the search field as a Runnable, so the request can be posted and run later.
 */
package syvivel.labs.crave.activities;

class ImageSearchFocusRunnable implements Runnable {
    final ImageSearchActivity activity;

    ImageSearchFocusRunnable(ImageSearchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.searchEdit.requestFocus();
    }
}
