/*
 * Coordinates sharing a trimmed video. shareToDistributors collects the trim range of each
 * unselected non-crave account into JSON and starts DistributorVideoService. It then goes through
 * the selected platform accounts one at a time, with a dialog for each. currentIndex is shared
 * with SharePopupCallback, which advances it on each button press and calls showSharingDialog
 * again until the list runs out; then the RefreshCallback gets onShareFinished. Trim ranges are
 * kept in trimStatus and can be saved as Gson JSON to the "saved_trimming_status" preference. A
 * saved status is restored only once.
 */
package syvivel.labs.crave.actions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.splay.jockiboijonna.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.RefreshCallback;
import syvivel.labs.crave.services.DistributorVideoService;
import syvivel.labs.crave.videotrimmer.TrimmerContainer;

public class ShareController
  extends BaseRequest
{
  /**
   * Index into selectedAccounts for the next dialog. SharePopupCallback increments it, and nothing
   * in this class resets it, so one controller serves one pass through the accounts.
   */
  int currentIndex;
  RefreshCallback listener;
  /**
   * Maps a key to a two-element {from, to} array. needsTrimming looks keys up by account name.
   */
  private HashMap<String, Double[]> trimStatus;
  
  public ShareController(RefreshCallback listener)
  {
    this.listener = listener;
    this.trimStatus = loadTrimStatus();
    // loadTrimStatus returns null when nothing was saved, so an empty map is used instead and
    // later lookups need not handle null.
    if (this.trimStatus == null) {
      this.trimStatus = new HashMap<>();
    }
  }
  
  /**
   * Once currentIndex passes the last account, finish is reported instead of showing a dialog. An
   * empty serviceAccounts selects the *_only_instagram title and message.
   */
  final void showSharingDialog(Context context, File file, List<TrimmerContainer> containers, List<SocialAccount> serviceAccounts, List<PlatformAccount> selectedAccounts)
  {
    if (this.currentIndex >= selectedAccounts.size())
    {
      this.listener.onShareFinished();
      return;
    }
    PlatformAccount account = selectedAccounts.get(this.currentIndex);
    Resources resources = context.getResources();
    String title;
    String message;
    if (serviceAccounts.size() > 0)
    {
      title = context.getResources().getString(R.string.distributor_sharing_popup_title);
      message = context.getResources().getString(R.string.distributor_sharing_video_popup_message);
    }
    else
    {
      title = context.getResources().getString(R.string.distributor_sharing_popup_title_only_instagram);
      message = context.getResources().getString(R.string.distributor_sharing_video_popup_message_only_instagram);
    }
    String openText = resources.getString(R.string.distributor_sharing_popup_open) + " " + account.getName();
    String skipText = resources.getString(R.string.distributor_sharing_popup_skip) + " " + account.getName();
    // The callback receives every list so it can show the dialog for the next account.
    new com.afollestad.materialdialogs.MaterialDialog.Builder(context).title(title).content(message).positiveText(openText).negativeText(skipText).positiveColor(context.getResources().getColor(R.color.feed_pager_tab_background)).callback(new SharePopupCallback(this, containers, account, file, context, selectedAccounts, serviceAccounts)).show();
  }
  
  // Restores the saved trimming status once and removes it from the preferences
  private HashMap<String, Double[]> loadTrimStatus()
  {
    HashMap<String, Double[]> savedStatus = null;
    if (CraveApplication.getPreferences().contains("saved_trimming_status"))
    {
      com.google.gson.Gson gson = new com.google.gson.Gson();
      String json = CraveApplication.getPreferences().getString("saved_trimming_status", "");
      // The key is removed before parsing, so a saved status is restored at most once, even if
      // parsing then fails.
      CraveApplication.getPreferences().edit().remove("saved_trimming_status").commit();
      if (!TextUtils.isEmpty(json)) {
        // TrimStatusTypeToken supplies the generic HashMap<String, Double[]> type, which Gson
        // cannot infer from a raw class.
        savedStatus = (HashMap<String, Double[]>)gson.fromJson(json, new TrimStatusTypeToken(this).getType());
      }
    }
    return savedStatus;
  }
  
  /**
   * Formats seconds as hh:mm:ss, padding each part to two digits. E.g. 3725 gives hours 1, minutes
   * 62-60=2 and seconds 3725-3720=5, so "01:02:05". Hours above 99 keep all their digits.
   */
  public String formatTime(int totalSeconds)
  {
    String hours = Integer.toString(totalSeconds / 3600);
    String minutes = Integer.toString(totalSeconds / 60 - 60 * Integer.valueOf(hours).intValue());
    String seconds = Integer.toString(totalSeconds - totalSeconds / 60 * 60);
    if (minutes.length() < 2) {
      minutes = "0" + minutes;
    }
    if (seconds.length() < 2) {
      seconds = "0" + seconds;
    }
    if (hours.length() < 2) {
      hours = "0" + hours;
    }
    return hours + ":" + minutes + ":" + seconds;
  }
  
  public void putTrimRange(String key, double from, double to)
  {
    if (this.trimStatus != null) {
      this.trimStatus.put(key, new Double[] { Double.valueOf(from), Double.valueOf(to) });
    }
  }
  
  public void saveTrimStatus()
  {
    // An empty map serializes to "{}", which is not empty, so it is still written.
    String json = new com.google.gson.Gson().toJson(this.trimStatus);
    if (!TextUtils.isEmpty(json)) {
      CraveApplication.getPreferences().edit().putString("saved_trimming_status", json).commit();
    }
  }
  
  public void shareToDistributors(Context context, String filePath, List<TrimmerContainer> containers, String title, String description, boolean exclusive)
  {
    JSONArray accountsJson = new JSONArray();
    // -1 means no crave container was found, and the service receives these values unchanged in
    // that case.
    double craveFrom = -1.0D;
    double craveTo = -1.0D;
    for (TrimmerContainer container : containers)
    {
      double fromSec = container.getTrimmerView().getFrom();
      double toSec = container.getTrimmerView().getTo();
      SocialAccount account = container.getConfiguration().getEntity();
      if (account.getPlatform().equals("crave"))
      {
        craveTo = toSec;
        craveFrom = fromSec;
        // The crave container only supplies craveFrom and craveTo and is never added to the
        // accounts JSON. If there are several crave containers, the last one wins.
        continue;
      }
      try
      {
        // Only accounts with isSelected false go to the service. Selected ones are shared later
        // through the dialogs.
        if (!account.isSelected())
        {
          JSONObject accountJson = new JSONObject();
          accountJson.put("account_id", account.getAccountId());
          accountJson.put("member_id", account.getMemberId());
          accountJson.put("from_sec", fromSec);
          accountJson.put("to_sec", toSec);
          accountsJson.put(accountJson);
        }
      }
      catch (Exception e)
      {
        // A JSON failure reports onShareFailed, but the loop continues and the service is still
        // started.
        if (this.listener != null) {
          this.listener.onShareFailed();
        }
      }
    }
    Intent intent = DistributorVideoService.createIntent(CraveApplication.getAppContext(), new File(filePath), title, description, exclusive, accountsJson.toString(), craveFrom, craveTo);
    // A null intent means the share fails without any dialog.
    if (intent != null)
    {
      CraveApplication.getAppContext().startService(intent);
      // Holds the unselected non-crave accounts sent to the service. showSharingDialog uses only its size.
      List<SocialAccount> serviceAccounts = new ArrayList<>();
      List<PlatformAccount> selectedAccounts = new ArrayList<>();
      for (TrimmerContainer container : containers)
      {
        SocialAccount account = container.getConfiguration().getEntity();
        if ((!account.isSelected()) && (!account.getPlatform().equals("crave"))) {
          serviceAccounts.add(account);
        }
        if ((account.isSelected()) && (!account.getPlatform().equals("crave"))) {
          // Selected non-crave accounts must be PlatformAccount instances, or this cast throws
          // ClassCastException.
          selectedAccounts.add((PlatformAccount)account);
        }
      }
      // With no selected accounts there is nothing to walk through, so finish is reported right
      // after the service starts.
      if (selectedAccounts.isEmpty()) {
        this.listener.onShareFinished();
      } else {
        showSharingDialog(context, new File(filePath), containers, serviceAccounts, selectedAccounts);
      }
    }
    else
    {
      this.listener.onShareFailed();
    }
  }
  
  /**
   * Returns true if any container whose account name has no stored range has a max length below
   * the duration, e.g. a 150-second video and an unsaved account limited to 140. An account with a
   * stored range counts as already trimmed.
   */
  public boolean needsTrimming(List<TrimmerContainer> containers, double duration)
  {
    if ((containers != null) && (this.trimStatus != null))
    {
      Iterator<TrimmerContainer> iterator = containers.iterator();
      while (iterator.hasNext())
      {
        TrimmerContainer container = iterator.next();
        if ((!this.trimStatus.containsKey(container.getConfiguration().getEntity().getName())) && (duration > container.getConfiguration().getMaxLength())) {
          return true;
        }
      }
    }
    return false;
  }
  
  public Double[] getTrimRange(String key)
  {
    // Returning null separates a missing key from a stored range.
    if ((this.trimStatus == null) || (!this.trimStatus.containsKey(key))) {
      return null;
    }
    return this.trimStatus.get(key);
  }
}
