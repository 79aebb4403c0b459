package syvivel.labs.crave.colab;

/**
 * onTotalDurationChanged receives the sum of segment durations computed in start().
 */
public interface ColabVideoListener {
    void onTotalDurationChanged(double duration);
    void onProgressChanged(int progress, double totalProgress, double videoProgress);
}
