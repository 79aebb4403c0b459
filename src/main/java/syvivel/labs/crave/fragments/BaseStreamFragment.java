/*
 * Adds a ContentEventListener host interface for stream fragments, captured in onAttach alongside
 * the ProfileActionListener that BaseFragment handles.
 */
package syvivel.labs.crave.fragments;

import android.app.Activity;

import com.soundcloud.android.crop.Log;

import syvivel.labs.crave.listeners.ContentEventListener;

public class BaseStreamFragment extends BaseFragment {
    private ContentEventListener streamServices;

    /**
     * When none was attached, it passes an exception to Log.e and returns null. Callers must handle
     * null.
     */
    public ContentEventListener getStreamServices() {
        if (streamServices != null) {
            return streamServices;
        } else {
            Log.e("BaseStreamFragment", new Exception("Could't find IStreamActivityServices instance. Is the fragment attached to CraveStreamActivity?"));
            return null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement it, streamServices stays null and getStreamServices logs
        // an error and returns null.
        if (activity instanceof ContentEventListener) {
            this.streamServices = (ContentEventListener) activity;
        }
    }

}
