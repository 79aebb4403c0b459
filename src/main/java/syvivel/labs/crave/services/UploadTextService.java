/*
 * Queues a styled text post. createIntent returns null for empty text and otherwise stores the
 * text, exclusive flag, background color, text color and font size. upload reads them back by the
 * same keys for uploader.submitLinkPost.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class UploadTextService extends UploadService {
	
	public static Intent createIntent(Context context,
			String mediaText, String textColor, String backgroundColor,
			String fontSize, boolean exclusive) {

		Intent intent = null;
		
		// Only the text is required; colors and font size may be null and go to submitLinkPost as
		// given.
		if(!TextUtils.isEmpty(mediaText)) {
			
			intent = new Intent(context, UploadTextService.class);
			intent.putExtra("media_text", mediaText);
			intent.putExtra("exclusive", exclusive);
			intent.putExtra("background_color", backgroundColor);
			intent.putExtra("text_color", textColor);
			intent.putExtra("font_size", fontSize);
		}
		
		return intent;
	}
	
	@Override
	protected void upload(Intent intent) {
		
		String mediaText = intent.getStringExtra("media_text");
		String backgroundColor = intent.getStringExtra("background_color");
		String textColor = intent.getStringExtra("text_color");
		String fontSize = intent.getStringExtra("font_size");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);
		
		// submitLinkPost receives the background color before the text color, the reverse of
		// createIntent's parameter order. Only this argument order matters, since extras are
		// matched by key.
		uploader.submitLinkPost(mediaText, backgroundColor, textColor, fontSize, exclusive);
	}
	
}
