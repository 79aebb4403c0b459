package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.StreamItemsResponse;

/**
 * Shows a page of image results, then moves the page on to the reply's "next" (none left when it
 * has no "next").
 */
class ImageSearchCallback implements ResponseCallback {
    final ImageSearchActivity activity;

    ImageSearchCallback(ImageSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The page stays, so scrolling asks for it again.
     */
    @Override
    public void onError(Exception error) {
        activity.showResults(null);
    }

    @Override
    public void onSuccess(JSONObject response) {
        StreamItemsResponse itemsResponse = new StreamItemsResponse(response);
        if (itemsResponse.hasError()) {
            activity.showResults(null);
        } else {
            activity.showResults(itemsResponse.getItems());
            activity.page = itemsResponse.getNextPage();
        }
    }
}
