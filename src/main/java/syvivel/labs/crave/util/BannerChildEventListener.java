/*
 * Turns Firebase child events into one onReady call on FirebaseBannerLoader's listener. Additions,
 * changes and removals all trigger that call without passing any snapshot data. Moves are ignored,
 * and a cancelled listen is only logged.
 */
package syvivel.labs.crave.util;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;

/**
 * Any change under the banners node tells the loader's listener, if one is set, to load the banner.
 */
class BannerChildEventListener implements ChildEventListener
{
    final FirebaseBannerLoader loader;

    BannerChildEventListener(FirebaseBannerLoader bannerLoader)
    {
        loader = bannerLoader;
    }

    private void notifyListener()
    {
        // Reads loader.listener at each event instead of keeping a copy, so a listener set after
        // registration still hears later changes and a cleared one is skipped.
        if (loader.listener != null)
        {
            loader.listener.onReady();
        }
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) { notifyListener(); }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) { notifyListener(); }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) { notifyListener(); }

    /**
     * Moves only reorder children, so they raise no onReady.
     */
    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) { }

    @Override
    public void onCancelled(FirebaseError error)
    {
        // The loader's listener is not told of the cancellation.
        CraveLog.logMessage("banners: " + error);
    }
}
