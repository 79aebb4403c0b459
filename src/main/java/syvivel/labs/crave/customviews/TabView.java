/*
 * A horizontal tab made of a text label followed by an icon. It keeps two separate flags: selected
 * switches the label between bold and regular fonts loaded from assets, while on switches the icon
 * between the on and off images. The tab id is only stored for callers to read.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

public class TabView extends LinearLayout {

    /**
     * This field is public and is written by setOn; assigning it directly does not change the
     * icon.
     */
    public boolean on = false;

    private TextView label;

    private ImageView icon;

    private int tabId;
    private int onImageResource;
    private int offImageResource;

    private Typeface boldFont;
    private Typeface regularFont;

    /**
     * setSelected and isSelected below replace the View methods and use only this field, so they
     * change the fonts rather than the view's built-in selected state.
     */
    private boolean selected = false;

    public TabView(Context context) {

        super(context);

        init();
    }

    private void init() {

        // Both typefaces are loaded from asset paths held in string resources, and this happens
        // for every tab created.
        regularFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.app_font_regular));
        boldFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.app_font_bold));

        this.setOrientation(LinearLayout.HORIZONTAL);

        label = new TextView(getContext());
        icon = new ImageView(getContext());

        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 10 pixel left margin separates the icon from the label; it is given in raw pixels,
        // not in dp.
        imageParams.setMargins(10, 0, 0, 0);

        icon.setLayoutParams(imageParams);

        this.addView(label);
        this.addView(icon);
    }

    private void applyBoldFont() {

        label.setTypeface(boldFont);
    }

    private void applyRegularFont() {

        label.setTypeface(regularFont);
    }

    public ImageView getImageView() {

        return icon;
    }

    public int getTabId() {

        return tabId;
    }

    public TextView getTextView() {

        return label;
    }

    public boolean isSelected() {

        return selected;
    }

    /**
     * Shows the off image straight away, whatever the on flag says. Call setOn afterwards to show
     * the image that matches the current state.
     */
    public void setOffImageResource(int iconResource) {

        offImageResource = iconResource;

        icon.setImageResource(offImageResource);
    }

    public void setOn(boolean on) {

        this.on = on;

        if (on) {

            // A resource id of zero means no image was set for that state, so the icon keeps its
            // current image.
            if (onImageResource != 0) {

                icon.setImageResource(onImageResource);
            }
        } else {

            if (offImageResource != 0) {

                icon.setImageResource(offImageResource);
            }
        }
    }

    /**
     * Shows the on image straight away, whatever the on flag says.
     */
    public void setOnImageResource(int iconResource) {

        onImageResource = iconResource;

        icon.setImageResource(onImageResource);
    }

    public void setSelected(boolean selected) {

        this.selected = selected;

        if (this.selected) {

            applyBoldFont();
        } else {

            applyRegularFont();
        }
    }

    public void setTabId(int tabId) {

        this.tabId = tabId;
    }

    public void setTextColor(int textColor) {

        label.setTextColor(textColor);
    }

    public void setTitle(String title) {

        label.setText(title);
    }
}
