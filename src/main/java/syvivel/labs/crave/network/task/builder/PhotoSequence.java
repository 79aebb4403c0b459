/*
 * Queues profile, share, playlist and record steps for a photo bundle with weights 0.1, 0.6, 0.1
 * and 0.2, which add up to 1; a null bundle adds no steps.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.builder.PlaylistBuilder;
import syvivel.labs.crave.network.builder.ProfileBuilder;
import syvivel.labs.crave.network.builder.RecordBuilder;
import syvivel.labs.crave.network.builder.ShareBuilder;

public class PhotoSequence extends SequenceTask {

    public PhotoSequence(PhotoBundle bundle) {
        super(bundle);

        if (bundle != null) {
            addStep(new ProfileBuilder(bundle.photo), 0.1);
            addStep(new ShareBuilder(bundle.photo), 0.6);
            addStep(new PlaylistBuilder(bundle, bundle.photo), 0.1);
            addStep(new RecordBuilder(bundle), 0.2);
        }
    }

}
