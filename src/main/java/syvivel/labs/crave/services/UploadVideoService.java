package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

public class UploadVideoService extends UploadService {

	public static Intent createIntent(Context context, File file,
			String title, String text, boolean exclusive) {

		Intent intent = null;

		// Returns null without file or context. An empty title or text becomes "", so uploadSegment
		// never receives null strings from an intent built here.
		if (file != null && context != null) {

			intent = new Intent(context, UploadVideoService.class);

			if (TextUtils.isEmpty(title))
				intent.putExtra("title", "");
			else
				intent.putExtra("title", title);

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

		// uploader comes from UploadService.onHandleIntent, which calls upload.
		uploader.uploadSegment(file, title, text, exclusive);
	}

}
