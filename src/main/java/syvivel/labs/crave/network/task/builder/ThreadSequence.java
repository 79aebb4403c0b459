/*
 * Queues a PhotoBuilder step and then a RecordBuilder step for a link bundle, each worth half of
 * the progress.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.LinkBundle;
import syvivel.labs.crave.network.builder.PhotoBuilder;
import syvivel.labs.crave.network.builder.RecordBuilder;

public class ThreadSequence extends SequenceTask {

    public ThreadSequence(LinkBundle bundle) {
        super(bundle);
        addStep(new PhotoBuilder(bundle), 0.5);
        addStep(new RecordBuilder(bundle), 0.5);
    }
}
