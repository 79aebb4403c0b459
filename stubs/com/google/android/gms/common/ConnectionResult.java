// Stand-in for Google Play services' ConnectionResult (push service not on the build).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
