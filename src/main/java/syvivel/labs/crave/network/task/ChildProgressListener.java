/*
 * Connects one child task's callbacks to its parent SequenceTask: success starts the next step,
 * failure aborts the sequence, and progress is turned into a weighted increment of the sequence's
 * total.
 */
package syvivel.labs.crave.network.task;

import syvivel.labs.crave.util.CraveLog;

class ChildProgressListener implements ProgressListener {

    final SequenceTask sequence;
    private WeightedTask step;
    private double lastProgress;

    public ChildProgressListener(SequenceTask sequence, WeightedTask step) {
        this.sequence = sequence;
        this.step = step;
    }

    @Override
    public void onSuccess() {
        sequence.runNext();
    }

    @Override
    public void onProgress(double progress) {
        // Children report cumulative progress, so only the rise since the last report is added;
        // 0.4 then 1.0 at weight 0.3 adds 0.12 then 0.18, and repeats or drops add nothing.
        double deltaProgress = progress - lastProgress;
        if (deltaProgress > 0) {
            lastProgress = progress;
            deltaProgress *= step.getWeight();
            sequence.addProgress(deltaProgress);
            CraveLog.logMessage("progress: " + progress + ", " + step.getWeight());
        }
    }

    @Override
    public void onFailure() {
        sequence.abort();
    }
}
