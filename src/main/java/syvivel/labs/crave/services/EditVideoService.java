/*
 * Queues an edit of existing content. createIntent needs a context and non-empty entity and media
 * ids. It stores title and text (empty becomes ""), the exclusive and publish flags and an
 * optional file, and upload reads them back for ContentUploader.uploadContent.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import syvivel.labs.crave.actions.ContentUploader;

public class EditVideoService extends UploadService {

	public static Intent createIntent(Context context, String entityId,
			String mediaId, File file, String title, String text,
			boolean exclusive, boolean publish) {

		Intent intent = null;

		if (context != null && !TextUtils.isEmpty(entityId)
				&& !TextUtils.isEmpty(mediaId)) {

			intent = new Intent(context, EditVideoService.class);
			intent.putExtra("entity_id", entityId);
			intent.putExtra("media_id", mediaId);
			if (TextUtils.isEmpty(title))
				intent.putExtra("title", "");
			else
				intent.putExtra("title", title);
		
			if (TextUtils.isEmpty(text))
				intent.putExtra("text", "");
			else
				intent.putExtra("text", text);
		
			// Without a file extra, upload passes a null file to ContentUploader.
			if (file != null) {
				intent.putExtra("file", file);
			}
			intent.putExtra("publish", publish);
			intent.putExtra("exclusive", exclusive);
		}

		return intent;
	}

	@Override
	protected void upload(Intent intent) {

		File file = null;
		// The file is optional here, so it is read only when createIntent stored one.
		if (intent.getExtras().containsKey("file")) {
			file = (File) intent.getExtras().get("file");
		}

		String entityId = intent.getStringExtra("entity_id");
		String mediaId = intent.getStringExtra("media_id");
		String title = intent.getStringExtra("title");
		String text = intent.getStringExtra("text");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);
		// The publish flag is read into the variable edit and becomes the last argument of
		// uploadContent.
		boolean edit = intent.getBooleanExtra("publish", false);

		// onHandleIntent blocks after this call until onSuccess or onError runs on this service.
		new ContentUploader(this).uploadContent(entityId, mediaId, file, title, text, exclusive, edit);
	}
}
