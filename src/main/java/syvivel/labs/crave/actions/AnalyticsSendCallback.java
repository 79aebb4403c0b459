/*
 * Receives the result of an Analytics batch upload. On success it writes a log line. The error
 * path produces no output.
 */
package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.CraveLog;

class AnalyticsSendCallback
  implements ResponseCallback
{
  final Analytics analytics;
  
  AnalyticsSendCallback(Analytics analytics)
  {
    this.analytics = analytics;
  }
  
  @Override
  public void onError(Exception e)
  {
    e.toString();
  }
  
  @Override
  public void onSuccess(JSONObject response)
  {
    CraveLog.logMessage("Send completed.");
  }
}
