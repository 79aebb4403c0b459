/*
 * TextView that sets its typeface from a font name at index 0 of AppStyleables.CustomView, loaded
 * through TypefaceCache. Views built without attributes, or shown in the layout editor, keep the
 * default font, and load failures are logged.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import syvivel.labs.crave.AppStyleables;
import syvivel.labs.crave.util.TypefaceCache;

/**
 * A TextView that has a custom font support.
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
        // Null attributes make applyCustomFont a no-op.
        applyCustomFont(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
         if(!isInEditMode() && attrs != null) {
             TypedArray values = getContext().obtainStyledAttributes(attrs, AppStyleables.CustomView);
             // Null when the attribute is absent in XML, which leaves the typeface unchanged.
             String customFont = values.getString(0);
             if(customFont != null) {
                 try {
                    // Any RuntimeException from the cache or setTypeface is caught below, so a bad
                    // font name never stops inflation.
                    Typeface custom = TypefaceCache.getTypeface(customFont);
                    setTypeface(custom);
                 }
                 catch (RuntimeException e) {
                     Log.e("CustomTextView", "Unable to set font: " + customFont, e);
                 }
             }
             // Released after reading; the TypedArray must not be used afterwards.
             values.recycle();
         }
    }
}
