/*
 * Button that sets its typeface from a font name read at index 0 of AppStyleables.CustomView,
 * loaded through TypefaceCache. A RuntimeException while loading is logged, and the default font
 * is kept.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import syvivel.labs.crave.AppStyleables;
import syvivel.labs.crave.util.TypefaceCache;

public class CustomButton extends Button {
    public CustomButton(Context context) {
        super(context);
        // With null attributes applyCustomFont does nothing, so buttons built in code keep the
        // default typeface.
        applyCustomFont(null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        // Skipped in the layout editor's preview.
        if(!isInEditMode() && attrs != null) {
            TypedArray values = getContext().obtainStyledAttributes(attrs, AppStyleables.CustomView);
            String customFont = values.getString(0);
            if(customFont != null) {
                try {
                    Typeface custom = TypefaceCache.getTypeface(customFont);
                    setTypeface(custom);
                }
                catch (RuntimeException e) {
                    Log.e("CustomTextView", "Unable to set font: " + customFont, e);
                }
            }
            // Recycled whether or not a font was found; values must not be read after this.
            values.recycle();
        }
    }
}
