/*
 * Base for tasks that make one JSON request: execute asks the subclass for a request, adds app,
 * user, version and platform headers, and hands it to NetworkClient with a ResponseHandler. That
 * handler later calls parseResponse and then complete or fail, so a subclass only builds the
 * request and reads the reply.
 */
package syvivel.labs.crave.network.task;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.NetworkClient;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.task.bundle.TaskBundle;
import syvivel.labs.crave.util.CraveLog;

public abstract class JsonRequestTask extends ProgressTask {

    public JsonRequestTask(TaskBundle params) {
        super(params);
    }

    /**
     * Sends the request immediately. Also sets the headers.
     */
    private void sendRequest(RequestBuilder requestBuilder, ResponseCallback callback) {
        if (requestBuilder != null) {
            CraveLog.logMessage("Sending: " + requestBuilder.toString());
            requestBuilder.addHeader("X-APP-ID", CraveApplication.getAppId());
            if (CraveApplication.getCurrentUser() != null && CraveApplication.getCurrentUser().getUserToken() != null)
                requestBuilder.addHeader("X-USERTOKEN", CraveApplication.getCurrentUser().getUserToken());
            requestBuilder.addHeader("X-CLIENT-VERSION", CraveApplication.getClientVersion());
            requestBuilder.addHeader("X-CLIENT-PLATFORM", "android");
            NetworkClient.execute(requestBuilder, callback);
        } else if (callback != null) { //sanity
            callback.onError(new Exception("request object is null"));
        }
    }

    @Override
    protected boolean execute() {
        sendRequest(buildRequest(), new ResponseHandler(this));
        // Returns false because the outcome arrives later through the handler, not through
        // setListener.
        return false;
    }

    protected abstract boolean parseResponse(JSONObject json);

    protected abstract RequestBuilder buildRequest();

}
