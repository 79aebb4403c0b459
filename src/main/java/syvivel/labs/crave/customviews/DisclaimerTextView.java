/*
 * Builds disclaimer text piece by piece: append adds plain text, appendLink adds text with a
 * DisclaimerSpan tied to a listener. display() then puts the accumulated text on screen.
 * LinkMovementMethod makes the spans respond to taps, and every constructor calls initText so the
 * builder exists before any append.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

public class DisclaimerTextView extends CustomTextView {

    /**
     * Collects appended pieces; nothing shows until display() is called.
     */
    private SpannableStringBuilder text;

    public DisclaimerTextView(Context context) {
        super(context);
        initText();
    }

    public DisclaimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public DisclaimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    private void initText() {
        text = new SpannableStringBuilder();
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint a tapped link would otherwise get.
        setHighlightColor(Color.TRANSPARENT);
    }

    public void display() {
        setText(text);
    }

    public void append(String string) {
        // Empty strings are skipped; a null string throws NullPointerException at length().
        if(text != null && string.length() > 0) {
            text.append(string);
        }
    }

    public void appendLink(String string, DisclaimerClickListener listener) {
        if(text != null && string.length() > 0) {
            SpannableString sb = new SpannableString(string);
            // The span covers the whole piece; EXCLUSIVE_EXCLUSIVE keeps text appended later from
            // joining the link.
            sb.setSpan(new DisclaimerSpan(this, listener), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(sb);
        }
    }
}
