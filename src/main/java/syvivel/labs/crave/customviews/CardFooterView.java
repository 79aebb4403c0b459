/*
 * A base card footer that inflates a layout through the overridable createView, binds the like,
 * repost and share buttons and the three count views from it, and adds it as its only child.
 * Subclasses change only createView or extend initButtons. Because the lookups use fixed ids, any
 * layout that createView returns needs those ids, or the matching fields end up null.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

public class CardFooterView extends PostFooterView {

    /**
     * Holds the inflated layout so subclasses can look up more views in it after calling
     * super.initButtons().
     */
    protected View footerView;

    public CardFooterView(Context context) {
        super(context);
    }

    public CardFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.post_footer_cards, null);
    }

    @Override
    protected void initButtons()
    {
        // Calls createView, so subclass overrides decide which layout is used; the result is
        // inflated without a parent and added as a child below.
        footerView = createView(LayoutInflater.from(getContext()));

        likeButton = (ImageButton) footerView.findViewById(R.id.imgLike);
        repostButton = (ImageButton) footerView.findViewById(R.id.imgRepost);
        shareButton = (ImageButton) footerView.findViewById(R.id.imgShare);

        likesCountView = (TextView) footerView.findViewById(R.id.txtLikeCount);
        repostsCountView = (TextView) footerView.findViewById(R.id.txtRepostCount);
        commentsCountView = (TextView) footerView.findViewById(R.id.txtCommentsCount);

        addView(this.footerView);
    }

}
