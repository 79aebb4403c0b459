package syvivel.labs.crave.network.task;

import syvivel.labs.crave.network.task.bundle.TaskBundle;
import syvivel.labs.crave.util.CraveLog;

/**
 * Base for a task that reports progress, where 1 means done, and then ends in success or failure.
 */
public abstract class ProgressTask {

    private ProgressListener listener;
    private TaskBundle params;

    public ProgressTask(TaskBundle params) {
        this.params = params;
    }

    /**
     * Set listener as late as possible.
     * REMARK Executes the task once a listener is set.
     */
    public final void setListener(ProgressListener listener) {
        this.listener = listener;
        // Every call starts the task again, so set the listener only once.
        boolean completed = execute();
        // A task that finishes synchronously gets onSuccess here, without a progress of 1.
        if (completed && this.listener != null) {
            this.listener.onSuccess();
        }
    }

    /**
     * Executes the current task.
     * @return true if the task already finished
     */
    protected abstract boolean execute();

    public TaskBundle getParams() {
        return params;
    }

    protected void complete() {
        // With no listener, both the final progress and the success are dropped.
        if (listener != null) {
            // Progress goes to 1 first so a parent sequence counts this step's full weight.
            notifyProgress(1);
            listener.onSuccess();
        }
    }

    protected void fail() {
        if (listener != null) {
            listener.onFailure();
        }
    }

    public void notifyProgress(double progress) {
        CraveLog.logMessage("notifyProgress:" + progress);
        if (listener != null) {
            listener.onProgress(progress);
        }
    }


}
