package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Routes replies through BaseRequest, so the session check runs before the caller's callback and
 * onSendFinished runs after it.
 */
class RequestCallback
  implements ResponseCallback
{
  final BaseRequest base;
  final ResponseCallback callback;
  
  RequestCallback(BaseRequest paramBaseRequest, ResponseCallback paramResponseCallback)
  {
    this.base = paramBaseRequest;
    this.callback = paramResponseCallback;
  }
  
  @Override
  public void onError(Exception paramException)
  {
    this.base.handleFailure(paramException, this.callback);
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    this.base.handleResponse(paramJSONObject, this.callback);
  }
}
