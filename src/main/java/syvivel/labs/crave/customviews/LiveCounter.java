/*
 * Counter text view that shows 5 when it is built or reset and loads a scale animation at
 * construction. startCounting stores the listener before handing the duration to the inherited
 * timer, and each tick posts a LiveCounterTicker to run on the view's UI thread.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.splay.jockiboijonna.R;

public class LiveCounter extends CountingTextView
{

  OnCountChangedListener listener;
  Animation animation;
  int count;

  public LiveCounter(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    scheduleTick();
  }

  public LiveCounter(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    scheduleTick();
  }

  private void scheduleTick()
  {
    count = 5;
    setText(String.valueOf(count));
    animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
  }

  @Override
  public void reset()
  {
    super.reset();
    count = 5;
    setText(String.valueOf(count));

    // reset also restores white text, which the constructors do not set.
    setTextColor(Color.WHITE);
  }

  public void startCounting(long millis, OnCountChangedListener listener)
  {
    this.listener = listener;
    prepareTimer(millis);
  }

  @Override
  protected void tick()
  {
    post(new LiveCounterTicker(this));
  }
}
