/*
 * Rebuilds PushNotification objects from a Parcel for Android's Parcelable mechanism. A
 * JSONException while reading is logged and yields null instead of an object.
 */
package syvivel.labs.crave.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

import syvivel.labs.crave.util.CraveLog;

final class PushNotificationCreator implements Parcelable.Creator<PushNotification> {
    public PushNotification createFromParcel(Parcel in) {
	try {
	    return new PushNotification(in);
	} catch (JSONException e) {
	    CraveLog.logException(e);
	    return null;
	}
    }

    public PushNotification[] newArray(int size) {
	return new PushNotification[size];
    }
}
