/*
 * Queues a profile and a share step for from and, when present, for to, then ArtistBuilder and
 * RecordBuilder steps; a null bundle adds no steps.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.ChatBundle;
import syvivel.labs.crave.network.builder.ArtistBuilder;
import syvivel.labs.crave.network.builder.ProfileBuilder;
import syvivel.labs.crave.network.builder.RecordBuilder;
import syvivel.labs.crave.network.builder.ShareBuilder;

public class ChatSequence extends SequenceTask {

    public ChatSequence(ChatBundle bundle) {
        super(bundle);

        if (bundle != null) {
            addStep(new ProfileBuilder(bundle.from), 0.2);
            addStep(new ShareBuilder(bundle.from), 0.2);
            // With to set, the weights add up to 1.0; without it they add up to 0.6.
            if (bundle.to != null) {
                addStep(new ProfileBuilder(bundle.to), 0.2);
                addStep(new ShareBuilder(bundle.to), 0.2);
            }
            addStep(new ArtistBuilder(bundle, bundle.from, bundle.to), 0.1);
            addStep(new RecordBuilder(bundle), 0.1);
        }

    }
}
