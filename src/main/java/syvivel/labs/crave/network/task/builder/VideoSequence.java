/*
 * Runs a nested ClipSequence over the token bundle's payload with weight 0.9, then an
 * AuthTokenBuilder step with weight 0.1.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.TokenBundle;
import syvivel.labs.crave.network.builder.AuthTokenBuilder;

public class VideoSequence extends SequenceTask {

    public VideoSequence(TokenBundle bundle) {
        super(bundle);

        if (bundle != null) {
            // The payload must be a ClipBundle, or the cast throws.
            addStep(new ClipSequence((ClipBundle) bundle.payload), 0.9);
            addStep(new AuthTokenBuilder(bundle), 0.1);
        }

    }
}
