/*
 * Queues a live post. createIntent needs a context and a non-empty startsAt string, and stores the
 * description (empty becomes ""), startsAt, the exclusive flag and an optional file. upload reads
 * them back and calls uploader.uploadMedia.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

public class UploadLiveService extends UploadService {

	public static Intent createIntent(Context context, File file,
			String description, String startsAt, boolean exclusive) {

		Intent intent = null;

		// The file is not required, so a live post can be queued with startsAt alone.
		if (context != null && !TextUtils.isEmpty(startsAt)) {

			intent = new Intent(context, UploadLiveService.class);

			if (TextUtils.isEmpty(description))
				intent.putExtra("description", "");
			else
				intent.putExtra("description", description);

			intent.putExtra("starts_at", startsAt);

			if (file != null)
				intent.putExtra("file", file);

			intent.putExtra("exclusive", exclusive);
		}

		return intent;
	}

	@Override
	protected void upload(Intent intent) {

		File file = null;

		// Without a file extra, uploadMedia receives null.
		if (intent.getExtras().containsKey("file"))
			file = (File) intent.getExtras().get("file");

		String startsAt = intent.getStringExtra("starts_at");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);
		String description = intent.getStringExtra("description");

		uploader.uploadMedia(file, description, startsAt, exclusive);
	}
}
