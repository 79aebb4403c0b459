/*
 * Clickable span for disclaimer text that underlines the spanned run and forwards taps to a
 * DisclaimerClickListener, ignoring taps when none was given.
 */
package syvivel.labs.crave.customviews;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class DisclaimerSpan extends ClickableSpan {
    final DisclaimerTextView textView;
    final DisclaimerClickListener listener;
    
    DisclaimerSpan(DisclaimerTextView textView, DisclaimerClickListener listener) {
        this.textView = textView;
        this.listener = listener;
    }
    
    @Override
    public void onClick(View widget) {
        if (this.listener != null)
            this.listener.onClick();
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        // Skipping super keeps the text's own colour instead of the link colour.
        ds.setUnderlineText(true);
    }
}
