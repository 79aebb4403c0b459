package syvivel.labs.crave.activities;

import android.text.TextUtils;

import syvivel.labs.crave.colab.ColabItem;
import syvivel.labs.crave.colab.ColabRecordItem;
import syvivel.labs.crave.colab.VideoColabItem;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.CollabChild;

/**
 * Runnable to populate media segments.
 */
class VideoColabSegmentsRunnable implements Runnable {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Active stream entity.
     */
    final Collab entity;

    /**
     * Creator.
     * @param owner Parent activity.
     * @param media Active stream entity.
     */
    VideoColabSegmentsRunnable(VideoColabActivity owner, Collab media) {
        activity = owner;
        entity = media;
    }

    @Override
    public void run() {
        // Download remote children first; abort with error 13 on failure.
        for (CollabChild child : entity.getChildren()) {
            // Any url starting with "http" counts as remote. Its caption is replaced with the
            // download result.
            if (child.url.startsWith("http") || child.url.startsWith("https")) {
                child.caption = activity.mediaResultHandler.downloadVideo(activity,
                        child.url);

                if (TextUtils.isEmpty(child.caption)) {
                    activity.onImportError(13);
                    return;
                }
            }
        }

        // Every slot starts as a record item. Existing children then overwrite their position, so
        // a child's position must be below getSlotsCount. For duplicate positions, the later child
        // wins.
        ColabItem[] items = new ColabItem[entity.getSlotsCount()];

        for (int i = 0; i < items.length; i++) {
            items[i] = new ColabRecordItem();
        }

        for (CollabChild child : entity.getChildren()) {
            // Built from child.caption for remote children, which holds the download result, and
            // from child.url for others.
            VideoColabItem colabItem = new VideoColabItem(
                    child.url.startsWith("http") ? child.caption : child.url,
                    child.duration);
            colabItem.setExisting(true);
            colabItem.setCreatorPicture(entity.getCreatorPicture());

            items[child.position] = colabItem;
        }

        for (ColabItem item : items) {
            activity.items.add(item);
        }

        // The adapter is notified on the UI thread, after all items have been added.
        activity.runOnUiThread(new VideoColabUpdateRunnable(this));
    }
}
