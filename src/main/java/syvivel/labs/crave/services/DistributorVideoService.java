/*
 * Queues a video upload with trim bounds. createIntent stores title, description, captured URL,
 * file, exclusive flag and the two trim values. upload reads them back, derives a thumbnail file
 * and the duration from the video, and passes it all to MediaUploader.uploadMediaWithThumb. The
 * trim values are forwarded unchanged.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import syvivel.labs.crave.actions.MediaUploader;
import syvivel.labs.crave.util.VideoUtils;

public class DistributorVideoService extends UploadService {

	/**
	 * Returns null unless file, context and capturedUrl are given. The URL travels under the
	 * "json" key, which upload reads back.
	 */
	public static Intent createIntent(Context context, File file,
			String title, String description, boolean exclusive,
			String capturedUrl, double trimmingFrom, double trimmingTo) {

		Intent intent = null;

		if (file != null && context != null && !TextUtils.isEmpty(capturedUrl)) {

			intent = new Intent(context, DistributorVideoService.class);

			// Empty or null description and title become "", so upload reads non-null strings.
			if (TextUtils.isEmpty(description))
				intent.putExtra("description", "");
			else
				intent.putExtra("description", description);

			if (TextUtils.isEmpty(title))
				intent.putExtra("title", "");
			else
				intent.putExtra("title", title);

			intent.putExtra("json", capturedUrl);
			intent.putExtra("file", file);
			intent.putExtra("exclusive", exclusive);
			intent.putExtra("crave_trim_from", trimmingFrom);
			intent.putExtra("crave_trim_to", trimmingTo);
		}

		return intent;
	}

	@Override
	protected void upload(Intent intent) {

		File file = (File) intent.getExtras().get("file");
		String description = intent.getStringExtra("description");
		String title = intent.getStringExtra("title");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);
		String capturedUrl = intent.getStringExtra("json");
		// -1 is used only when the extra is absent, which cannot happen for an intent built by
		// createIntent.
		double trimmingFrom = intent.getDoubleExtra("crave_trim_from", -1);
		double trimmingTo = intent.getDoubleExtra("crave_trim_to", -1);

		// Thumbnail and duration are worked out here on the worker thread, not when the intent is
		// built. The int cast drops the fraction, so a duration of 12.9 is passed as 12.
		new MediaUploader(this).uploadMediaWithThumb(capturedUrl, file,
				VideoUtils.createThumbnailFile(this, file),
				(int) VideoUtils.getVideoDuration(this, file), title, description,
				exclusive, trimmingFrom, trimmingTo);
	}
}
