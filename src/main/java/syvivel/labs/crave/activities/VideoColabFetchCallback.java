/*
 * Handles the response to fetching a collaboration by the id given at construction. A failed
 * request leads to refreshAfterDelete. A response without an error registers its items and passes
 * the entity stored under id to removePostState, which gets null if no such entity was registered.
 * A response reporting an error shows an oops dialog whose OK finishes the activity through
 * VideoColabFinishDialogCallback.
 */
package syvivel.labs.crave.activities;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.StreamResponse;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;

/**
 * Handles fetching collaborations by ID.
 */
class VideoColabFetchCallback implements ResponseCallback {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * ID of original entity.
     */
    final String id;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     * @param entityId ID of original item.
     */
    VideoColabFetchCallback(VideoColabActivity parent, String entityId) {
        activity = parent;
        id = entityId;
    }

    @Override
    public void onError(Exception error) {
        activity.refreshAfterDelete();
    }

    @Override
    public void onSuccess(JSONObject response) {
        StreamResponse streamResponse = new StreamResponse(response);

        if (!streamResponse.hasError()) {
            EntityRegistry.putItems(streamResponse.getContents());
            // The lookup runs after putItems so an entity delivered in this response can be found.
            StreamEntity entity = EntityRegistry.getItem(id);
            activity.removePostState(entity);
        } else {
            Helpers.showThreeButtonDialog(activity,
                    R.string.error_title_oops,
                    R.string.error_no_incomplete_vidcollab, R.string.error_ok,
                    new VideoColabFinishDialogCallback(this));
        }
    }
}
