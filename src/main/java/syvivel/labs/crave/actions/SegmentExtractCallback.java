/*
 * Carries the details of a collab upload across the asynchronous SegmentTrimmer step started by
 * UploadPresenter.splitAndUpload, then calls submitColab with the same arguments whichever way
 * trimming ends. The fields are captured at construction and fed to submitColab in its parameter
 * order, with index as the count and subject and tag in the flip and rotate positions.
 */
package syvivel.labs.crave.actions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.services.UploadListener;

class SegmentExtractCallback implements UploadListener {
    final UploadPresenter presenter;
    final File file;
    final int index;
    final String title;
    final String description;
    final String subject;
    final String tag;
    final boolean isPrivate;
    final ArrayList segments;

    SegmentExtractCallback(UploadPresenter presenter, File file, int index, String title, String description, String subject, String tag, boolean isPrivate, ArrayList segments) {
        this.presenter = presenter;
        this.file = file;
        this.index = index;
        this.title = title;
        this.description = description;
        this.subject = subject;
        this.tag = tag;
        this.isPrivate = isPrivate;
        this.segments = segments;
    }

    // Trimming failed: upload the original segments
    @Override
    public void onError(Exception e) {
        this.presenter.submitColab(this.file, this.index, this.segments, this.title, this.description, this.subject, this.tag, this.isPrivate);
    }

    @Override
    public void onSegmentsTrimmed(List<VideoColabSegment> segments) {
        // The trimmer's list replaces the stored one, which is used only on the error path.
        this.presenter.submitColab(this.file, this.index, segments, this.title, this.description, this.subject, this.tag, this.isPrivate);
    }
}
