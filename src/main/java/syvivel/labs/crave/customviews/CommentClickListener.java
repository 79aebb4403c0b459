/*
 * Forwards a click to footer.onCommentsClicked; PostFooterView attaches it to the share button,
 * which reports onShareClicked.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final PostFooterView footer;
    
    CommentClickListener(PostFooterView footer) {
        this.footer = footer;
    }
    
    @Override
    public void onClick(View v) {
        footer.onCommentsClicked();
    }
}
