/*
 * Adapter that BaseRequest.send passes to NetworkClient. It sends the network result back to the
 * original BaseRequest's handleResponse or handleFailure, together with the caller's callback.
 * This runs the response checks and the onSendFinished hook around the caller's callback.
 */
package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

class RequestCallback
  implements ResponseCallback
{
  final BaseRequest base;
  final ResponseCallback callback;
  
  RequestCallback(BaseRequest base, ResponseCallback callback)
  {
    this.base = base;
    this.callback = callback;
  }
  
  @Override
  public void onError(Exception e)
  {
    this.base.handleFailure(e, this.callback);
  }
  
  @Override
  public void onSuccess(JSONObject response)
  {
    this.base.handleResponse(response, this.callback);
  }
}
