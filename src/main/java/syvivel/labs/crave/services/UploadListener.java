/*
 * Callbacks through which SegmentTrimmer reports the trimmed segment list or the first trimming
 * error.
 */
package syvivel.labs.crave.services;

import java.util.List;

import syvivel.labs.crave.colab.VideoColabSegment;

public interface UploadListener {
	void onSegmentsTrimmed(List<VideoColabSegment> newSegments);
	void onError(Exception e);
}
