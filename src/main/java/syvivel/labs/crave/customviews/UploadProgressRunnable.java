/*
 * Writes a stored progress value into the container's loading text as a percentage, capping the
 * display at 99%.
 */
package syvivel.labs.crave.customviews;

class UploadProgressRunnable implements Runnable {
    final UploadProgressCallback callback;
    final int progress;
    
    UploadProgressRunnable(UploadProgressCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }
    
    @Override
    public void run() {
        if (callback.container.loadingText != null) {
            // For example, 42 shows "42%", while 100 or more shows "99%".
            if (progress < 100)
                callback.container.loadingText.setText(String.valueOf(progress) + "%");
            else
                callback.container.loadingText.setText("99%");
        }
    }
}
