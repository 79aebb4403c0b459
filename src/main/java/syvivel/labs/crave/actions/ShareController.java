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

/**
 * Unselected distributor accounts go to DistributorVideoService in one call. Selected accounts are
 * then shared one dialog at a time. Trim ranges are keyed by account name and survive through
 * preferences.
 */
public class ShareController
  extends BaseRequest
{
  /**
   * currentIndex starts at 0 and is only ever advanced. SharePopupCallback moves it forward after
   * each dialog.
   */
  int currentIndex;
  RefreshCallback listener;
  private HashMap<String, Double[]> trimStatus;
  
  /**
   * The saved status is consumed here. trimStatus is non-null after construction even when nothing
   * was stored.
   */
  public ShareController(RefreshCallback paramRefreshCallback)
  {
    this.listener = paramRefreshCallback;
    this.trimStatus = loadTrimStatus();
    if (this.trimStatus == null) {
      this.trimStatus = new HashMap<>();
    }
  }
  
  /**
   * Once currentIndex passes the last account, finish is reported instead of showing a dialog. An
   * empty paramList1 selects the *_only_instagram title and message.
   */
  final void showSharingDialog(Context paramContext, File paramFile, List<TrimmerContainer> paramList, List<SocialAccount> paramList1, List<PlatformAccount> paramList2)
  {
    if (this.currentIndex >= paramList2.size())
    {
      this.listener.onShareFinished();
      return;
    }
    PlatformAccount localPlatformAccount = paramList2.get(this.currentIndex);
    Resources localResources = paramContext.getResources();
    String str1;
    String str2;
    if (paramList1.size() > 0)
    {
      str1 = paramContext.getResources().getString(R.string.distributor_sharing_popup_title);
      str2 = paramContext.getResources().getString(R.string.distributor_sharing_video_popup_message);
    }
    else
    {
      str1 = paramContext.getResources().getString(R.string.distributor_sharing_popup_title_only_instagram);
      str2 = paramContext.getResources().getString(R.string.distributor_sharing_video_popup_message_only_instagram);
    }
    String str3 = localResources.getString(R.string.distributor_sharing_popup_open) + " " + localPlatformAccount.getName();
    String str4 = localResources.getString(R.string.distributor_sharing_popup_skip) + " " + localPlatformAccount.getName();
    new com.afollestad.materialdialogs.MaterialDialog.Builder(paramContext).title(str1).content(str2).positiveText(str3).negativeText(str4).positiveColor(paramContext.getResources().getColor(R.color.feed_pager_tab_background)).callback(new SharePopupCallback(this, paramList, localPlatformAccount, paramFile, paramContext, paramList2, paramList1)).show();
  }
  
  // Restores the saved trimming status once and removes it from the preferences
  private HashMap<String, Double[]> loadTrimStatus()
  {
    HashMap<String, Double[]> localHashMap = null;
    if (CraveApplication.getPreferences().contains("saved_trimming_status"))
    {
      com.google.gson.Gson localK = new com.google.gson.Gson();
      String str = CraveApplication.getPreferences().getString("saved_trimming_status", "");
      // The key is removed before parsing, so the stored value is consumed even when it is empty.
      CraveApplication.getPreferences().edit().remove("saved_trimming_status").commit();
      if (!TextUtils.isEmpty(str)) {
        localHashMap = (HashMap<String, Double[]>)localK.fromJson(str, new TrimStatusTypeToken(this).getType());
      }
    }
    return localHashMap;
  }
  
  /**
   * Same format as VideoImporter.formatTime. For example, 59 gives "00:00:59".
   */
  public String formatTime(int paramInt)
  {
    String str1 = Integer.toString(paramInt / 3600);
    String str2 = Integer.toString(paramInt / 60 - 60 * Integer.valueOf(str1).intValue());
    String str3 = Integer.toString(paramInt - paramInt / 60 * 60);
    if (str2.length() < 2) {
      str2 = "0" + str2;
    }
    if (str3.length() < 2) {
      str3 = "0" + str3;
    }
    if (str1.length() < 2) {
      str1 = "0" + str1;
    }
    return str1 + ":" + str2 + ":" + str3;
  }
  
  /**
   * Stores [from, to] in seconds and replaces any earlier range for the key. needsTrimming looks
   * keys up by account name.
   */
  public void putTrimRange(String paramString, double paramDouble1, double paramDouble2)
  {
    if (this.trimStatus != null) {
      this.trimStatus.put(paramString, new Double[] { Double.valueOf(paramDouble1), Double.valueOf(paramDouble2) });
    }
  }
  
  /**
   * Writes the whole map as one string. The next ShareController constructor consumes it unless a
   * CharLimitDialog constructor removes it first.
   */
  public void saveTrimStatus()
  {
    String str = new com.google.gson.Gson().toJson(this.trimStatus);
    if (!TextUtils.isEmpty(str)) {
      CraveApplication.getPreferences().edit().putString("saved_trimming_status", str).commit();
    }
  }
  
  public void shareToDistributors(Context paramContext, String paramString1, List<TrimmerContainer> paramList, String paramString2, String paramString3, boolean paramBoolean)
  {
    JSONArray localJSONArray = new JSONArray();
    // The value -1 means no "crave" container was found. The crave range is passed separately and
    // is never placed in the JSON array.
    double craveFrom = -1.0D;
    double craveTo = -1.0D;
    for (TrimmerContainer localTrimmerContainer : paramList)
    {
      double fromSec = localTrimmerContainer.getTrimmerView().getFrom();
      double toSec = localTrimmerContainer.getTrimmerView().getTo();
      SocialAccount localSocialAccount = localTrimmerContainer.getConfiguration().getEntity();
      if (localSocialAccount.getPlatform().equals("crave"))
      {
        craveTo = toSec;
        craveFrom = fromSec;
        continue;
      }
      try
      {
        if (!localSocialAccount.isSelected())
        {
          JSONObject localJSONObject = new JSONObject();
          localJSONObject.put("account_id", localSocialAccount.getAccountId());
          localJSONObject.put("member_id", localSocialAccount.getMemberId());
          localJSONObject.put("from_sec", fromSec);
          localJSONObject.put("to_sec", toSec);
          localJSONArray.put(localJSONObject);
        }
      }
      catch (Exception localException)
      {
        // A JSON failure reports onShareFailed, but the loop continues and the service is still
        // started below.
        if (this.listener != null) {
          this.listener.onShareFailed();
        }
      }
    }
    Intent localIntent = DistributorVideoService.createIntent(CraveApplication.getAppContext(), new File(paramString1), paramString2, paramString3, paramBoolean, localJSONArray.toString(), craveFrom, craveTo);
    if (localIntent != null)
    {
      CraveApplication.getAppContext().startService(localIntent);
      // Holds the unselected non-crave accounts sent to the service. showSharingDialog uses only its size.
      List<SocialAccount> localArrayList1 = new ArrayList<>();
      List<PlatformAccount> localArrayList2 = new ArrayList<>();
      for (TrimmerContainer localTrimmerContainer : paramList)
      {
        SocialAccount localSocialAccount = localTrimmerContainer.getConfiguration().getEntity();
        if ((!localSocialAccount.isSelected()) && (!localSocialAccount.getPlatform().equals("crave"))) {
          localArrayList1.add(localSocialAccount);
        }
        // Selected non-crave accounts must be PlatformAccount instances, or this cast throws.
        if ((localSocialAccount.isSelected()) && (!localSocialAccount.getPlatform().equals("crave"))) {
          localArrayList2.add((PlatformAccount)localSocialAccount);
        }
      }
      if (localArrayList2.isEmpty()) {
        this.listener.onShareFinished();
      } else {
        showSharingDialog(paramContext, new File(paramString1), paramList, localArrayList1, localArrayList2);
      }
    }
    else
    {
      // A null intent means nothing was queued, so no dialogs are shown.
      this.listener.onShareFailed();
    }
  }
  
  /**
   * Returns true when any account has no saved range and the duration exceeds its configuration's
   * max length. For example, a 45 s video with max 30 and no saved range gives true. A null list
   * gives false.
   */
  public boolean needsTrimming(List<TrimmerContainer> paramList, double paramDouble)
  {
    if ((paramList != null) && (this.trimStatus != null))
    {
      Iterator<TrimmerContainer> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        TrimmerContainer localTrimmerContainer = localIterator.next();
        if ((!this.trimStatus.containsKey(localTrimmerContainer.getConfiguration().getEntity().getName())) && (paramDouble > localTrimmerContainer.getConfiguration().getMaxLength())) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Returns null when no range was saved for this key.
   */
  public Double[] getTrimRange(String paramString)
  {
    if ((this.trimStatus == null) || (!this.trimStatus.containsKey(paramString))) {
      return null;
    }
    return this.trimStatus.get(paramString);
  }
}
