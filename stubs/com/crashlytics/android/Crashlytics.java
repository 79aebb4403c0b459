// Stand-in for Crashlytics (not served): its log goes to android.util.Log.
package com.crashlytics.android;

public class Crashlytics {
    /** Priorities below Log.VERBOSE are logged as VERBOSE. */
    public static void log(int priority, String tag, String msg) {
        android.util.Log.println(Math.max(priority, android.util.Log.VERBOSE), tag, msg);
    }
}
