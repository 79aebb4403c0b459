/*
 * Queues profile and share steps for the media and then for the clip, followed by track and record
 * steps; the weights 0.1, 0.3, 0.1, 0.3, 0.1 and 0.1 add up to 1.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.builder.ProfileBuilder;
import syvivel.labs.crave.network.builder.RecordBuilder;
import syvivel.labs.crave.network.builder.ShareBuilder;
import syvivel.labs.crave.network.builder.TrackBuilder;

public class ClipSequence extends SequenceTask {

    public ClipSequence(ClipBundle bundle) {
        super(bundle);
        if (bundle == null) {
            fail();
            return;
        }

        addStep(new ProfileBuilder(bundle.media), 0.1);
        addStep(new ShareBuilder(bundle.media), 0.3);
        addStep(new ProfileBuilder(bundle.clip), 0.1);
        addStep(new ShareBuilder(bundle.clip), 0.3);
        addStep(new TrackBuilder(bundle, bundle.clip, bundle.media), 0.1);
        addStep(new RecordBuilder(bundle), 0.1);
    }

}
