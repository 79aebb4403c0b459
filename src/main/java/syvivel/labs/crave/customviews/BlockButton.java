/*
 * A button that shows either a block or an unblock style for a bound User and turns taps into
 * requests for a listener. bindEntity chooses the style from the user's blocked flag; onClick
 * dispatches a block request at once, but for a blocked user it first shows a yes/no confirmation
 * dialog whose callback object receives this button. The listener gets onAccept for block and
 * onReject for unblock; the user's flag itself changes only through setBlocked, which then
 * re-applies the style. The label's bold font and its size from XML attributes are set up once
 * during construction.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.AppStyleables;
import syvivel.labs.crave.entities.User;

public class BlockButton extends RelativeLayout implements View.OnClickListener {
    private TextView labelView;
    User entity;

    private BlockButtonListener stateListener;
    private Typeface boldTypeface;
    /**
     * Kept so initView can read styled attributes; it stays null for the single-argument
     * constructor, which skips that block.
     */
    private AttributeSet attributes;

    public BlockButton(Context context) {
        super(context);
        initView();
    }

    public BlockButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before initView, because initView reads it.
        this.attributes = attrs;
        initView();
    }

    /**
     * Initialize each and every variable needed and also some of the properties
     * of desired view
     *
     */
    private void initView()
    {
        // get reference for all desired variables
        boldTypeface = Typeface.createFromAsset(
                getContext().getAssets(),
                getContext().getResources().getString(R.string.app_font_bold)
        );

        LayoutParams lparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lparams.addRule(RelativeLayout.CENTER_IN_PARENT);

        labelView = new TextView(getContext());
        labelView.setLayoutParams(lparams);
        labelView.setTypeface(boldTypeface);

        this.setOnClickListener(this);

        this.addView(labelView);

        // Skipped in the layout editor and when no XML attributes were given; the label then keeps
        // the TextView's default size.
        if (!isInEditMode() && this.attributes != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(this.attributes, AppStyleables.FollowButton);
            // The default is 12sp converted to pixels; for example, with a scaled density of 2.0
            // it becomes 24px.
            float fontSize = typedArray.getDimension(0, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            if (fontSize > 0) {
                try {
                    // The value is already in pixels, so COMPLEX_UNIT_PX keeps it from being
                    // scaled a second time.
                    this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                } catch (RuntimeException e) {
                    Log.e("CustomEditText",
                            "Unable to set font size: ",
                            e);
                }
            }

            // The TypedArray must not be read after recycle().
            typedArray.recycle();
        }
    }

    private void applyBlockStyle()
    {
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_block_btn));
        labelView.setText(getContext().getResources().getString(R.string.block_button_block_text));
        labelView.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    private void dispatchBlock(User view)
    {
        // Only notifies; the user's blocked flag and the button's style stay as they are until
        // setBlocked is called.
        if(stateListener != null)
            stateListener.onAccept(this, view);
    }

    private void applyUnblockStyle()
    {
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_unblock_btn));
        labelView.setText(getContext().getResources().getString(R.string.block_button_unblock_text));
        labelView.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    final void dispatchUnblock(User view)
    {
        if(stateListener != null)
            stateListener.onReject(this, view);
    }

    public void bindEntity(User entity)
    {
        this.entity = entity;

        // A blocked user shows the unblock style and any other user shows the block style; entity
        // must be non-null here.
        if(this.entity.isBlocked())
            applyUnblockStyle();
        else
            applyBlockStyle();
    }

    public void setBlocked(boolean blocked)
    {
        // Requires a prior bindEntity call; it changes the same User object that was bound and
        // then refreshes the style.
        entity.setBlocked(blocked);
        bindEntity(entity);
    }

    @Override
    public void onClick(View v) {
        // Taps before any entity is bound are ignored.
        if(this.entity == null)
            return;

        if(this.entity.isBlocked())
        {
            // Ask for confirmation before unblocking
            com.afollestad.materialdialogs.MaterialDialog.Builder md = new com.afollestad.materialdialogs.MaterialDialog.Builder(getContext());
            // "%s" is replaced literally with the full name rather than through String.format.
            md.content(getResources().getString(R.string.unblock_message).replace("%s", entity.getFullName()));
            md.positiveText(R.string.menu_yes);
            md.negativeText(R.string.menu_no);
            // The dialog's answer is handled by BlockButtonDialogListener, which is given this
            // button.
            md.callback(new BlockButtonDialogListener(this));
            md.show();
        }
        else
            dispatchBlock(this.entity);
    }

    public void setOnBlockingStateChangedListener(BlockButtonListener listener)
    {
        this.stateListener = listener;
    }
}
