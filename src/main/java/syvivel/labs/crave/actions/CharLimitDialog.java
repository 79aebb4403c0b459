/*
 * Presenter for the video distributor screen. On construction it removes any saved trimming
 * status, then offers two builders. buildCharLimitDialog compares the title length with
 * per-platform limits for the given accounts. It returns a MaterialDialog builder that names each
 * platform whose limit the title exceeds, or null if none does. buildTrimmerItems wraps each
 * account in a TrimmerConfiguration for the trimmer screen.
 */
package syvivel.labs.crave.actions;

import android.content.Context;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.MembersCallback;
import syvivel.labs.crave.videotrimmer.TrimmerConfiguration;

public class CharLimitDialog
  extends DistributorPresenter2
{
  public CharLimitDialog(Context context, MembersCallback view)
  {
    super(context, view, "video");
    // Clearing here means a new presenter starts without the trim ranges that
    // ShareController.loadTrimStatus would otherwise restore from "saved_trimming_status".
    clearSavedTrimStatus();
  }
  
  private void clearSavedTrimStatus()
  {
    if (CraveApplication.getPreferences().contains("saved_trimming_status")) {
      // commit writes synchronously, so the key is gone before the next preferences read.
      CraveApplication.getPreferences().edit().remove("saved_trimming_status").commit();
    }
  }
  
  public com.afollestad.materialdialogs.MaterialDialog.Builder buildCharLimitDialog(Context context, String title, String description, List<SocialAccount> accounts)
  {
    int titleLength = title.length();
    description.length();
    String dialogTitle = context.getResources().getString(R.string.video_distributor_char_limit_title);
    String message = context.getResources().getString(R.string.video_distributor_char_limit_message);
    StringBuilder content = new StringBuilder();
    content.append(message).append(" ");
    boolean twitterOverLimit = false;
    boolean youtubeOverLimit = false;
    boolean facebookOverLimit = false;
    int overLimitCount = 0;
    // Title length limits: YouTube 70, Facebook 90, Twitter 116 characters
    for (int i = 0; i < accounts.size(); i++)
    {
      SocialAccount account = accounts.get(i);
      // Only accounts whose isSelected is false are checked. Each platform flag is set at most
      // once, so overLimitCount counts platforms, not accounts. E.g. a 100-character title with
      // two unselected "youtube" accounts and one "facebook" account sets both flags and a count
      // of 2.
      if (!account.isSelected()) {
        if ((account.getPlatform().equals("youtube")) && (!youtubeOverLimit) && (titleLength > 70))
        {
          youtubeOverLimit = true;
          overLimitCount++;
        }
        else if ((account.getPlatform().equals("facebook")) && (!facebookOverLimit) && (titleLength > 90))
        {
          facebookOverLimit = true;
          overLimitCount++;
        }
        else if ((account.getPlatform().equals("twitter")) && (!twitterOverLimit) && (titleLength > 116))
        {
          twitterOverLimit = true;
          overLimitCount++;
        }
      }
    }
    if (youtubeOverLimit) {
      content.append(" ").append(context.getString(R.string.video_distributor_char_limit_youtube));
    }
    // With all three flags the separators build "X, Y & Z": youtube first, facebook after ", ",
    // twitter after " & ". Any two flags are joined by " & ", and a single flag gets a leading
    // space.
    if (facebookOverLimit)
    {
      if ((youtubeOverLimit) && (twitterOverLimit)) {
        content.append(", ");
      } else if (youtubeOverLimit) {
        content.append(" & ");
      } else {
        content.append(" ");
      }
      content.append(context.getString(R.string.video_distributor_char_limit_facebook));
    }
    if (twitterOverLimit)
    {
      if ((youtubeOverLimit) && (facebookOverLimit)) {
        content.append(" & ");
      } else if ((!youtubeOverLimit) && (!facebookOverLimit)) {
        content.append(" ");
      } else {
        content.append(" & ");
      }
      content.append(context.getString(R.string.video_distributor_char_limit_twitter));
    }
    StringBuilder contentWithClosure = content.append(" ").append(context.getString(R.string.video_distributor_char_limit_message_closure));
    // A null result means the title fits every checked platform.
    if ((!twitterOverLimit) && (!facebookOverLimit) && (!youtubeOverLimit)) {
      return null;
    }
    // The builder is returned without being shown, so the caller adds button callbacks and shows
    // it. The positive button continues and the negative one cancels.
    return new com.afollestad.materialdialogs.MaterialDialog.Builder(context).title(dialogTitle).content(contentWithClosure.toString()).positiveText(R.string.error_continue).negativeText(R.string.cancel_button).positiveColor(context.getResources().getColor(R.color.feed_pager_tab_background));
  }
  
  /**
   * Builds one TrimmerConfiguration per account in list order, whether or not the account is
   * selected.
   */
  public List<TrimmerConfiguration> buildTrimmerItems(List<SocialAccount> accounts)
  {
    List<TrimmerConfiguration> items = new ArrayList<>();
    for (int i = 0; i < accounts.size(); i++)
    {
      items.add(new TrimmerConfiguration(accounts.get(i)));
    }
    return items;
  }
}
