/*
 * Poll result bar: a bottom-aligned child view whose height is set as a percentage of this
 * layout's measured height. The height is applied either at once or through a CollapseAnimation,
 * and the progress listener is told the percent.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

public class PollChartView extends RelativeLayout
{

  private Animation.AnimationListener animationListener;
  private View barView;
  private ProgressListener chartUpdateListener;

  public PollChartView(Context context)
  {
    super(context);
    initBar();
  }

  public PollChartView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initBar();
  }

  public PollChartView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initBar();
  }

  private void animateBar(int percent, int height)
  {
    CollapseAnimation animation = new CollapseAnimation(this, barView, height, percent, chartUpdateListener);
    animation.setAnimationListener(animationListener);
    this.startAnimation(animation);
  }

  private void initBar()
  {
    barView = new View(getContext());
    barView.setBackgroundColor(Color.BLACK);

    // The bar starts at zero height and grows upward because it is pinned to the bottom.
    RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
    barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    barView.setLayoutParams(barParams);
    this.addView(barView);
  }

  public void resetBar()
  {
    this.setBackground(null);
    if(null != barView)
    {
      ViewGroup.LayoutParams params = barView.getLayoutParams();
      params.height = 0;
      barView.requestLayout();

    }
  }

  public void setAnimationListener(Animation.AnimationListener listener)
  {
    this.animationListener = listener;
  }

  public void setColor(int color)
  {
    if(null != barView)
    {
      barView.setBackgroundColor(color);
    }
  }

  public void setOnChartUpadteListener(ProgressListener listener)
  {
    this.chartUpdateListener = listener;
  }

  public void setPercent(int percent, boolean animate)
  {
    // Each call starts from a zero-height bar, then applies the shadow background that resetBar
    // cleared.
    resetBar();
    this.setBackground(getResources().getDrawable(R.drawable.poll_inner_image_shadow));
    // Uses the measured height, so the view must already have been measured: 200px at 35% gives
    // 70px, and an unmeasured view gives 0.
    float maxHeight = (float) this.getMeasuredHeight();
    float height = maxHeight * ((float) percent / 100f);

    if(animate)
    {
      // The animation runs on this layout and receives the bar, target height, percent and
      // listener; the animation listener set earlier is attached to it.
      animateBar(percent, (int) height);
    }
    else
    {
      ViewGroup.LayoutParams params = barView.getLayoutParams();
      params.height = (int) height;
      barView.requestLayout();
      if(null != chartUpdateListener)
      {
        chartUpdateListener.onProgress(percent);
      }
    }
  }
}
