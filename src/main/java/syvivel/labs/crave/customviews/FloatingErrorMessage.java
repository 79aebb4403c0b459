/*
 * Error panel with a title, a description and a close button, hidden until show() is called.
 * show() stores an error id with the texts so callers can later tell which error is displayed. The
 * close button's clicks go to an ErrorMessageClickListener built with this view.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

public class FloatingErrorMessage extends RelativeLayout {

    private TextView titleView;
    private TextView descriptionView;
    private ImageView closeButton;
    private View contentView;

    /**
     * Kept after hide(), so it still holds the last id shown.
     */
    private int errorId;

    public FloatingErrorMessage(Context context) {
        super(context);
        initViews();
    }

    public FloatingErrorMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloatingErrorMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.floating_error_layout, null);
        titleView = (TextView) contentView.findViewById(R.id.title);
        descriptionView = (TextView) contentView.findViewById(R.id.description);
        closeButton = (ImageView) contentView.findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new ErrorMessageClickListener(this));
        addView(contentView);
        // Starts hidden; show() is what makes it visible.
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show(String title, String description, int errorId) {
        // If either text view was not found in the inflated layout, show() does nothing and
        // visibility is unchanged.
        if(titleView != null && descriptionView != null) {
            this.errorId = errorId;
            titleView.setText(title);
            descriptionView.setText(description);
            setVisibility(VISIBLE);
        }
    }

    public boolean isShowing() {
        // Both GONE and INVISIBLE count as not showing.
        return getVisibility() == VISIBLE;
    }

    public int getErrorId() {
        return this.errorId;
    }
}
