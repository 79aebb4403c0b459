package syvivel.labs.crave.activities.uploadcontent;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

/**
 * Click handler for a size option: it greys the previous option, marks the clicked one white and
 * copies its text size onto the post text.
 */
class UploadTextColorListener implements View.OnClickListener {
    final UploadTextActivity activity;

    UploadTextColorListener(UploadTextActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Null means no option was selected before, so there is nothing to grey.
        if (activity.selectedFontView != null) {
            activity.selectedFontView.setTextColor(activity.getResources().getColor(R.color.text_font_unselected));
        }
        // The clicked view must be a TextView, or this cast throws.
        activity.selectedFontView = (TextView) v;
        activity.selectedFontView.setTextColor(Color.WHITE);
        // getTextSize returns pixels, so COMPLEX_UNIT_PX keeps the size exact: an option drawn at
        // 48px sets the post text to 48px.
        activity.postText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.selectedFontView.getTextSize());
    }
}
