/*
 * Click handler that turns the poll form into an upload. It writes the images to temporary files
 * and collects the question, both answers and the exclusive flag. It then starts the service with
 * the intent from buildUploadIntent. Every validated click finishes the screen, and only a started
 * upload sets RESULT_OK.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.splay.jockiboijonna.R;

import java.io.File;

class UploadPollSubmitListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollSubmitListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless validateInput passes.
        if (activity.validateInput()) {
            Uri defaultImgUri = activity.leftImage.getImageURI();
            // The left image is required; without its URI an error dialog is shown and the screen
            // finishes without a result.
            if (defaultImgUri == null) {
                activity.showErrorDialog(activity.getResources().getString(R.string.general_request_error));
                activity.finish();
            } else {

                // The static helper is given the activity explicitly and returns the file the
                // upload intent points at.
                File imageFile1 = UploadPollActivity.saveTempImageStatic(activity, activity.leftImage);
                File imageFile2 = null;
                // The right image is optional, so imageFile2 stays null when that view has no URI.
                if (activity.rightImage.getImageURI() != null) {
                    imageFile2 = UploadPollActivity.saveTempImageStatic(activity, activity.rightImage);
                }

                String question = activity.questionEditText.getText().toString();

                String answer1 = activity.answer1EditText.getText().toString();
                String answer2 = activity.answer2EditText.getText().toString();

                boolean exclusive = activity.exclusiveCheckBox.isChecked();
                Intent intent = activity.buildUploadIntent(imageFile1, imageFile2, question, answer1, answer2, exclusive);
                // A null intent means no upload can start, so the same error path as a missing
                // left image is taken.
                if (intent != null) {
                    activity.startService(intent);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    activity.showErrorDialog(activity.getResources().getString(R.string.general_request_error));
                    activity.finish();
                }
            }
        }
    }
}
