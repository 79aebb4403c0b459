/*
 * Queues a photo post. createIntent packs file, title, text and exclusive flag into extras.
 * upload, run by UploadService.onHandleIntent on the worker thread, reads them back by the same
 * keys and calls the shared uploader's editMedia.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

public class UploadPhotoService extends UploadService {

	/**
	 * Returns null without file or context. An empty title or text is stored as "", so editMedia
	 * gets non-null strings.
	 */
	public static Intent createIntent(Context context, File file,
			String title, String text, boolean exclusive) {

		Intent intent = null;

		if (file != null && context != null) {

			intent = new Intent(context, UploadPhotoService.class);

			if (TextUtils.isEmpty(title))
				intent.putExtra("title", "");
			else
				intent.putExtra("title", title);

			// The text is stored under "post_text", the key upload reads.
			if (TextUtils.isEmpty(text))
				intent.putExtra("post_text", "");
			else
				intent.putExtra("post_text", text);

			intent.putExtra("file", file);
			intent.putExtra("exclusive", exclusive);
		}

		return intent;
	}

	@Override
	protected void upload(Intent intent) {

		File file = (File) intent.getExtras().get("file");
		String title = intent.getStringExtra("title");
		String text = intent.getStringExtra("post_text");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);

		// onHandleIntent waits with no timeout for onSuccess or onError after this call, so the
		// upload editMedia starts must end in one of them.
		uploader.editMedia(file, title, text, exclusive);
	}
}
