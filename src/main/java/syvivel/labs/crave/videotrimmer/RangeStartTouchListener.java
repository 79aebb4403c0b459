/*
 * Lets the user drag the start marker of a range bar, in the same way as the end marker. A press
 * highlights the marker and records an offset. Each move turns the finger position into a left
 * margin and a start time, kept at least minRange before the end. When the span grows past
 * maxRange, the end is set to start + maxRange and its marker is moved. A lift restores the image
 * and reports the touch end, and every event redraws the inner line.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

// VideoRangeBarView
class RangeStartTouchListener implements View.OnTouchListener {
	final VideoRangeBarView rangeBar;

	RangeStartTouchListener( VideoRangeBarView rangeBar) {
		this.rangeBar=rangeBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int half=v.getMeasuredWidth() / 2;
		int x=(int) event.getRawX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				rangeBar.startMarkerImg.setImageResource(R.drawable.distributer_trim_top_btn_highlighted);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
				// With a left margin of 100, half 10 and a press at x = 300, this stores 210; a
				// move to x = 330 then gives a margin of 120.
				rangeBar.timelineStartMargin = x - params.leftMargin + half;
				break;
			}

			case MotionEvent.ACTION_UP:
				rangeBar.startMarkerImg.setImageResource(R.drawable.distributer_trim_top_btn);
				if(rangeBar.rangeListener != null)
					rangeBar.rangeListener.onRangeTouchEnd();
			case MotionEvent.ACTION_CANCEL: {
				break;
			}

			case MotionEvent.ACTION_MOVE: {

				int margin=x - rangeBar.timelineStartMargin;

				// The start time is the marker center's distance from the left edge times scale:
				// margin 120, half 10 and scale 0.05 give 6.5.
				double newFromRange=((margin + half) * rangeBar.scale);

				// A negative time, from dragging past the left edge, ignores the move.
				if (newFromRange < 0) {
					break;
				}

				double newToRange = rangeBar.rangeEnd;

				if (newToRange - newFromRange < rangeBar.minRange) {
					newFromRange = rangeBar.rangeEnd - rangeBar.minRange;
				}

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
				params.leftMargin = margin;
				v.setLayoutParams(params);
				v.requestLayout();

				rangeBar.rangeStart = newFromRange;
				if(rangeBar.rangeStart > 0 && (rangeBar.rangeEnd - rangeBar.rangeStart) > rangeBar.maxRange)
				{
					rangeBar.rangeEnd = rangeBar.rangeStart + rangeBar.maxRange;
					// The end marker's right margin comes from the time left after the new end:
					// video 60, end 40, scale 0.05 and half 10 give 390 px.
					int rightMarginPx = (int)((rangeBar.videoLength - rangeBar.rangeEnd) /rangeBar.scale - half);

					RelativeLayout.LayoutParams endParams = (RelativeLayout.LayoutParams) rangeBar.endMarker.getLayoutParams();
					endParams.rightMargin = rightMarginPx;

					rangeBar.endMarker.setLayoutParams(endParams);
					rangeBar.endMarker.requestLayout();
				}

				// update listener and the timelime view
				if (rangeBar.rangeListener != null)
					rangeBar.rangeListener.onRangeChanged(rangeBar.rangeStart,rangeBar.rangeEnd);

				break;
			}
		}

		rangeBar.updateInnerLine();

		return true;

	}
}
