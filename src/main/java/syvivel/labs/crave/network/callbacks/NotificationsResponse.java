/*
 * Turns the required "notifications" array into NotificationGroup objects, one per element in
 * order.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.NotificationGroup;

public class NotificationsResponse extends ApiResponse {
    private List<NotificationGroup> notifications;

    public NotificationsResponse(JSONObject jsonObject) {
        super(jsonObject);

        // The list is created before the error check, so getNotifications returns an empty list
        // rather than null when the envelope failed.
        notifications = new ArrayList<>();

        if (!hasError()) {
            try {
                JSONArray jsonArray = super.getResponse().getJSONArray("notifications");

                // An element that is not an object sets error 1004 and stops the loop, keeping the
                // groups already added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    notifications.add(new NotificationGroup(jsonArray.getJSONObject(i)));
                }

            } catch (JSONException e) {
                Log.e("ActivityResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public List<NotificationGroup> getNotifications() {
        return notifications;
    }


}
