/*
 * Extracts one video frame on a background thread at a given time in seconds and hands the bitmap
 * to a callback.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import syvivel.labs.crave.util.VideoUtils;

class FrameLoader extends Thread {

        final ThumbnailAdapter owner;
        double seconds;
        BitmapLoadCallback callback;
        private String videoPath;
        /**
         * Checked only once as run starts, so clearing it before the thread starts skips
         * extraction, but clearing it afterwards has no effect.
         */
        boolean running = true;


        public FrameLoader(ThumbnailAdapter owner, String videoPath, double seconds, BitmapLoadCallback callback) {

            this.owner = owner;
            this.seconds = seconds;
            this.videoPath = videoPath;
            this.callback = callback;
        }


        @Override
        public void run() {

            // With seconds = 2.5 the frame is requested at 2,500,000 microseconds.
            if (!TextUtils.isEmpty(videoPath) && callback != null && running) {
                // frame time is passed in microseconds
                Bitmap bitmap = VideoUtils.getFrameAtTime(videoPath, (long) (seconds * 1000000));
                // Runs on this loader thread, not the UI thread, so any view update in the
                // callback has to be posted to the main thread.
                callback.onBitmapLoaded(bitmap);
            }

        }
    }
