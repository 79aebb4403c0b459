/*
 * Callback interface whose single method, onReady, is what callers pass to
 * FirebaseBannerLoader.setListener.
 */
package syvivel.labs.crave.util;

public interface BannerListener
{
    void onReady();
}
