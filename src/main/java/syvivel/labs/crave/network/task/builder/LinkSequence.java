/*
 * Queues steps for a share bundle: profile, share and playlist steps when its media has a file,
 * then a channel step and a record step.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.ShareBundle;
import syvivel.labs.crave.network.builder.ChannelBuilder;
import syvivel.labs.crave.network.builder.PlaylistBuilder;
import syvivel.labs.crave.network.builder.ProfileBuilder;
import syvivel.labs.crave.network.builder.RecordBuilder;
import syvivel.labs.crave.network.builder.ShareBuilder;

public class LinkSequence extends SequenceTask {

    public LinkSequence(ShareBundle bundle) {
        super(bundle);

        if (bundle != null) {
            // Media steps need both media and its file; without them the remaining weights add up
            // to 0.4 instead of 1.0.
            if (bundle.media != null && bundle.media.file != null) {
                addStep(new ProfileBuilder(bundle.media), 0.2);
                addStep(new ShareBuilder(bundle.media), 0.2);
                addStep(new PlaylistBuilder(bundle, bundle.media), 0.2);
            }
            addStep(new ChannelBuilder(bundle, bundle.media), 0.2);
            addStep(new RecordBuilder(bundle), 0.2);
        }

    }
}
