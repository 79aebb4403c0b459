/*
 * ViewPager whose swiping can be switched off and whose size is frozen at the first nonzero size
 * it receives.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OnBoardingViewPager extends ViewPager
{

  private int  measuredHeight;
  private int  measuredWidth;
  private boolean pagingEnabled = true;

  public OnBoardingViewPager(Context context)
  {
    super(context);
  }

  public OnBoardingViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // When paging is off, the pager neither intercepts nor handles touches, so swipes cannot
    // change the page.
    if(pagingEnabled)
    {
      return super.onInterceptTouchEvent(ev);
    }
    return false;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Once a size is recorded, later measure specs are ignored and that size is reported as it is.
    if(0 < measuredHeight && 0 < measuredWidth)
    {
      setMeasuredDimension(measuredWidth, measuredHeight);
    }
    else
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    // Only a change from zero width records a size, so the first real layout fixes it.
    if(0 < h && 0 < w && 0 == oldw)
    {
      measuredHeight = h;
      measuredWidth = w;
    }
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev)
  {
    if(pagingEnabled)
    {
      return super.onTouchEvent(ev);
    }
    return false;
  }

  public void setPagingEnabled(boolean enabled)
  {
    pagingEnabled = enabled;
  }
}
