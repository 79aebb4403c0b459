/*
 * Handles progress messages for a MediaUploadContainer: it shows the loading text if hidden, then
 * posts the progress from msg.what for display half a second later.
 */
package syvivel.labs.crave.customviews;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UploadProgressCallback implements Handler.Callback {
    final MediaUploadContainer container;
    
    UploadProgressCallback(MediaUploadContainer container) {
        this.container = container;
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        if (container.loadingText.getVisibility() != View.VISIBLE) {
            container.loadingText.setVisibility(View.VISIBLE);
        }
        
        final int progress = msg.what;
        
        container.postDelayed(new UploadProgressRunnable(this, progress), 500);
        
        // Returning true marks the message handled, so the Handler's own handleMessage is skipped.
        return true;
    }
}
