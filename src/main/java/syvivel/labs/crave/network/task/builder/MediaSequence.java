/*
 * Queues profile and share steps for the photo when it has a file, then an ImageBuilder step.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.MediaBundle;
import syvivel.labs.crave.network.builder.ImageBuilder;
import syvivel.labs.crave.network.builder.ProfileBuilder;
import syvivel.labs.crave.network.builder.ShareBuilder;

public class MediaSequence extends SequenceTask {

    public MediaSequence(MediaBundle bundle) {
        super(bundle);

        // With a photo file the weights are 1/4, 1/4 and 1/2; without one, only the 1/2 step
        // remains.
        if (bundle.photo != null && bundle.photo.file != null) {
            addStep(new ProfileBuilder(bundle.photo), 1d / 4);
            addStep(new ShareBuilder(bundle.photo), 1d / 4);
        }

        addStep(new ImageBuilder(bundle), 1d / 2);
    }

}
