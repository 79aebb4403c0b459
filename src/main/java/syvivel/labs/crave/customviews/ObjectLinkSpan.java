/*
 * Clickable span bound to an arbitrary object, drawn bold and black, that hands that object to the
 * view's listener on tap.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ObjectLinkSpan extends ClickableSpan {
    final LinkableTextView linkView;
    final Object target;
    
    ObjectLinkSpan(LinkableTextView linkView, Object target) {
        this.linkView = linkView;
        this.target = target;
    }
    
    @Override
    public void onClick(View widget) {
        if (linkView.listener != null)
            linkView.listener.onObjectClick(target);
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        // Skipping super leaves no underline and no link colour; fake bold emboldens whatever
        // typeface is in use.
        ds.setFakeBoldText(true);
        ds.setColor(Color.BLACK);
    }
}
