/*
 * Builds a wrap-content container that inflates the attachment layout and sets up its media upload
 * child, which getMediaUploadContainer then exposes. All setup runs once from the constructor, so
 * the getter returns the configured instance right after construction.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

public class AttachmentContainerView extends RelativeLayout {
    
    private RelativeLayout container;
    private MediaUploadContainer mediaContainer;

    public AttachmentContainerView(Context context) {
        super(context);
        init();
    }
    
    private void init() {
        this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The layout is inflated with no parent, so the root's own layout params are not applied;
        // the root is attached only by the later addView.
        container = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.attachment_container, null);
        
        mediaContainer = (MediaUploadContainer) container.findViewById(R.id.attachmentMediaContainer);
        mediaContainer.setLoadingTextSize(15f);
        mediaContainer.setShowDarkCover(true);
        mediaContainer.setCustomCompletionIndicatorDrawable(
                getResources().getDrawable(R.drawable.upload_comment_image_completed_v_icon));
        
        addView(container);
    }
    
    public MediaUploadContainer getMediaUploadContainer() {
        return mediaContainer;
    }
    
}
