/*
 * Submit handler for a video collaboration upload. It checks the form and gathers the cropped
 * thumbnail, the text fields and the extras of the launching intent. It then starts one of two
 * upload services and closes the screen. A new collaboration goes to UploadColabService. When the
 * intent names an entity found in EntityRegistry, that entity's media id goes to
 * UploadColabCompleteService instead.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.splay.jockiboijonna.R;

import java.io.File;
import java.util.ArrayList;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.services.UploadColabCompleteService;
import syvivel.labs.crave.services.UploadColabService;
import syvivel.labs.crave.util.EntityRegistry;

class UploadColabSubmitListener implements View.OnClickListener {
    final UploadVideoColabActivity activity;

    UploadColabSubmitListener(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A GONE remove button blocks submission with the collaboration error message, and the
        // activity stays open.
        if (activity.removeButton.getVisibility() == View.GONE) {
            activity.showError(activity.getResources().getString(R.string.upload_vidcollab_error));
            return;
        }

        // Without an image in the crop view, there is no thumbnail to save.
        if (activity.cropImageView.getImageURI() == null) {
            activity.showError(activity.getResources().getString(R.string.general_request_error));
            return;
        }

        File thumbFile = activity.saveCroppedImage(activity.cropImageView);
        String title = activity.titleInput.getText().toString();
        String description = ((EditText) activity.findViewById(R.id.descriptionEditText)).getText().toString();
        // A missing "slots" extra defaults to 0, while the other extras are null when absent.
        int slots = activity.getIntent().getIntExtra("slots", 0);
        ArrayList videos = activity.getIntent().getParcelableArrayListExtra("videos");
        String timerIds = activity.getIntent().getStringExtra("positions");
        String timerDurations = activity.getIntent().getStringExtra("durations");
        String entityId = activity.getIntent().getStringExtra("entity_id");

        // mediaId stays null when entity_id is missing or is not in the registry; a null mediaId
        // selects the new-upload service.
        String mediaId = null;
        if (entityId != null) {
            StreamEntity entity = EntityRegistry.getItem(entityId);
            if (entity != null) {
                mediaId = entity.getMedia().getId();
            }
        }
        Intent intent;
        if (mediaId == null) {
            intent = UploadColabService.createIntent(activity, thumbFile, slots, videos, timerIds, timerDurations, title, description, activity.exclusiveCheckBox.isChecked());
        }
        else {
            // The completion service takes neither the slots, the timer extras nor the
            // description.
            intent = UploadColabCompleteService.createIntent(activity, thumbFile, mediaId, videos, title, activity.exclusiveCheckBox.isChecked());
        }

        // Only a built service intent leads to RESULT_OK. Otherwise the error is shown and the
        // screen still closes, without setting a result.
        if (intent != null) {
            activity.startService(intent);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        else {
            activity.showError(activity.getResources().getString(R.string.general_request_error));
            activity.finish();
        }
    }
}
