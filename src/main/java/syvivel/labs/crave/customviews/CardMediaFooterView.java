/*
 * A media card footer that inflates its own layout, finds an extra comment button in it, and gives
 * that button a click listener built with this view. initViews reads commentButton, so initButtons
 * must have run before it.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

public class CardMediaFooterView extends CardFooterView {

    private ImageView commentButton;

    public CardMediaFooterView(Context context) {
        super(context);
    }

    public CardMediaFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardMediaFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.media_footer_layout, null);
    }

    @Override
    protected void initButtons()
    {
        super.initButtons();
        // Must follow super.initButtons(), which sets footerView.
        commentButton = (ImageView) footerView.findViewById(R.id.btnComment);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // Needs commentButton from initButtons; if that lookup found nothing, this line would
        // fail.
        commentButton.setOnClickListener(new CardMediaFooterClickListener(this));
    }
}
