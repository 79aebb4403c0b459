/*
 * Lets the user drag the end marker of a range bar. A press highlights the marker and records an
 * offset. Each move turns the finger position into a right margin and an end time, keeps the end
 * at least minRange after the start, and pulls the start along when the span grows past maxRange.
 * A lift restores the image and reports the touch end. Every event, handled or not, ends by
 * redrawing the inner line.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

// VideoRangeBarView
class RangeEndTouchListener implements View.OnTouchListener {
	final VideoRangeBarView rangeBar;

	RangeEndTouchListener( VideoRangeBarView rangeBar) {
		this.rangeBar=rangeBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int half=v.getMeasuredWidth() / 2;

		int x=(int) event.getRawX();
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				rangeBar.endMarkerImg.setImageResource(R.drawable.distributer_trim_bottom_btn_highlighted);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
				// With a right margin of 100, half = 10 and a press at x = 500, this stores 590; a
				// move to x = 470 then gives a margin of 120.
				rangeBar.timelineEndMargin = (params.rightMargin  + x) - half;

				break;
			}

			case MotionEvent.ACTION_UP:
				rangeBar.endMarkerImg.setImageResource(R.drawable.distributer_trim_bottom_btn);
				if(rangeBar.rangeListener != null)
					rangeBar.rangeListener.onRangeTouchEnd();
			case MotionEvent.ACTION_CANCEL: {
				break;
			}

			case MotionEvent.ACTION_MOVE: {

				int margin=(rangeBar.timelineEndMargin) - x;

				// The end time is the distance from the bar's left edge to the marker center times
				// scale: width 1000, margin 190, half 10 and scale 0.05 give 40.
				double newToRange=(rangeBar.timelineWidth - (margin + half)) * rangeBar.scale;

				// A move past the video end is ignored, and marker and range stay unchanged.
				if(newToRange > rangeBar.videoLength)
					break;

				double newFromRange = rangeBar.rangeStart;

				// A span that is too short raises the end time to rangeStart + minRange, while the
				// marker margin still comes from the finger.
				if (newToRange - newFromRange < rangeBar.minRange) {
					newToRange = rangeBar.rangeStart + rangeBar.minRange;
				}

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
				params.rightMargin = margin;
				v.setLayoutParams(params);
				v.requestLayout();

				rangeBar.rangeEnd = newToRange;
				// Past maxRange the start follows the end, and its marker is placed at rangeStart
				// / scale - half.
				if(rangeBar.rangeEnd < rangeBar.videoLength && (rangeBar.rangeEnd - rangeBar.rangeStart) > rangeBar.maxRange)
				{
					rangeBar.rangeStart = rangeBar.rangeEnd - rangeBar.maxRange;
					int leftMarginPx = (int)(rangeBar.rangeStart  / rangeBar.scale) - half;

					RelativeLayout.LayoutParams startParams = (RelativeLayout.LayoutParams) rangeBar.startMarker.getLayoutParams();
					startParams.leftMargin = leftMarginPx;

					rangeBar.startMarker.setLayoutParams(startParams);
					rangeBar.startMarker.requestLayout();
				}

				if (rangeBar.rangeListener != null)
					rangeBar.rangeListener.onRangeChanged(rangeBar.rangeStart,rangeBar.rangeEnd);

				break;
			}
		}
		rangeBar.updateInnerLine();

		return true;
	}
}
