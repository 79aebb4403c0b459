/*
 * Forwards a tap to footer.onLikeClicked, which reports the footer's stored liked state without
 * toggling it.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final PostFooterView footer;
    
    LikeClickListener(PostFooterView footer) {
        this.footer = footer;
    }
    
    @Override
    public void onClick(View v) {
        footer.onLikeClicked();
    }
}
