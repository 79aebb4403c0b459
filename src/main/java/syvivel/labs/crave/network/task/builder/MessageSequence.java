/*
 * Queues a profile and a share step for the sender and, when present, for the recipient, then
 * AlbumBuilder and RecordBuilder steps; a null bundle adds no steps.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.MessageBundle;
import syvivel.labs.crave.network.builder.AlbumBuilder;
import syvivel.labs.crave.network.builder.ProfileBuilder;
import syvivel.labs.crave.network.builder.RecordBuilder;
import syvivel.labs.crave.network.builder.ShareBuilder;

public class MessageSequence extends SequenceTask {

    public MessageSequence(MessageBundle bundle) {
        super(bundle);

        if (bundle != null) {
            addStep(new ProfileBuilder(bundle.sender), 0.2);
            addStep(new ShareBuilder(bundle.sender), 0.2);
            // With a recipient, the weights add up to 1.0; without one they add up to 0.6.
            if (bundle.recipient != null) {
                addStep(new ProfileBuilder(bundle.recipient), 0.2);
                addStep(new ShareBuilder(bundle.recipient), 0.2);
            }
            addStep(new AlbumBuilder(bundle, bundle.sender, bundle.recipient), 0.1);
            addStep(new RecordBuilder(bundle), 0.1);
        }
    }

}
