/*
 * Picasso load callback for the stream player's thumbnail. Once the image loads, it switches the
 * thumbnail to center crop; a failed load changes nothing.
 */
package syvivel.labs.crave.customviews;

import android.widget.ImageView;

class ThumbnailLoadCallback implements com.squareup.picasso.Callback {

    final StreamPlayer streamPlayer;

    ThumbnailLoadCallback(StreamPlayer streamPlayer) {

        this.streamPlayer = streamPlayer;
    }

    @Override
    public void onSuccess() {

        streamPlayer.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onError() {

    }
}
