/*
 * Footer whose createView override inflates the web view footer layout; its constructors pass
 * straight through to CardFooterView.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.splay.jockiboijonna.R;

public class WebViewFooterView extends CardFooterView {

    public WebViewFooterView(final Context context) {
        super(context);
    }

    public WebViewFooterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewFooterView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView(final LayoutInflater inflater) {
        // Inflating with a null root ignores the layout root's layout parameters, leaving the
        // caller to attach and size it.
        return inflater.inflate(R.layout.webview_footer_layout, null);
    }
}
