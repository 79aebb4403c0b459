/*
 * Prepares a photo share to linked accounts and steps through on-device share dialogs.
 * buildAccountsJson serializes the accounts to post and records whether any of them is on Twitter,
 * which hasTwitter reads back. showShareDialog shows one dialog for the platform at index
 * sharedCount. DistributorDialogCallback advances that counter and calls showShareDialog again
 * until every platform has been offered, then calls the view's onFinished.
 */
package syvivel.labs.crave.actions;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.splay.jockiboijonna.R;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.MembersCallback;

public class DistributorPresenter extends DistributorPresenter2 {
    /**
     * Set only by buildAccountsJson, and false until it runs.
     */
    private boolean hasTwitter = false;
    /**
     * Index of the next platform to offer, advanced by DistributorDialogCallback. Nothing in this
     * class resets it.
     */
    int sharedCount = 0;

    public DistributorPresenter(Context context, MembersCallback view2) {
        super(context, view2, "photo");
    }

    /**
     * Keeps an account only when it is not selected, is shareable and has a non-empty account id.
     * Each kept entry holds account_id and member_id. Returns the JSON array text, "[]" when none
     * pass, or null on a JSONException. For example, [unselected shareable twitter account with an
     * id, selected facebook account] gives one entry and sets hasTwitter to true.
     */
    public String buildAccountsJson(List<SocialAccount> accounts) {
        JSONArray jsonArray = new JSONArray();
        // Reset first so a previous call's result does not carry over.
        hasTwitter = false;
        int i = 0;
        // The loop only ends by returning from inside the try, either at the end of the list or on
        // a JSONException.
        while (true) {
            try {
                int i2 = i;
                if (i2 < accounts.size()) {
                    SocialAccount account = accounts.get(i2);
                    if (!account.isSelected() && account.isShareable() && !TextUtils.isEmpty(account.getAccountId())) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("account_id", account.getAccountId());
                        jsonObject.put("member_id", account.getMemberId());
                        if (account.getPlatform().equals("twitter"))
                            hasTwitter = true;
                        jsonArray.put(jsonObject);
                    }
                    i = i2 + 1;
                } else {
                    return jsonArray.toString();
                }
            } catch (JSONException e) {
                Log.e("DistributorScreen", "Error: " + e);
                return null;
            }
        }
    }

    public void showShareDialog(Context context, File mediaFile, List<SocialAccount> sharableAccounts, List<PlatformAccount> installedFastPlatformList) {
        // When every platform has been offered, or the list is empty, the view is told the run is
        // finished and no dialog is shown.
        if (sharedCount >= installedFastPlatformList.size()) {
            view.onFinished();
            return;
        }
        PlatformAccount shareItem = installedFastPlatformList.get(sharedCount);
        Resources resources = context.getResources();
        String shareLabel;
        String dialogMessage;
        // With no shareable accounts the wording switches to the Instagram-only texts.
        if (sharableAccounts.size() > 0) {
            shareLabel = context.getResources().getString(R.string.distributor_sharing_popup_title);
            dialogMessage = context.getResources().getString(R.string.distributor_sharing_image_popup_message);
        } else {
            shareLabel = context.getResources().getString(R.string.distributor_sharing_popup_title_only_instagram);
            dialogMessage = context.getResources().getString(R.string.distributor_sharing_image_popup_message_only_instagram);
        }
        // Both button labels append the platform name after a space.
        String positiveButton = resources.getString(R.string.distributor_sharing_popup_open) + " " + shareItem.getName();
        String negativeButton = resources.getString(R.string.distributor_sharing_popup_skip) + " " + shareItem.getName();
        // The callback gets this presenter so it can advance sharedCount and call this method
        // again.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(context).title(shareLabel).content(dialogMessage).positiveText(positiveButton).negativeText(negativeButton).positiveColor(context.getResources().getColor(R.color.feed_pager_tab_background)).callback(new DistributorDialogCallback(this, context, mediaFile, shareItem, installedFastPlatformList, sharableAccounts)).show();
    }

    /**
     * Meaningful only after buildAccountsJson has run.
     */
    public boolean hasTwitter() {
        return hasTwitter;
    }
}
