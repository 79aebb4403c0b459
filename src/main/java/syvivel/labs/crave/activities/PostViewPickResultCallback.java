package syvivel.labs.crave.activities;

import android.content.Intent;

/**
 * Starts the media picker once the attachment click is set up.
 */
class PostViewPickResultCallback implements TimerListener {
    /**
     * Parent listener.
     */
    final PostViewPickClickListener parent;

    /**
     * Creator.
     *
     * @param callback Click listener for pick option.
     */
    PostViewPickResultCallback(PostViewPickClickListener callback) {
        parent = callback;
    }

    /**
     * Starts the camera intent only when one could be created. onShareClicked runs either way.
     */
    @Override public void onStart() {
        Intent intent = parent.activity.mediaPicker.createCameraIntent();

        if (intent != null) {
            parent.activity.startActivityForResult(intent,
                    PostViewActivity.cameraRequestCode);
        }

        parent.activity.onShareClicked();
    }

    /**
     * Nothing to do on stop.
     */
    @Override
    public void onStop() {

    }
}
