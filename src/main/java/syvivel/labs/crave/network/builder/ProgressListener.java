/*
 * Adapts the network progress callback to a ShareBuilder, passing each progress value through
 * unchanged.
 */
package syvivel.labs.crave.network.builder;

/**
 * Forwards upload progress to the owning task
 */
class ProgressListener implements syvivel.labs.crave.network.ProgressListener
{
    /**
     * The task that receives every progress value.
     */
    final ShareBuilder owner;

    ProgressListener(ShareBuilder shareBuilder)
    {
        owner = shareBuilder;
    }

    @Override
    public void onProgress(double progress)
    {
        owner.notifyProgress(progress);
    }
}
