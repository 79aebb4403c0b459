// Stand-in for the missing parts of the io.lanbevio broadcast SDK: the SDK's settings and its listener.
package io.lanbevio.sdk;

import android.content.Context;

import io.lanbevio.sdk.av.BroadcastListener;
import io.lanbevio.sdk.crave.BroadcasterConfiguration;

public class Lanbevio {
    private static BroadcasterConfiguration configuration;
    private static BroadcastListener broadcastListener;

    /** Kept for the next Broadcaster. */
    public static void setupFromBroadcasterConfiguration(Context context, BroadcasterConfiguration config) {
        configuration = config;
    }

    public static BroadcasterConfiguration getBroadcasterConfiguration() {
        return configuration;
    }

    public static BroadcastListener getBroadcastListener() {
        return broadcastListener;
    }

    public static void setBroadcastListener(BroadcastListener listener) {
        broadcastListener = listener;
    }
}
