/*
 * A card footer that changes only the inflated layout: CardFooterView's initButtons calls
 * createView, so this override supplies the comment layout while the parent classes keep all view
 * lookups and wiring.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.splay.jockiboijonna.R;

public class CardCommentFooterView extends CardFooterView {

    public CardCommentFooterView(Context context) {
        super(context);
    }

    public CardCommentFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardCommentFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.comment_footer_cards, null);
    }

}
