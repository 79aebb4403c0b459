/*
 * LinkMovementMethod that reports link taps to the subclass through onUrlClicked instead of
 * opening them. On finger lift it turns the touch point into text coordinates by removing padding
 * and adding scroll, finds the character offset there and passes along the first URLSpan covering
 * it. All other touch actions go to the default link handling.
 */
package syvivel.labs.crave.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class UrlClickMovementMethod extends LinkMovementMethod
{
    public abstract void onUrlClicked(String url);

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        boolean consumed;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP)
        {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] URLSpans = buffer.getSpans(off, off, URLSpan.class);

            if (URLSpans.length != 0)
            {
                onUrlClicked(URLSpans[0].getURL());
            }

            // Every lift is consumed, even when no link was under the finger.
            consumed = true;
        }
        else
        {
            consumed = super.onTouchEvent(widget, buffer, event);
        }

        return consumed;
    }
}
