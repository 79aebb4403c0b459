/*
 * Draws a 3dp vertical marker that moves across the layout to show a position within a numeric
 * range. setRange and onMeasure both feed the scale, which is computed only once the range is
 * positive and the width is known. setCurrentPosition turns a value into a left margin for the
 * marker.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.util.Helpers;

public class ProgressTrackingLayout extends RelativeLayout
{
  // measurement variables
  private double min;
  private double max;
  private double range;
  private int width;
  private int leftMargin;
  private double pixelsPerUnit;

  // views
  private View progressBar;

  public ProgressTrackingLayout(Context context)
  {
    super(context);
    initView();
  }

  public ProgressTrackingLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }

  public ProgressTrackingLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initView();
  }

  private void initView()
  {
    int progressBarWidth = Helpers.dpToPx(getContext(), 3);
    progressBar = new View(getContext());
    RelativeLayout.LayoutParams params = new LayoutParams(progressBarWidth, LayoutParams.MATCH_PARENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    progressBar.setLayoutParams(params);
    progressBar.setBackgroundColor(getResources().getColor(R.color.action));
    progressBar.setVisibility(View.GONE);
    addView(progressBar);
  }

  private void updateScale()
  {
    // Holds range over width, so dividing an offset in range units by it yields pixels.
    pixelsPerUnit = range / (double) width;
  }

  public void hide()
  {
    progressBar.setVisibility(View.GONE);
  }

  public void setRange(double min, double max)
  {
    this.min = min;
    this.max = max;
    this.range = this.max - this.min;
    if(width > 0)
    {
      updateScale();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if(width != getMeasuredWidth() && range > 0.0)
    {
      width = getMeasuredWidth();
      // The cast requires this layout's parent to give it RelativeLayout.LayoutParams.
      leftMargin = ((LayoutParams) getLayoutParams()).leftMargin;
      updateScale();
    }
  }

  public void setCurrentPosition(double position)
  {

    // Out-of-range values hide the marker, but it is still moved.
    if(position > max || position < min)
    {
      progressBar.setVisibility(View.GONE);
    }
    else
    {
      progressBar.setVisibility(View.VISIBLE);
    }

    int halfBarWidth = progressBar.getMeasuredWidth() / 2;
    // Example: min 0, max 100, width 300 and a 3px marker; position 50 gives 50 / (100/300) = 150,
    // minus 1 for half the bar, and then the layout's own left margin is added.
    int progress = (int) (((position - min) / pixelsPerUnit) - halfBarWidth);
    progress += leftMargin;
    RelativeLayout.LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
    params.leftMargin = progress;
    progressBar.setLayoutParams(params);
    progressBar.requestLayout();
  }
}
