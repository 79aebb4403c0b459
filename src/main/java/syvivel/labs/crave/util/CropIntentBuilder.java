/*
 * Assembles an explicit intent for CropImageActivity: of() puts the source Uri as intent data and
 * the destination in EXTRA_OUTPUT, the with methods add aspect extras, and build sets the target
 * class. The start methods launch it for a result from an activity or a fragment, and the static
 * getters read the output Uri and an error Throwable back from the result intent.
 */
package syvivel.labs.crave.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import syvivel.labs.crave.activities.CropImageActivity;

public class CropIntentBuilder {
    private Intent intent;


    private CropIntentBuilder(Uri input, Uri output) {
        this.intent = new Intent();
        intent.setData(input);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    public CropIntentBuilder withAspectRatio(int x, int y) {
        // Later calls overwrite earlier aspect values; withSquareAspect is the same as passing 1
        // and 1.
        intent.putExtra("aspect_x", x);
        intent.putExtra("aspect_y", y);
        return this;
    }

    public CropIntentBuilder withSquareAspect() {
        intent.putExtra("aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        return this;
    }

    public static CropIntentBuilder of(Uri source, Uri destination) {
        return new CropIntentBuilder(source, destination);

    }

    public Intent build(Context context) {
        intent.setClass(context, CropImageActivity.class);
        return intent;

    }

    public void start(Activity activity) {
        // Callers of start must match 6709 in their result handler.
        startForResult(activity, 6709);
    }

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(build(activity), requestCode);
    }

    public void start(Context context, Fragment fragment) {
        startForResult(context, fragment, 6709);
    }

    public void startForResult(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(build(context), requestCode);
    }

    public static Uri getOutputUri(Intent intent) {
        return intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra("error");
    }
}
