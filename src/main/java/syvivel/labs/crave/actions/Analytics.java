/*
 * Buffers analytics events as JSON objects in one shared instance and uploads them in batches
 * through the inherited send path. logEvent builds each event from an action type, an optional
 * content id and extra string pairs, and adds it to the shared array. Once 20 events are buffered
 * it calls sendPendingEvents; flush sends a smaller batch early. sendPendingEvents swaps in a new
 * array before sending, so events logged during an upload go into the next batch.
 */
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
  /**
   * Created by the first getInstance call and reused after that.
   */
  private static Analytics instance;
  // Events are collected here and sent once bulkSize is reached
  private static JSONArray events;
  private final int bulkSize = 20;
  private final String actionTypeKey = "action_type";
  private final String contentIdentKey = "content_ident";
  
  private Analytics()
  {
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
      AnalyticsRequest request = AnalyticsRequest.create(events);
      // Replacing the array before send gives the request the full batch and leaves an empty
      // buffer for new events.
      events = new JSONArray();
      send(request, new AnalyticsSendCallback(this));
    }
  }
  
  public void logVideoPlayed(String contentId, String screen, int playedDuration, int totalDuration, boolean sound)
  {
    if (playedDuration > 0)
    {
      HashMap<String, String> extras = new HashMap<>();
      extras.put("played_duration", String.valueOf(playedDuration));
      // played_percentage is a fraction from 0 to 1, e.g. 15 of 60 seconds gives "0.25". Because
      // this is double division, a totalDuration of 0 gives "Infinity" instead of throwing.
      extras.put("played_percentage", String.valueOf((double)playedDuration / totalDuration));
      extras.put("sound", String.valueOf(sound));
      extras.put("screen", screen);
      logEvent("video_play", contentId, extras);
    }
  }
  
  /**
   * A null or empty action type drops the event without logging. Extras are written after the
   * fixed keys, so an extra named action_type or content_ident replaces them.
   */
  public synchronized void logEvent(String actionType, String contentId, HashMap<String, String> extras)
  {
    if (!TextUtils.isEmpty(actionType))
    {
      JSONObject event = new JSONObject();
      try
      {
        event.put(this.actionTypeKey, actionType);
        if (contentId != null) {
          event.put(this.contentIdentKey, contentId);
        }
        if (extras != null) {
          for (String key : extras.keySet()) {
            event.put(key, extras.get(key));
          }
        }
        events.put(event);
        CraveLog.logMessage("Analytics bulk size: " + events.length());
        if (events.length() >= this.bulkSize) {
          sendPendingEvents();
        }
      }
      catch (JSONException e)
      {
        CraveLog.logException(e);
      }
    }
  }
  
  /**
   * Sends a partial batch, e.g. 7 buffered events. Does nothing when the buffer is empty.
   */
  public void flush()
  {
    sendPendingEvents();
  }
}
