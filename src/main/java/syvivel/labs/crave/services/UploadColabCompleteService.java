/*
 * Queues the final upload of a collab. createIntent needs a context, a thumbnail file and a
 * segment list, and stores them with the entity id, title and exclusive flag. upload reads them
 * back by the same keys and calls the shared uploader's uploadSegments.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

import syvivel.labs.crave.colab.VideoColabSegment;

public class UploadColabCompleteService extends UploadService {

	public static Intent createIntent(Context context, File thumb,
			String entityId, ArrayList<VideoColabSegment> segments,
			String title, boolean exclusive) {

		Intent intent = null;

		// Entity id and title are not checked and may be stored as null. An empty segment list
		// still passes.
		if (thumb != null && context != null && segments != null) {

			intent = new Intent(context, UploadColabCompleteService.class);

			intent.putExtra("thumb", thumb);
			intent.putExtra("videos", segments);
			intent.putExtra("title", title);
			intent.putExtra("entity_id", entityId);
			intent.putExtra("exclusive", exclusive);
		}

		return intent;
	}

	@Override
	protected void upload(Intent intent) {

		File thumb = (File) intent.getExtras().get("thumb");
		ArrayList<VideoColabSegment> videos = intent.getExtras()
				.getParcelableArrayList("videos");
		String entityId = intent.getStringExtra("entity_id");
		String title = intent.getStringExtra("title");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);

		// uploader is created by UploadService.onHandleIntent before it calls upload.
		uploader.uploadSegments(thumb, entityId, videos, title,
				exclusive);
	}
}
