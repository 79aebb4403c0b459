/*
 * Queues a two-sided poll. createIntent needs a context and the left file, and stores both files,
 * the question, both answers and the exclusive flag. upload reads them back and calls
 * uploader.uploadWithCoverDefault.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public class UploadPollService extends UploadService {

	public static Intent createIntent(Context context,
			File fileLeft, File fileRight, String question,
			String answerLeft, String answerRight, boolean exclusive) {

		Intent intent = null;

		if (fileLeft != null && context != null) {

			intent = new Intent(context, UploadPollService.class);
			intent.putExtra("left_file", fileLeft);
			// The right file and the texts are not checked, so null values reach the uploader as
			// null.
			intent.putExtra("right_file", fileRight);
			// The question uses the "rquestion" key, which upload reads back; UploadQuizService
			// uses the same key.
			intent.putExtra("rquestion", question);
			intent.putExtra("left_answer", answerLeft);
			intent.putExtra("right_answer", answerRight);
			intent.putExtra("exclusive", exclusive);
		}

		return intent;
	}

	@Override
	protected void upload(Intent intent) {

		File fileLeft = (File) intent.getExtras().get("left_file");
		File fileRight = (File) intent.getExtras().get("right_file");
		String question = intent.getStringExtra("rquestion");
		String answerLeft = intent.getStringExtra("left_answer");
		String answerRight = intent.getStringExtra("right_answer");
		boolean exclusive = intent.getBooleanExtra("exclusive", false);

		uploader.uploadWithCoverDefault(fileLeft, fileRight, question, answerLeft,
				answerRight, exclusive);
	}
}
