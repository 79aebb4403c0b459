package syvivel.labs.crave.activities;

import android.app.Activity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the picked image into the file named by the "filename" extra, then returns it to the
 * caller; a failure shows the error and keeps the search open.
 */
class ImageDownloadThread extends Thread {
    final ImageSearchActivity activity;
    final String url;

    ImageDownloadThread(ImageSearchActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(activity.getIntent().getStringExtra("filename"))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            activity.runOnUiThread(() -> {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            });
        } catch (Exception e) {
            activity.runOnUiThread(activity::showError);
        }
    }
}
