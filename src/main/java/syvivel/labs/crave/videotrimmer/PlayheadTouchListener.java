/*
 * Handles dragging the end cropper handle across the thumbnail strip to pull the trim end to the
 * left. A press highlights the handle and records a drag offset. Each move turns the finger
 * position into a right margin and an end time, and is rejected if the range would fall below
 * minRange. A lift restores the handle look and animates the range end to the dragged time while
 * the handle slides back to the edge. All state lives in fields of the owning trimmer view, and
 * the listener hears scrub start, each move and scrub end.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

class PlayheadTouchListener implements View.OnTouchListener {
	final VideoTrimmerView trimmerView;

	PlayheadTouchListener( VideoTrimmerView trimmerView) {
		this.trimmerView=trimmerView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// half is half the handle width; after a lift the right margin is never left below -half.
		int half=v.getMeasuredWidth() / 2;
		int x=(int) event.getRawX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				trimmerView.endCropperImg.setImageResource(R.drawable.distributer_trim_circle_indicator_highlighted);
				trimmerView.endCropperLine.setBackgroundColor(Color.WHITE);
				if (trimmerView.trimmerListener != null)
					trimmerView.trimmerListener.onScrubStart();

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
				// Stores margin plus raw x, so a move computes rightDragOffset - x as the new
				// margin: from a margin of 0, dragging 40 px left gives a margin of 40.
				trimmerView.rightDragOffset = params.rightMargin + x;
				break;
			}

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				if (trimmerView.trimmerListener != null)
					trimmerView.trimmerListener.onScrubEnd();

				trimmerView.endCropperImg.setImageResource(R.drawable.distributer_trim_circle_indicator);
				trimmerView.endCropperLine.setBackgroundColor(Color.parseColor("#02B8D4"));

				if (trimmerView.rightMarginPx < 0 - half) {
					trimmerView.rightMarginPx = 0 - half;
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
					params.rightMargin = trimmerView.rightMarginPx;
					v.setLayoutParams(params);
					v.requestLayout();
				}

				double newTo=trimmerView.to;
				// Each pixel of right margin cuts secondsPerPixel from the end: with to = 20, a 50
				// px margin and 0.1 s per px, the new end is 15.
				double newToRange=trimmerView.to - trimmerView.rightMarginPx * trimmerView.secondsPerPixel;

				// The start is shifted by leftMarginPx in the same way.
				double newFromRange=trimmerView.from + trimmerView.leftMarginPx * trimmerView.secondsPerPixel;

				// Moves the range end towards the dragged position and the cropper back to the edge
				Animation animation=new TrimmerAnimation( this,newFromRange, newTo, newToRange, half);

				// The animation is started on the recycler view, but TrimmerAnimation only changes
				// the trimmer's range and the end cropper's margin, not the list itself.
				animation.setDuration(300);
				// Start animating the layout
				trimmerView.recyclerView.startAnimation(animation);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int margin=trimmerView.rightDragOffset - x;

				// Make sure to limit the playhead into the recyclerview region
				if (margin < 0) return true;

				// The listener hears a drag move only when the margin actually changes.
				if (margin != trimmerView.rightMarginPx) {
					if (trimmerView.trimmerListener != null)
						trimmerView.trimmerListener.onDragMoved();
				}

				double newToRange=trimmerView.to - margin * trimmerView.secondsPerPixel;
				Log.d("VideoTrimmer","onTouch: "+ newToRange+"-"+trimmerView.from+" -->"+(newToRange-trimmerView.from));
				// Rejects a move that would leave less than minRange between start and new end, so
				// the handle and margin stay where they were.
				if(newToRange - trimmerView.from < trimmerView.minRange) return true;
				// make sure to update the timeline view and respond to callbacks

				trimmerView.rightMarginPx = margin;

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
				params.rightMargin = trimmerView.rightMarginPx;
				v.setLayoutParams(params);
				v.requestLayout();

				if (trimmerView.trimmerListener != null)
					trimmerView.trimmerListener.onScrubbing(newToRange);

				trimmerView.setCoverPositions(half, 0,trimmerView.rightMarginPx);
			}
		}
		return true;
	}
}
