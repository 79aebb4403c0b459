/*
 * Keeps the trimmer's time window in step with its scrolling thumbnail list. Each scroll shifts
 * from and to by the scrolled pixels times secondsPerPixel, clamped to the video. The scroll state
 * decides whether seeking runs.
 */
package syvivel.labs.crave.videotrimmer;

import android.support.v7.widget.RecyclerView;

class TrimmerScrollListener extends RecyclerView.OnScrollListener {
	final VideoTrimmerView trimmerView;

	TrimmerScrollListener( VideoTrimmerView trimmerView) {
		super();
		this.trimmerView = trimmerView;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// Seeking stops while the user drags the list and starts again when the list settles or
		// goes idle.
		switch (newState) {
			case RecyclerView.SCROLL_STATE_IDLE:
				trimmerView.beginSeeking();
				break;
			case RecyclerView.SCROLL_STATE_DRAGGING:
				trimmerView.endSeeking();
				if (trimmerView.trimmerListener != null)
					trimmerView.trimmerListener.onDragMoved();
				break;
			case RecyclerView.SCROLL_STATE_SETTLING:
				trimmerView.beginSeeking();
				break;
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		trimmerView.scrollOffset+= dx;

		trimmerView.scrollEnd = trimmerView.scrollOffset + trimmerView.recyclerView.getMeasuredWidth();

		// A 30 px scroll at 0.1 s per px moves both ends forward by 3 s; a start below 0.001 snaps
		// to 0.
		trimmerView.from += (trimmerView.secondsPerPixel * dx);
		if(trimmerView.from < 0.001) trimmerView.from = 0;

		trimmerView.to += (trimmerView.secondsPerPixel * dx);
		if(trimmerView.to > trimmerView.videoLength) trimmerView.to = trimmerView.videoLength;

		// A zero-width scroll while the view is not yet visible only marks it visible; every other
		// scroll notifies the listener.
		if (dx == 0 && !trimmerView.visible) {
			trimmerView.visible=true;
		} else {
			trimmerView.notifyListener();
		}
	}
}
