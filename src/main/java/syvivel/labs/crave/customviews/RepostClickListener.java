/*
 * Forwards a tap to footer.onRepostClicked, which reports the footer's stored reposted state
 * unchanged.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class RepostClickListener implements View.OnClickListener {
    final PostFooterView footer;
    
    RepostClickListener(PostFooterView footer) {
        this.footer = footer;
    }
    
    @Override
    public void onClick(View v) {
        footer.onRepostClicked();
    }
}
