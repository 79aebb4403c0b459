/*
 * Queues a two-sided quiz. createIntent needs a context and the left file, and stores both files,
 * the question, both answers, the correctAnswer int and the exclusive flag. upload reads them back
 * and calls uploader.uploadWithCover.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public class UploadQuizService extends UploadService {

	public static Intent createIntent(Context context,
			File leftFile, File rightFile, String questionText,
			String leftAnswer, String rightAnswer, int correctAnswer,
			boolean exclusive) {

		Intent intent = null;

		if (leftFile != null && context != null) {

			intent = new Intent(context, UploadQuizService.class);

			intent.putExtra("left_file", leftFile);
			// The right file and the texts are not checked and may be stored as null.
			intent.putExtra("right_file", rightFile);
			intent.putExtra("rquestion", questionText);
			intent.putExtra("left_answer", leftAnswer);
			intent.putExtra("right_answer", rightAnswer);
			intent.putExtra("correct_answer", correctAnswer);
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
		// 0 is the fallback only for a missing extra. createIntent always sets correct_answer, so
		// any value passed there, 0 included, arrives unchanged.
		int correctAnswer = intent.getIntExtra("correct_answer", 0);
		boolean exclusive = intent.getBooleanExtra("exclusive", false);

		uploader.uploadWithCover(fileLeft, fileRight, question, answerLeft, answerRight, correctAnswer, exclusive);
	}
}
