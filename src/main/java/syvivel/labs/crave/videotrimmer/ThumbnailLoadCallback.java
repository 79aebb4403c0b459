/*
 * Completes one thumbnail request: it caches a non-null bitmap under the request time, posts the
 * bitmap to the request's view, then clears the loading flag and starts the next pending load if
 * auto-load is on.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Bitmap;

class ThumbnailLoadCallback implements BitmapLoadCallback {
	final ThumbnailAdapter adapter;
	final ThumbnailRequest request;

	ThumbnailLoadCallback( ThumbnailAdapter adapter, ThumbnailRequest request) {
		this.adapter=adapter;
		this.request=request;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		//cache thumbnail
		if (adapter.thumbnailCache != null && bitmap != null) {
			adapter.thumbnailCache.put(request.time, bitmap);
		}

		request.view.post(new ThumbnailBitmapRunnable(this, bitmap));

		adapter.loading = false;
		if (adapter.pendingRequests.size() > 0 && adapter.autoLoad) {
			adapter.loadNext();
		}
	}
}
