// Stand-in for the Google IMA SDK's AdDisplayContainer (not served).
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/** Ads never load, so the player and container are not kept. */
public class AdDisplayContainer {
    public void setPlayer(VideoAdPlayer player) {
    }

    public void setAdContainer(ViewGroup adContainer) {
    }
}
