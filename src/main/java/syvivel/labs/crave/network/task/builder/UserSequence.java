/*
 * Runs a nested MediaSequence over the bundle's media, then a SessionBuilder step for its profile,
 * each worth half.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.UserBundle;
import syvivel.labs.crave.network.builder.SessionBuilder;

public class UserSequence extends SequenceTask {

    public UserSequence(UserBundle bundle) {
        super(bundle);
        addStep(new MediaSequence(bundle.media), 0.5);
        addStep(new SessionBuilder(bundle.profile), 0.5);
    }
}
