/*
 * Runs its steps one at a time in insertion order; each child is started by giving it a
 * ChildProgressListener, whose success callback starts the next step. Weighted child progress is
 * summed into this task's own progress. Once no steps remain, or after abort, it reports success
 * or failure a single time and refills pending with every step, with progress back at zero.
 */
package syvivel.labs.crave.network.task;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import syvivel.labs.crave.network.task.bundle.TaskBundle;

public class SequenceTask extends ProgressTask {

    private List<WeightedTask> pending = new LinkedList<>();
    private List<WeightedTask> completed = new LinkedList<>();

    private ExecutorService executor = Executors.newFixedThreadPool(5);
    private ArrayList<Object> pendingObjects = new ArrayList<>();

    private double totalProgress;
    private boolean running;
    private boolean aborted;

    public SequenceTask(TaskBundle bundle) {
        super(bundle);
    }

    /**
     * Finishes if nothing remains, else moves the next step to completed and starts it, since
     * setListener runs the child at once.
     */
    final void runNext() {
        if (!tryStart()) {
            WeightedTask weighted = takeNext();
            if (weighted != null) {
                weighted.getTask().setListener(new ChildProgressListener(this, weighted));
            }
        }
    }

    final synchronized void addProgress(double progress) {
        totalProgress += progress;
        notifyProgress(totalProgress);
    }

    private synchronized WeightedTask takeNext() {
        if (pending.isEmpty()) {
            return null;
        }
        WeightedTask childTask = pending.remove(0);
        completed.add(childTask);
        return childTask;
    }

    private synchronized void resetQueue() {
        // Moves any remaining steps to completed, then swaps the lists so pending again holds all
        // steps in their original order.
        while (takeNext() != null) {}
        pending = completed;
        completed = new LinkedList<>();
        totalProgress = 0d;
    }

    final synchronized void abort() {
        aborted = true;
        tryStart();
    }

    private synchronized boolean tryStart() {
        if (!running && (aborted || pending.isEmpty() && pendingObjects.isEmpty())) {
            // All steps are done or one failed: finish only once.
            running = true;
            resetQueue();
            if (aborted) {
                fail();
                return true;
            } else {
                complete();
                return true;
            }
        }
        return false;
    }

    public void addStep(ProgressTask task, double weight) {
        pending.add(new WeightedTask(this, task, weight));
    }

    @Override
    protected boolean execute() {
        runNext();
        return false;
    }

}
