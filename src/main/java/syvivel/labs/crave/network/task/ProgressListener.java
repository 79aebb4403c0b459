/*
 * Callbacks a task uses to report cumulative progress, success or failure.
 */
package syvivel.labs.crave.network.task;

public interface ProgressListener {
	
	public void onSuccess();
	public void onProgress(double progress);
	public void onFailure();

}
