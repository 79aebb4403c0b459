package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.CraveLog;

/**
 * Send results are not acted on. Errors are discarded, success is only logged, and batches are not
 * resent.
 */
class AnalyticsSendCallback
  implements ResponseCallback
{
  final Analytics analytics;
  
  AnalyticsSendCallback(Analytics paramAnalytics)
  {
    this.analytics = paramAnalytics;
  }
  
  @Override
  public void onError(Exception paramException)
  {
    paramException.toString();
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    CraveLog.logMessage("Send completed.");
  }
}
