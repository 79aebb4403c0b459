/*
 * Clickable span that draws mention text bold and black and, on tap, asks the view's listener for
 * the user list named by the mention's text and list type.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class MentionSpan extends ClickableSpan {
    final LinkableTextView linkView;
    final MentionData data;
    
    MentionSpan(LinkableTextView linkView, MentionData data) {
        this.linkView = linkView;
        this.data = data;
    }
    
    @Override
    public void onClick(View widget) {
        // Taps are ignored while the view has no listener.
        if (linkView.listener != null)
            linkView.listener.onUserListClick(data.getText(), data.getListType());
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setColor(Color.BLACK);
    }
}
