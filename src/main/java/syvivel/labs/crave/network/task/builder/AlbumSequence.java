/*
 * Queues steps for an album: two for the cover, three for each item, then two closing steps, with
 * weights that add up to 1.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.AlbumBundle;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.builder.ProfileBuilder;
import syvivel.labs.crave.network.builder.QueryBuilder;
import syvivel.labs.crave.network.builder.RecordBuilder;
import syvivel.labs.crave.network.builder.ShareBuilder;
import syvivel.labs.crave.network.builder.TrackBuilder;

public class AlbumSequence extends SequenceTask {

    public AlbumSequence(AlbumBundle bundle) {
        super(bundle);

        if (bundle == null) {
            fail();
            return;
        }

        addStep(new ProfileBuilder(bundle.cover), 0.1);
        addStep(new ShareBuilder(bundle.cover), 0.1);

        // The items share 0.7; each item's sub-weights 0.1+0.8+0.1 make up one stepSize, so with 2
        // items stepSize is 0.35 and each ShareBuilder step weighs 0.28.
        double stepSize = 0.7 / bundle.items.size();
        for (ClipBundle video : bundle.items) {
            addStep(new ProfileBuilder(video.clip), stepSize * 0.1);
            addStep(new ShareBuilder(video.clip), stepSize * 0.8);
            addStep(new TrackBuilder(video, video.clip, bundle.cover), stepSize * 0.1);
        }

        addStep(new QueryBuilder(bundle), 0.05);
        addStep(new RecordBuilder(bundle), 0.05);
    }

}
