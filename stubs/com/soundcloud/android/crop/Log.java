// Stand-in for android-crop's Log (its classes are not public): error logging to android.util.Log.
package com.soundcloud.android.crop;

public class Log {
    private static final String TAG = "crop";

    public static void e(String msg, Throwable e) {
        android.util.Log.e(TAG, msg, e);
    }

    public static void e(String tag, String msg, Throwable e) {
        android.util.Log.e(tag, msg, e);
    }
}
