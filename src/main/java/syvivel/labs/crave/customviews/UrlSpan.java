/*
 * Clickable span for a URL, drawn bold and black, that hands the URL and its label to the view's
 * listener on tap and ignores taps when no listener is set.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class UrlSpan extends ClickableSpan {
    final LinkableTextView linkView;
    final String url;
    final String label;
    
    UrlSpan(LinkableTextView linkView, String url, String label) {
        this.linkView = linkView;
        this.url = url;
        this.label = label;
    }
    
    @Override
    public void onClick(View widget) {
        if (linkView.listener != null)
            linkView.listener.onUrlClick(url, label);
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setColor(Color.BLACK);
    }
}
