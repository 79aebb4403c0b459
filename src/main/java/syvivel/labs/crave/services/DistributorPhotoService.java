/*
 * Queues an image upload. createIntent returns null unless file, context and a non-empty json
 * string are given; otherwise it stores post text, json, file and exclusive flag as extras.
 * upload, called from UploadService.onHandleIntent on the worker thread, reads the same keys back
 * and hands them to MediaUploader.uploadImage, so both methods must keep the key names in step.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import syvivel.labs.crave.actions.MediaUploader;

public class DistributorPhotoService extends UploadService {

	public static Intent createIntent(Context context, File file,
			String postText, boolean exclusive, String json) {

		Intent intent = null;

		if (file != null && context != null && !TextUtils.isEmpty(json)) {

			intent = new Intent(context, DistributorPhotoService.class);

			// Empty or null text is stored as "", so upload never reads a null post text.
			if (TextUtils.isEmpty(postText))
				intent.putExtra("post_text", "");
			else
				intent.putExtra("post_text", postText);

			intent.putExtra("json", json);
			intent.putExtra("file", file);
			intent.putExtra("exclusive", exclusive);
		}

		return intent;
	}

	@Override
	protected void upload(Intent intent) {

		// The File is stored as a Serializable extra, so it comes back through get and a cast.
		File file = (File) intent.getExtras().get("file");
		String postText = intent.getStringExtra("post_text");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);
		String json = intent.getStringExtra("json");

		// Uses its own MediaUploader rather than the inherited uploader. onHandleIntent still
		// waits until onSuccess or onError runs on this service.
		new MediaUploader(this).uploadImage(json, file, postText, exclusive);
	}
}
