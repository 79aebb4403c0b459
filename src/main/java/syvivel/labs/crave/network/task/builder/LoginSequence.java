/*
 * Runs a nested PhotoSequence over the token bundle's payload, then an AuthTokenBuilder step, each
 * worth half.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.task.bundle.TokenBundle;
import syvivel.labs.crave.network.builder.AuthTokenBuilder;

public class LoginSequence extends SequenceTask {

    public LoginSequence(TokenBundle bundle) {
        super(bundle);

        if (bundle != null) {
            // The payload must be a PhotoBundle, or the cast throws ClassCastException.
            addStep(new PhotoSequence((PhotoBundle) bundle.payload), 0.5);
            addStep(new AuthTokenBuilder(bundle), 0.5);
        }

    }
}
