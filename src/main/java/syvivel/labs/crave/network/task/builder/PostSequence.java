/*
 * Queues steps for a post: profile and share steps for its media, five steps for each attachment,
 * then tag-list and record steps, with weights that add up to 1.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.PostBundle;
import syvivel.labs.crave.network.builder.ProfileBuilder;
import syvivel.labs.crave.network.builder.RecordBuilder;
import syvivel.labs.crave.network.builder.ShareBuilder;
import syvivel.labs.crave.network.builder.TagListBuilder;
import syvivel.labs.crave.network.builder.TrackBuilder;

public class PostSequence extends SequenceTask {

    public PostSequence(PostBundle bundle) {
        super(bundle);

        if (bundle == null) {
            fail();
            return;
        }

        addStep(new ProfileBuilder(bundle.media), 0.1);
        addStep(new ShareBuilder(bundle.media), 0.1);

        // Attachments share 0.7; each one's sub-weights 0.1+0.4+0.1+0.3+0.1 make up one stepSize,
        // so with 2 attachments stepSize is 0.35 and each media share step weighs 0.14.
        double stepSize = 0.7 / bundle.attachments.size();
        for (ClipBundle video : bundle.attachments) {
            addStep(new ProfileBuilder(video.media), stepSize * 0.1);
            addStep(new ShareBuilder(video.media), stepSize * 0.4);
            addStep(new ProfileBuilder(video.clip), stepSize * 0.1);
            addStep(new ShareBuilder(video.clip), stepSize * 0.3);
            addStep(new TrackBuilder(video, video.clip, video.media), stepSize * 0.1);
        }

        addStep(new TagListBuilder(bundle), 0.05);
        addStep(new RecordBuilder(bundle), 0.05);
    }

}
