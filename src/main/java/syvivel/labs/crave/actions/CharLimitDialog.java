package syvivel.labs.crave.actions;

import android.content.Context;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.MembersCallback;
import syvivel.labs.crave.videotrimmer.TrimmerConfiguration;

/**
 * The constructor removes "saved_trimming_status", so a ShareController created afterwards starts
 * with an empty trim map.
 */
public class CharLimitDialog
  extends DistributorPresenter2
{
  public CharLimitDialog(Context paramContext, MembersCallback paramMembersCallback)
  {
    super(paramContext, paramMembersCallback, "video");
    clearSavedTrimStatus();
  }
  
  /**
   * This only removes the stored trimming status if it is present. commit() writes it
   * synchronously.
   */
  private void clearSavedTrimStatus()
  {
    if (CraveApplication.getPreferences().contains("saved_trimming_status")) {
      CraveApplication.getPreferences().edit().remove("saved_trimming_status").commit();
    }
  }
  
  /**
   * Returns null when no unselected account's platform limit is exceeded by the title length.
   * Otherwise it returns a builder with continue and cancel buttons. Each platform is named at
   * most once, however many accounts it has.
   */
  public com.afollestad.materialdialogs.MaterialDialog.Builder buildCharLimitDialog(Context paramContext, String paramString1, String paramString2, List<SocialAccount> paramList)
  {
    int i = paramString1.length();
    paramString2.length();
    String str1 = paramContext.getResources().getString(R.string.video_distributor_char_limit_title);
    String str2 = paramContext.getResources().getString(R.string.video_distributor_char_limit_message);
    StringBuilder localStringBuilder1 = new StringBuilder();
    localStringBuilder1.append(str2).append(" ");
    boolean twitterOverLimit = false;
    boolean youtubeOverLimit = false;
    boolean facebookOverLimit = false;
    int overLimitCount = 0;
    // Title length limits: YouTube 70, Facebook 90, Twitter 116 characters
    for (int i1 = 0; i1 < paramList.size(); i1++)
    {
      SocialAccount localSocialAccount = paramList.get(i1);
      if (!localSocialAccount.isSelected()) {
        // Only the title length is checked. A 100-character title exceeds the YouTube (70) and
        // Facebook (90) limits but not Twitter (116).
        if ((localSocialAccount.getPlatform().equals("youtube")) && (!youtubeOverLimit) && (i > 70))
        {
          youtubeOverLimit = true;
          overLimitCount++;
        }
        else if ((localSocialAccount.getPlatform().equals("facebook")) && (!facebookOverLimit) && (i > 90))
        {
          facebookOverLimit = true;
          overLimitCount++;
        }
        else if ((localSocialAccount.getPlatform().equals("twitter")) && (!twitterOverLimit) && (i > 116))
        {
          twitterOverLimit = true;
          overLimitCount++;
        }
      }
    }
    if (youtubeOverLimit) {
      localStringBuilder1.append(" ").append(paramContext.getString(R.string.video_distributor_char_limit_youtube));
    }
    // Separators depend on which platforms are listed. With all three, the text reads "YouTube,
    // Facebook & Twitter" in their string resources.
    if (facebookOverLimit)
    {
      if ((youtubeOverLimit) && (twitterOverLimit)) {
        localStringBuilder1.append(", ");
      } else if (youtubeOverLimit) {
        localStringBuilder1.append(" & ");
      } else {
        localStringBuilder1.append(" ");
      }
      localStringBuilder1.append(paramContext.getString(R.string.video_distributor_char_limit_facebook));
    }
    if (twitterOverLimit)
    {
      if ((youtubeOverLimit) && (facebookOverLimit)) {
        localStringBuilder1.append(" & ");
      } else if ((!youtubeOverLimit) && (!facebookOverLimit)) {
        localStringBuilder1.append(" ");
      } else {
        localStringBuilder1.append(" & ");
      }
      localStringBuilder1.append(paramContext.getString(R.string.video_distributor_char_limit_twitter));
    }
    StringBuilder localStringBuilder2 = localStringBuilder1.append(" ").append(paramContext.getString(R.string.video_distributor_char_limit_message_closure));
    // The closure is appended before this check. A null result means there is nothing to warn
    // about.
    if ((!twitterOverLimit) && (!facebookOverLimit) && (!youtubeOverLimit)) {
      return null;
    }
    return new com.afollestad.materialdialogs.MaterialDialog.Builder(paramContext).title(str1).content(localStringBuilder2.toString()).positiveText(R.string.error_continue).negativeText(R.string.cancel_button).positiveColor(paramContext.getResources().getColor(R.color.feed_pager_tab_background));
  }
  
  /**
   * Builds one configuration per account, in list order, whatever its selection state.
   */
  public List<TrimmerConfiguration> buildTrimmerItems(List<SocialAccount> paramList)
  {
    List<TrimmerConfiguration> localArrayList = new ArrayList<>();
    for (int i = 0; i < paramList.size(); i++)
    {
      SocialAccount localSocialAccount = paramList.get(i);
      localArrayList.add(new TrimmerConfiguration(localSocialAccount));
    }
    return localArrayList;
  }
}
