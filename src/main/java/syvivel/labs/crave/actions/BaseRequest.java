package syvivel.labs.crave.actions;

import java.io.Serializable;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.NetworkClient;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.CraveLog;

/**
 * Subclasses override the hooks. onSendStart runs only for authenticated requests, while
 * onSendFinished runs after every reply or failure.
 */
public class BaseRequest
  implements Serializable
{
  void handleFailure(Exception paramException, ResponseCallback paramResponseCallback)
  {
    paramResponseCallback.onError(paramException);
    onSendFinished();
  }
  
  /**
   * Error 1005 with a logged-in user goes only to onSessionExpired, and the callback is never
   * called. Every other error still reaches onSuccess, so callbacks must check hasError
   * themselves.
   */
  void handleResponse(JSONObject paramJSONObject, ResponseCallback paramResponseCallback)
  {
    ApiResponse localApiResponse = new ApiResponse(paramJSONObject);
    if (localApiResponse.hasError())
    {
      if ((1005 == localApiResponse.getError().getCode()) && (CraveApplication.getCurrentUser() != null)) {
        onSessionExpired();
      } else {
        paramResponseCallback.onSuccess(paramJSONObject);
      }
    }
    else {
      paramResponseCallback.onSuccess(paramJSONObject);
    }
    onSendFinished();
  }
  
  protected void onSendFinished() {}
  
  protected void onSendStart() {}
  
  protected void onSessionExpired() {}
  
  public void send(RequestBuilder paramRequestBuilder, ResponseCallback paramResponseCallback)
  {
    if (paramRequestBuilder != null)
    {
      CraveLog.logMessage("Sending: " + paramRequestBuilder.toString());
      // Headers travel as form fields. The token is sent only when a user with a token exists.
      paramRequestBuilder.addFormField("X-APP-ID", CraveApplication.getAppId());
      if ((CraveApplication.getCurrentUser() != null) && (CraveApplication.getCurrentUser().getToken() != null)) {
        paramRequestBuilder.addFormField("X-USERTOKEN", CraveApplication.getCurrentUser().getToken());
      }
      paramRequestBuilder.addFormField("X-CLIENT-VERSION", CraveApplication.getClientVersion());
      paramRequestBuilder.addFormField("X-CLIENT-PLATFORM", "android");
      if (paramRequestBuilder.isAuthenticated()) {
        onSendStart();
      }
      NetworkClient.execute(paramRequestBuilder, new RequestCallback(this, paramResponseCallback));
      return;
    }
    // For a null request, no hooks run and the error goes straight to the callback, if one is
    // given.
    if (paramResponseCallback != null) {
      paramResponseCallback.onError(new Exception("request object is null"));
    }
  }
}
