/*
 * Checks the collaboration slots when Next is pressed and, if they are ready, starts the upload
 * screen with the segments to send. There are three cases: with no entity and an empty slot, a
 * dialog explains the slots must be filled; with no empty slot, segments, positions and durations
 * are gathered and the upload starts; with an entity and empty slots, nothing happens. Each step
 * is logged to Crashlytics.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.HashSet;

import syvivel.labs.crave.activities.uploadcontent.UploadVideoColabActivity;
import syvivel.labs.crave.colab.VideoColabItem;
import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.CollabChild;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;

/**
 * Handles next clicks.
 */
class VideoColabNextClickListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    VideoColabNextClickListener(VideoColabActivity parent) {
        activity = parent;
    }

    @Override public void onClick(View view) {
        Crashlytics.log(1, "VideoCollab",
                "Next button clicked.");

        if (!activity.hasEntity && activity.adapter.hasEmptySlots()) {
            Helpers.showThreeButtonDialog(activity,
                    R.string.next_error_collab_title,
                    R.string.next_error_collab,
                    R.string.error_ok,
                    null);
        } else if (!activity.adapter.hasEmptySlots()) {
            // videoSlotsNum counts every slot, including ones the original collab already fills,
            // while videoSlots below may hold fewer.
            int videoSlotsNum = activity.adapter.getSegments().size();
            Crashlytics.log(1, "VideoCollab", "Video slots num: "
                    + videoSlotsNum);
            String positionsStr = activity.adapter.getSegmentPositions();
            Crashlytics.log(1, "VideoCollab", "Positions string: "
                    + positionsStr);
            String durationsStr = activity.adapter.getDurationsText();
            Crashlytics.log(1, "VideoCollab", "Durations string: "
                    + durationsStr);

            // With an entity_id extra only new segments are sent, and without one all segments are
            // sent.
            String entityId = activity.getIntent().getStringExtra(
                    "entity_id");

            Crashlytics.log(1, "VideoCollab", "Entity Id: " +
                    entityId);

            ArrayList<VideoColabSegment> videoSlots = new ArrayList<>();

            if (entityId != null) {
                StreamEntity streamEntity = EntityRegistry.getItem(entityId);

                if (streamEntity != null) {
                    // The cast requires the registered entity's media to be a Collab, and any
                    // other media type throws ClassCastException here.
                    Collab originalEntity = (Collab) streamEntity.getMedia();
                    // Holds the positions taken by the original's children; for example, children
                    // at 0 and 2 out of four slots leave slots 1 and 3 eligible.
                    HashSet<Integer> usedChildrenPositions = new HashSet<>();

                    for (CollabChild child : originalEntity.getChildren()) {
                        usedChildrenPositions.add(child.position);
                    }

                    ArrayList<VideoColabSegment> videoSegments =
                            activity.adapter.getSegments();

                    // Only new, recorded segments in slots not taken by the original.
                    for (int i = 0; i < videoSegments.size(); i++) {
                        if (!usedChildrenPositions.contains(i)) {
                            VideoColabSegment videoSegment = videoSegments.get(i);

                            // A free slot with no file path is skipped, so placeholders without a
                            // recording are not sent.
                            if (!TextUtils.isEmpty(videoSegment.getFilePath())) {
                                videoSlots.add(videoSegment);
                            }
                        }

                    }
                }
            } else {
                // All segments are added, with no position or file-path filter.
                videoSlots.addAll(activity.adapter.getSegments());
            }

            String trackUrl = null;

            // The fan slot's video path becomes the track only when an entity is loaded. If the
            // cast or lookup fails, trackUrl stays null and the upload still starts.
            if (activity.hasEntity) {
                try {
                    trackUrl = ((VideoColabItem) (activity.adapter.getItem(
                            activity.adapter.getFanPosition()))).getVideoPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Intent intent = UploadVideoColabActivity.createIntent(
                    activity, activity.hasEntity,
                    videoSlots,
                    videoSlotsNum, positionsStr, durationsStr, entityId,
                    trackUrl, activity.filePath);

            // pendingLoad is set only when an intent was built, just before it is launched with
            // request code 12.
            if (intent != null) {
                activity.pendingLoad = true;
                activity.startActivityForResult(intent,
                        12);
            }
        }
    }
}
