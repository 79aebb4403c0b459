/*
 * Queues an EntityBuilder step and then a RecordBuilder step for a comment bundle, each worth half
 * of the sequence's progress.
 */
package syvivel.labs.crave.network.task.builder;

import syvivel.labs.crave.network.task.SequenceTask;
import syvivel.labs.crave.network.task.bundle.CommentBundle;
import syvivel.labs.crave.network.builder.EntityBuilder;
import syvivel.labs.crave.network.builder.RecordBuilder;

public class CommentSequence extends SequenceTask {

    public CommentSequence(CommentBundle bundle) {
        super(bundle);
        addStep(new EntityBuilder(bundle), 0.5);
        addStep(new RecordBuilder(bundle), 0.5);
    }
}
