/*
 * Queues profile, share and playlist steps for a photo bundle's photo with weights 0.25, 0.25 and
 * 0.5; a null bundle adds no steps.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.builder.PlaylistBuilder;
import syvivel.labs.crave.network.builder.ProfileBuilder;
import syvivel.labs.crave.network.builder.ShareBuilder;

public class ShareSequence extends SequenceTask {

    public ShareSequence(PhotoBundle bundle) {
        super(bundle);

        if (bundle != null) {
            addStep(new ProfileBuilder(bundle.photo), 0.25);
            addStep(new ShareBuilder(bundle.photo), 0.25);
            addStep(new PlaylistBuilder(bundle, bundle.photo), 0.5);
        }
    }

}
