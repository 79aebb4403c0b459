/*
 * Trims collab video segments on a background thread. For each real segment with a file, it cuts
 * the source to the requested start-end range widened by a margin of 5.0, swaps the segment's path
 * for the trimmed copy, and rewrites start and end to point at the same span inside it. The list
 * is changed in place and then handed to the UploadListener; on the first IOException it reports
 * onError instead, and later segments are left as they were. The trimmer has to be launched with
 * start, which raises the running flag that run and the loop check.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.util.VideoUtils;

public class SegmentTrimmer extends Thread implements Runnable {

	/**
	 * Edited in place; the same list object is passed to onSegmentsTrimmed.
	 */
	List<VideoColabSegment> segments;

	private boolean running;

	private UploadListener listener;
	
	private Context context;

	public SegmentTrimmer(Context context, List<VideoColabSegment> segments, UploadListener listener) {
		super();

		this.listener = listener;
		this.segments = segments;
		this.context = context;
	}

	private void onSegmentsTrimmed(List<VideoColabSegment> newSegments) {
		
		for(VideoColabSegment segment : newSegments){
			
			if(!running)
				return;
			
			// Mock segments and those without a file stay in the list unchanged.
			if (segment.isMock() || TextUtils.isEmpty(segment.getFilePath()))
				continue;

			Log.d("VideoSegmentsTrimmer", "trimVideos: "
					+ segment.getFilePath());

			try {
				
				double totalDuration = VideoUtils.getVideoDuration(context, new File(segment.getFilePath()));
				double trimMargin = 5.0;
				Log.d("VideoSegmentsTrimmer", "Total video duration -> " + totalDuration + " trimMargin -> " + trimMargin);
				Log.d("VideoSegmentsTrimmer", "---------------------------------");

				double originalTrimStart = segment.getStart();
				double originalTrimEnd = segment.getEnd();
				Log.d("VideoSegmentsTrimmer", "Original trimming -> " + originalTrimStart + " - " + originalTrimEnd);
				
				// Cut with a margin around the requested range, then shift the range into the trimmed file
				double trimStart = originalTrimStart - trimMargin > 0 ? originalTrimStart - trimMargin : 0;
				// Example: a request of 3 to 20 in a 22-long video gives trimStart 0, since 3 - 5
				// is clamped to 0, and trimEnd 22, since 25 is clamped to the total.
				double trimEnd = originalTrimEnd + trimMargin > totalDuration ? totalDuration : originalTrimEnd + trimMargin;

				Log.d("VideoSegmentsTrimmer", "Real trimming -> " + trimStart + " - " + trimEnd);

				Double[] fixedTrim = VideoUtils.getFixedTrimRange(segment.getFilePath(), trimStart, trimEnd);
				Log.d("VideoSegmentsTrimmer", "Fixed trimming -> " + fixedTrim[0] + " - " + fixedTrim[1]);
			
				String trimmedPath = VideoUtils.trimVideo(segment.getFilePath(), trimStart, trimEnd);

				double trimmedVideoDuration = VideoUtils.getVideoDuration(context, new File(trimmedPath));
				// Example: request 10 to 20, fixed range 5 to 25, trimmed file 20 long. realStart
				// = 10 - 5 = 5 and realEnd = 20 - (25 - 20) = 15, so the requested span sits at 5
				// to 15 in the new file.
				double realStart = originalTrimStart - fixedTrim[0];
				double realEnd = trimmedVideoDuration - (fixedTrim[1] - originalTrimEnd);
				
				// With an empty path the segment keeps its original file and range.
				if (!TextUtils.isEmpty(trimmedPath)) {
					
					segment.setFilePath(trimmedPath);
					segment.setStart(realStart);
					segment.setEnd(realEnd);

					Log.d("VideoSegmentsTrimmer",
							"trimVideos: Trimmed: "
									+ segment.getFilePath());
					Log.d("VideoSegmentsTrimmer",
							"trimVideos: Requested trims: "
									+ realStart + " - " + realEnd);
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				
				// The pass ends here, so onSegmentsTrimmed is not called.
				running = false;
				Log.d("VideoSegmentsTrimmer",
						"trimVideos: Error: ", e);
				
				if(listener != null)
					listener.onError(e);
				return;
			}
		}
		
		if(listener != null)
			listener.onSegmentsTrimmed(newSegments);
		
		running = false;
	}

	@Override
	public void run() {
		super.run();
		
		// Without a listener or segments, run returns without trimming.
		if(listener != null && segments != null && running)
			onSegmentsTrimmed(segments);
	}

	@Override
	public synchronized void start() {
		// Set first: run() does nothing unless it sees the flag.
		running = true;

		super.start();
	}
}
