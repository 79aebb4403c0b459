/*
 * Click handler that reports a comments tap to the footer's listener, read fresh on each click,
 * and skips it when none is set.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardMediaFooterClickListener implements View.OnClickListener {
    
    final CardMediaFooterView footer;
    
    CardMediaFooterClickListener(CardMediaFooterView footer) {
        this.footer = footer;
    }
    
    @Override
    public void onClick(View v) {
        if (footer.getListener() == null) return;
        footer.getListener().onCommentsClicked();
    }

}
