/*
 * A detail-screen card footer that inflates its own layout and adds caption labels next to the
 * like, repost and comment counts. initButtons runs the parent lookups first and then finds the
 * three labels in the same inflated view. Each set*Hidden override hides or shows a count together
 * with its label and skips any view the layout lacks.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

public class CardDetailFooterView extends CardFooterView {

    public CardDetailFooterView(Context context) {
        super(context);
    }

    public CardDetailFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardDetailFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.post_footer_details_cards, null);
    }

    @Override
    protected void initButtons()
    {
        super.initButtons();
        // Must come after super.initButtons(), which assigns footerView; before that call
        // footerView is null.
        commentsLabel = (TextView) footerView.findViewById(R.id.txtCommentsCountTxt);
        likesLabel = (TextView) footerView.findViewById(R.id.txtLikeCountTxt);
        repostsLabel = (TextView) footerView.findViewById(R.id.txtRepostCountTxt);

    }

    @Override
    protected void setLikesHidden(boolean hidden)
    {
        // The count and its label are always toggled together, so a label never shows without its
        // number; each null check allows a layout without that view.
        if(hidden)
        {
            if(likesCountView != null)
                likesCountView.setVisibility(GONE);

            if(likesLabel != null)
                likesLabel.setVisibility(GONE);
        }
        else
        {
            if(likesCountView != null)
                likesCountView.setVisibility(VISIBLE);

            if(likesLabel != null)
                likesLabel.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void setRepostsHidden(boolean hidden)
    {
        // Follows the same count-and-label pairing as setLikesHidden, for reposts.
        if(hidden)
        {
            if(repostsCountView != null)
                repostsCountView.setVisibility(GONE);

            if(repostsLabel != null)
                repostsLabel.setVisibility(GONE);
        }
        else
        {
            if(repostsCountView != null)
                repostsCountView.setVisibility(VISIBLE);

            if(repostsLabel != null)
                repostsLabel.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void setCommentsHidden(boolean hidden)
    {
        // Follows the same pairing again, for comments.
        if(hidden)
        {
            if(commentsCountView != null)
                commentsCountView.setVisibility(GONE);

            if(commentsLabel != null)
                commentsLabel.setVisibility(GONE);
        }
        else
        {
            if(commentsCountView != null)
                commentsCountView.setVisibility(VISIBLE);

            if(commentsLabel != null)
                commentsLabel.setVisibility(VISIBLE);
        }
    }
}
