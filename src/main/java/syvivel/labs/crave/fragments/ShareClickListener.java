/*
 * Opens a share chooser for a broadcast link when a view is clicked, titled with the
 * share_broadcast string and started from CraveBroadcastFragment.
 */
package syvivel.labs.crave.fragments;

import android.content.Intent;
import android.view.View;

import com.splay.jockiboijonna.R;

import io.lanbevio.sdk.Share;

class ShareClickListener implements View.OnClickListener {
    final CraveBroadcastFragment fragment;

    ShareClickListener(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The tag holds the URL; a null tag does nothing, and a non-String tag fails the cast.
        if (v.getTag() != null) {
            Intent intent = Share.createShareChooserIntentWithTitleAndUrl(fragment.getActivity(),
                    fragment.getString(R.string.share_broadcast), (String) v.getTag());
            fragment.startActivity(intent);
        }
    }
}
