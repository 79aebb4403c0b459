/*
 * Base for classes that send API requests. send adds the app id, the user token when one exists,
 * the client version and platform headers, then passes the request to NetworkClient wrapped in a
 * RequestCallback. The result comes back through handleResponse or handleFailure. These call the
 * caller's callback and then the onSendFinished hook. Subclasses override the empty onSendStart,
 * onSendFinished and onSessionExpired hooks.
 */
package syvivel.labs.crave.actions;

import java.io.Serializable;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.NetworkClient;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.CraveLog;

public class BaseRequest
  implements Serializable
{
  void handleFailure(Exception e, ResponseCallback callback)
  {
    callback.onError(e);
    onSendFinished();
  }
  
  void handleResponse(JSONObject json, ResponseCallback callback)
  {
    ApiResponse response = new ApiResponse(json);
    // Error 1005 while a user is signed in counts as an expired session: onSessionExpired runs and
    // the caller's callback is not called. Any other error body still goes to onSuccess, so
    // callers must check the JSON themselves.
    if (response.hasError())
    {
      if ((1005 == response.getError().getCode()) && (CraveApplication.getCurrentUser() != null)) {
        onSessionExpired();
      } else {
        callback.onSuccess(json);
      }
    }
    else {
      callback.onSuccess(json);
    }
    onSendFinished();
  }
  
  protected void onSendFinished() {}
  
  protected void onSendStart() {}
  
  protected void onSessionExpired() {}
  
  public void send(RequestBuilder request, ResponseCallback callback)
  {
    if (request != null)
    {
      CraveLog.logMessage("Sending: " + request.toString());
      // The token is sent only when a user with a token exists.
      request.addHeader("X-APP-ID", CraveApplication.getAppId());
      if ((CraveApplication.getCurrentUser() != null) && (CraveApplication.getCurrentUser().getToken() != null)) {
        request.addHeader("X-USERTOKEN", CraveApplication.getCurrentUser().getToken());
      }
      request.addHeader("X-CLIENT-VERSION", CraveApplication.getClientVersion());
      request.addHeader("X-CLIENT-PLATFORM", "android");
      // onSendStart runs only for authenticated requests, but onSendFinished runs after every
      // network result.
      if (request.isAuthenticated()) {
        onSendStart();
      }
      NetworkClient.execute(request, new RequestCallback(this, callback));
      return;
    }
    // A null request fails at once through onError and skips the onSendFinished hook.
    if (callback != null) {
      callback.onError(new Exception("request object is null"));
    }
  }
}
