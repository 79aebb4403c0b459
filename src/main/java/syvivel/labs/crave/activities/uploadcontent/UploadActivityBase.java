/*
 * Base for upload screens that start from a media source. On first creation, onPostCreate reads
 * the "source" extra and calls the matching hook: 1 for capture, 2 for gallery, 3 for the extra
 * source. onActivityResult then filters results before passing them to handleResult. resultPending
 * records that a source was dispatched and is kept in the saved state, so a cancelled first result
 * still closes the screen after recreation. mediaHandler is created in onCreate, so
 * getMediaHandler returns null before that.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;
import android.os.Bundle;

import syvivel.labs.crave.util.CameraIntentHelper;

public abstract class UploadActivityBase extends ExclusiveCheckActivity {
    // set once the source has been dispatched, so that the first result is handled even when
    // it was cancelled
    private boolean resultPending;
    private CameraIntentHelper mediaHandler;

    protected abstract void handleResult(int requestCode, Intent data);
    protected abstract void startVideoCapture();
    protected abstract void pickVideoFromGallery();
    protected void onExtraSource(){
        // override me
    }
    protected abstract void onNoSource();

    /**
     * Reads the launch intent each time, so calling it again repeats the original source; a
     * missing or unknown value falls into the default case and does nothing.
     */
    protected void dispatchSourceIntent() {
        switch (getIntent().getIntExtra("source", -1)) {
            case 1:
                startVideoCapture();
                break;
            case 2:
                pickVideoFromGallery();
                break;
            case 3:
                onExtraSource();
                break;
            default:
                break;
        }

    }

    protected CameraIntentHelper getMediaHandler() {
        return mediaHandler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 0 is dropped unless a source was just dispatched, and any result let
        // through clears the flag. Only the first result after dispatch can therefore close the
        // screen on cancel.
        if ((0 != resultCode) || (resultPending)) {
            resultPending = false;
            // a cancelled or failed media request closes the screen
            if (((0 != resultCode) && (RESULT_OK == resultCode)) || ((30 != requestCode) && (10 != requestCode) && (50 != requestCode) && (40 != requestCode) && (20 != requestCode))) {
                // For request codes outside 10, 20, 30, 40 and 50, a 0 result ends here unhandled.
                // A media code with a non-OK result takes the else branch instead, e.g. request 20
                // with result 0 while pending finishes the screen.
                if (0 != resultCode) {
                    handleResult(requestCode, data);
                }

            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        mediaHandler = new CameraIntentHelper(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstance) {
        super.onPostCreate(savedInstance);
        // Only on first creation is the source dispatched; after recreation the flag is restored
        // and no new request starts.
        if (savedInstance == null) {
            resultPending = getIntent().hasExtra("source");
            dispatchSourceIntent();
        } else {
            resultPending = savedInstance.getBoolean("resultPending");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("resultPending", resultPending);
    }
}
