/*
 * Queues a collab upload that the shared uploader splits. createIntent needs a context, a
 * thumbnail file and a video list, and stores them with the slot count, start and end value
 * strings, title, description and exclusive flag. upload reads them back for
 * uploader.splitAndUpload.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

import syvivel.labs.crave.colab.VideoColabSegment;

public class UploadColabService extends UploadService {

	public static Intent createIntent(Context context, File thumb,
			int slotCount, ArrayList<VideoColabSegment> videos,
			String startValues, String endValues, String title, String description, boolean exclusive) {

		Intent intent = null;

		// Only thumb, context and videos are checked; the strings are stored even when null.
		if (thumb != null && context != null && videos != null) {

			intent = new Intent(context, UploadColabService.class);

			intent.putExtra("thumb", thumb);
			intent.putExtra("videos", videos);
			intent.putExtra("slot_count", slotCount);
			// startValues go under "positions" and endValues under "durations", the keys upload
			// reads, so both sides must change together.
			intent.putExtra("positions", startValues);
			intent.putExtra("durations", endValues);
			intent.putExtra("title", title);
			intent.putExtra("desc", description);
			intent.putExtra("exclusive", exclusive);
		}

		return intent;
	}

	@Override
	protected void upload(Intent intent) {

		File thumb = (File) intent.getExtras().get("thumb");
		ArrayList<VideoColabSegment> videos = intent.getExtras()
				.getParcelableArrayList("videos");
		// 0 is used only when the extra is missing; createIntent always sets it.
		int slotCount = intent.getIntExtra("slot_count", 0);
		String title = intent.getStringExtra("title");
		String description = intent.getStringExtra("desc");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);
		String startValues = intent.getStringExtra("positions");
		String endValues = intent.getStringExtra("durations");

		// Relies on UploadService.onHandleIntent having created uploader.
		uploader.splitAndUpload(thumb, slotCount, videos, startValues,
				endValues, title, description, exclusive);
	}
}
