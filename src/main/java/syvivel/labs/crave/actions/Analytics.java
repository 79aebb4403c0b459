package syvivel.labs.crave.actions;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.network.analytics.AnalyticsRequest;
import syvivel.labs.crave.util.CraveLog;

public class Analytics
  extends BaseRequest
{
  private static Analytics instance;
  // Events are collected here and sent once bulkSize is reached
  private static JSONArray events;
  private final int bulkSize = 20;
  private final String actionTypeKey = "action_type";
  private final String contentIdentKey = "content_ident";
  
  private Analytics()
  {
    // events is static but is only reset here. getInstance constructs Analytics once.
    events = new JSONArray();
  }
  
  public static Analytics getInstance()
  {
    if (instance == null) {
      instance = new Analytics();
    }
    return instance;
  }
  
  private void sendPendingEvents()
  {
    if ((events != null) && (events.length() > 0))
    {
      AnalyticsRequest localAnalyticsRequest = AnalyticsRequest.create(events);
      // A fresh array replaces the batch before sending, so events logged while it is in flight
      // join the next batch.
      events = new JSONArray();
      send(localAnalyticsRequest, new AnalyticsSendCallback(this));
    }
  }
  
  /**
   * Only positive durations are logged. The percentage is a ratio, so 15 of 60 gives "0.25", and a
   * total of 0 gives "Infinity".
   */
  public void logVideoPlayed(String paramString1, String paramString2, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    if (paramInt1 > 0)
    {
      HashMap<String, String> localHashMap = new HashMap<>();
      localHashMap.put("played_duration", String.valueOf(paramInt1));
      localHashMap.put("played_percentage", String.valueOf((double)paramInt1 / paramInt2));
      localHashMap.put("sound", String.valueOf(paramBoolean));
      localHashMap.put("screen", paramString2);
      logEvent("video_play", paramString1, localHashMap);
    }
  }
  
  /**
   * An empty action type is dropped and a null content id is omitted. Extra keys are put last, so
   * they can overwrite action_type or content_ident. The 20th queued event triggers a send.
   */
  public synchronized void logEvent(String paramString1, String paramString2, HashMap<String, String> paramHashMap)
  {
    if (!TextUtils.isEmpty(paramString1))
    {
      JSONObject localJSONObject = new JSONObject();
      try
      {
        localJSONObject.put(this.actionTypeKey, paramString1);
        if (paramString2 != null) {
          localJSONObject.put(this.contentIdentKey, paramString2);
        }
        if (paramHashMap != null) {
          for (String str : paramHashMap.keySet()) {
            localJSONObject.put(str, (String)paramHashMap.get(str));
          }
        }
        events.put(localJSONObject);
        CraveLog.logMessage("Analytics bulk size: " + events.length());
        if (events.length() >= this.bulkSize) {
          sendPendingEvents();
        }
      }
      catch (JSONException localJSONException)
      {
        CraveLog.logException(localJSONException);
      }
    }
  }
  
  /**
   * Sends whatever is queued, even below the bulk size.
   */
  public void flush()
  {
    sendPendingEvents();
  }
}
