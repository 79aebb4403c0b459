/*
 * Adds no fields of its own, so only the envelope result, through hasError and getError, is
 * available.
 */
package syvivel.labs.crave.network.callbacks;

import org.json.JSONObject;

public class StatusResponse extends ApiResponse {
    public StatusResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
