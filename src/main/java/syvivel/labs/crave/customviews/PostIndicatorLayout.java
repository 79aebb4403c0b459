/*
 * Horizontal row of small status icons for a post. Each show method adds its icon only when its
 * slot is empty, so icons appear in the order they were first shown. The hide methods remove the
 * view and empty the slot. Vote and quiz share the voteView slot, and whichever is shown first
 * stays until hideVoteIndicator or clearIndicators runs.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.util.Helpers;

public class PostIndicatorLayout extends LinearLayout
{

  private View commentView;
  private Drawable commentedIcon;
  private View likeView;
  private Drawable likedIcon;
  private Drawable quizIcon;
  private Drawable repostedIcon;
  private View repostView;
  private View voteView;
  private Drawable voteIcon;

  public PostIndicatorLayout(Context context)
  {
    super(context);
    initIcons();
  }

  public PostIndicatorLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initIcons();
  }

  public PostIndicatorLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initIcons();
  }

  private View createIndicator(Drawable indicator)
  {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // A 5dp right margin spaces neighbouring icons.
    params.setMargins(0, 0, Helpers.dpToPx(getContext(), 5), 0);

    ImageView indicatorView = new ImageView(getContext());
    indicatorView.setImageDrawable(indicator);
    indicatorView.setLayoutParams(params);
    this.addView(indicatorView);
    return indicatorView;
  }

  /**
   * Drawables are loaded once here and reused each time an icon is shown again.
   */
  private void initIcons()
  {
    this.setOrientation(HORIZONTAL);
    commentedIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_commented);
    likedIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_liked);
    repostedIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_reposted);
    voteIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_voted);
    quizIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_voted_quiz);
  }

  public void showQuizIndicator()
  {
    // Shares the vote slot, so this does nothing while a vote icon is shown, and hideVoteIndicator
    // also removes the quiz icon.
    if(null == voteView)
    {
      voteView = createIndicator(quizIcon);
    }
  }
  public void showVoteIndicator()
  {
    if(null == voteView)
    {
      voteView = createIndicator(voteIcon);
    }
  }

  public void showCommentIndicator()
  {
    if(null == commentView)
    {
      commentView = createIndicator(commentedIcon);
    }
  }

  public void showRepostIndicator()
  {
    if(null == repostView)
    {
      repostView = createIndicator(repostedIcon);
    }
  }

  public void showLikeIndicator()
  {
    if(null == likeView)
    {
      likeView = createIndicator(likedIcon);
    }
  }

  public void hideLikeIndicator()
  {
    if(null != likeView)
    {
      this.removeView(likeView);
      likeView = null;
    }
  }

  public void hideVoteIndicator()
  {
    if(null != voteView)
    {
      this.removeView(voteView);
      voteView = null;
    }
  }

  public void hideRepostIndicator()
  {
    if(null != repostView)
    {
      this.removeView(repostView);
      repostView = null;
    }
  }

  public void hideCommentIndicator()
  {
    if(null != commentView)
    {
      this.removeView(commentView);
      commentView = null;
    }
  }

  public void clearIndicators()
  {
    // Removes every child, including any added outside these methods, and empties every slot so
    // each icon can be shown again.
    this.removeAllViews();
    commentView = null;
    repostView = null;
    likeView = null;
    voteView = null;
  }
}
