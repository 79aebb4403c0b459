/*
 * Receives either the JSONObject of a success or the failing Exception.
 */
package syvivel.labs.crave.network.callbacks;

import org.json.JSONObject;

public interface ResponseCallback {
    void onSuccess(JSONObject response);
    void onError(Exception e);
}
