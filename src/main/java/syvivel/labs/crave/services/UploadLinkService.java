/*
 * Queues a post made of text, a link or both. createIntent returns null when both are empty and
 * otherwise stores them with the exclusive flag. upload hands link, text and flag to
 * uploader.submitTextPost.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class UploadLinkService extends UploadService {
	
	public static Intent createIntent(Context context,
			String mediaText, String link, boolean exclusive) {

		Intent intent = null;
		
		// Needs text or a link, not both; the missing one is sent as "", so upload never reads
		// null.
		if(!TextUtils.isEmpty(mediaText) || !TextUtils.isEmpty(link)) {
			
			link = !TextUtils.isEmpty(link) ? link : "";
			mediaText = !TextUtils.isEmpty(mediaText) ? mediaText : "";

			intent = new Intent(context, UploadLinkService.class);
			intent.putExtra("exclusive", exclusive);
			intent.putExtra("media_text", mediaText);
			intent.putExtra("url", link);
		}
		
		return intent;
	}
	
	@Override
	protected void upload(Intent intent) {
		
		String mediaText = intent.getStringExtra("media_text");
		String link = intent.getStringExtra("url");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);
		
		// submitTextPost takes the link before the text.
		uploader.submitTextPost(link, mediaText, exclusive);
	}
}
