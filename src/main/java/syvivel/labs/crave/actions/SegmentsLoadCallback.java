/*
 * Holds the arguments of UploadPresenter.uploadSegments while SegmentTrimmer works, then finishes
 * the upload through submitVideo with either the trimmed segments or the list it was built with.
 * The description field carries the checksum given to uploadSegments and hands it back as
 * submitVideo's checksum argument.
 */
package syvivel.labs.crave.actions;

import java.io.File;
import java.util.List;

import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.services.UploadListener;

class SegmentsLoadCallback implements UploadListener {
    final UploadPresenter presenter;
    final File file;
    final String title;
    final String description;
    final boolean isPrivate;
    final List segments;

    SegmentsLoadCallback(UploadPresenter presenter, File file, String title, String description, boolean isPrivate, List segments) {
        this.presenter = presenter;
        this.file = file;
        this.title = title;
        this.description = description;
        this.isPrivate = isPrivate;
        this.segments = segments;
    }

    // Trimming failed: upload the original segments
    @Override
    public void onError(Exception e) {
        this.presenter.submitVideo(this.file, this.title, this.segments, this.description, this.isPrivate);
    }

    @Override
    public void onSegmentsTrimmed(List<VideoColabSegment> segments) {
        // The trimmed list from the trimmer is used in place of the stored original.
        this.presenter.submitVideo(this.file, this.title, segments, this.description, this.isPrivate);
    }
}
