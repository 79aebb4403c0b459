/*
 * Shows an error header and message from error_layout. The texts come either from XML attributes
 * (header at index 0, message at index 1) or from the constructor that takes both strings.
 * initViews reads any attributes, then inflates the layout, fills both text views and adds the
 * inflated view as a child. The setters change those texts afterwards.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.AppStyleables;

/**
 * Reusable layout that shows an error header and message.
 */
public class ErrorLayout extends RelativeLayout {

    /**
     * Set only by the XML constructors; the string constructor leaves it null, so initViews skips
     * attribute reading.
     */
    private AttributeSet attributes;
    private View contentView;
    private String title;
    private String message;

    TextView headerView;
    TextView messageView;

    public ErrorLayout(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.attributes = attributes;
        initViews();
    }

    public ErrorLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.attributes = attributeSet;
        initViews();
    }

    public ErrorLayout(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
        initViews();
    }

    private void initViews() {
        if(!isInEditMode() && attributes != null) {
            TypedArray values = getContext().obtainStyledAttributes(attributes, AppStyleables.ErrorLayout);
            String header = values.getString(0);
            String message = values.getString(1);
            // The message attribute is used only when a header is present; otherwise both stay
            // null under the XML constructors.
            if(header != null) {
                title = header;
                this.message = message;
            }
            values.recycle();
        }
        // With a null root, the inflated view's own layout_ attributes are not turned into layout
        // params, so addView gives it default ones.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.error_layout, null);
        headerView = (TextView) contentView.findViewById(R.id.txtHeader);
        messageView = (TextView) contentView.findViewById(R.id.txtMessage);
        headerView.setText(title);
        messageView.setText(message);
        addView(contentView);
    }

    public void setDescription(int resourceId) {
        messageView.setText(resourceId);
    }

    public void setDescription(String descMessage) {
        messageView.setText(descMessage);
    }

    /**
     * The listener goes on the two text views, not the layout, so taps elsewhere in the layout do
     * nothing.
     */
    public void setOnClickListener(OnClickListener listener) {
        messageView.setOnClickListener(listener);
        headerView.setOnClickListener(listener);
    }

    public void setTitle(String newTitle) {
        headerView.setText(newTitle);
    }
}
