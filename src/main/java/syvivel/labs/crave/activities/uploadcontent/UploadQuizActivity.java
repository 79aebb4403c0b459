/*
 * Turns the poll upload screen into a quiz upload by adding two answer-type icons whose Boolean
 * view tags mark which answer is true. onCreate tags the first icon true and the second false, and
 * fills in quiz hints and default answer texts. swapAnswerTypes exchanges the two tags and redraws
 * both icons. buildUploadIntent reads the first icon's tag to tell UploadQuizService which option
 * is correct. The tags must be set in onCreate before either of the other two methods runs,
 * because both unbox them and a missing tag would throw.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import java.io.File;

import syvivel.labs.crave.services.UploadQuizService;

public class UploadQuizActivity extends UploadPollActivity {
    private ImageView answerOneTypeIcon;
    private ImageView answerTwoTypeIcon;


    public static Intent createIntent(Context context) {
        return new Intent(context, UploadQuizActivity.class);
    }

    /**
     * Exchanges the two tags, then picks each icon's drawable from its new tag. Starting from
     * true/false, each swap keeps exactly one icon true: true/false becomes false/true, and a
     * second swap restores true/false.
     */
    final void swapAnswerTypes() {
        boolean answerOneTag = (boolean) answerOneTypeIcon.getTag();
        boolean answerTwoTag = (boolean) answerTwoTypeIcon.getTag();

        answerOneTypeIcon.setTag(answerTwoTag);
        answerTwoTypeIcon.setTag(answerOneTag);

        answerOneTag = (boolean) answerOneTypeIcon.getTag();
        answerOneTypeIcon.setImageResource(answerOneTag ? R.drawable.upload_content_quiz_true_selector :
                R.drawable.upload_content_quiz_false_selector);

        answerTwoTag = (boolean) answerTwoTypeIcon.getTag();
        answerTwoTypeIcon.setImageResource(answerTwoTag ? R.drawable.upload_content_quiz_true_selector :
                R.drawable.upload_content_quiz_false_selector);
    }

    @Override
    protected Intent buildUploadIntent(File imgFile, File thumbFile, String question,
                                       String option1, String option2, boolean exclusive) {

        // The answer index is 1 when the first icon holds true and 2 otherwise, so after one swap
        // the second option is sent as the correct one.
        return UploadQuizService.createIntent(this, imgFile, thumbFile, question,
                option1, option2, (boolean) answerOneTypeIcon.getTag() ? 1 : 2, exclusive);
    }

    @Override
    protected int getLayoutResId() {
        // Supplies the layout resource for this screen.
        return R.layout.activity_upload_quiz;
    }

    @Override
    protected void showOptionError() {
        showErrorDialog(this.getString(R.string.upload_quiz_error_option));
    }

    @Override
    protected void showQuestionError() {
        showErrorDialog(this.getString(R.string.upload_quiz_error_question));
    }

    @Override
    protected void showImageError() {
        showErrorDialog(this.getString(R.string.upload_quiz_error_image));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        answerOneTypeIcon = (ImageView) findViewById(R.id.pollAnswer1Type);
        answerOneTypeIcon.setTag(true); // By default, True is selected for first answer
        answerOneTypeIcon.setOnClickListener(new UploadQuizNextListener(this));

        answerTwoTypeIcon = (ImageView) findViewById(R.id.pollAnswer2Type);
        answerTwoTypeIcon.setTag(false); // By default, False is selected for the second answer
        answerTwoTypeIcon.setOnClickListener(new UploadQuizNextListener(this));

        // The quiz hints and default texts overwrite whatever the two answer fields showed before,
        // so the user starts from quiz wording.
        answer1EditText.setHint(getResources().getString(R.string.upload_quiz_answer1_hint));
        answer2EditText.setHint(getResources().getString(R.string.upload_quiz_answer2_hint));

        answer1EditText.setText(getResources().getString(R.string.default_answer_1_quiz));
        answer2EditText.setText(getResources().getString(R.string.default_answer_2_quiz));

    }
}
