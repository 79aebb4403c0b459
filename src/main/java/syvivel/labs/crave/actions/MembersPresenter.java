/*
 * Saves the on/off state of a list of social accounts. updateMembers serializes each account's
 * account_id, member_id and active flag into a JSON array. It posts the array through
 * SocialAccountsRequest2, and ChainCallback handles the reply. A null or empty list calls
 * onSaveComplete at once and sends nothing.
 */
package syvivel.labs.crave.actions;

import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.AccountMembersCallback;
import syvivel.labs.crave.network.analytics.SocialAccountsRequest2;

public class MembersPresenter extends BaseRequest {
    AccountMembersCallback presenterView;

    public MembersPresenter(AccountMembersCallback presenterView) {
        this.presenterView = presenterView;
    }

    /**
     * Posts the serialized list; ChainCallback handles the reply.
     */
    private void saveMembers(String accountsJson) {
        send(SocialAccountsRequest2.create(accountsJson), new ChainCallback(this));
    }

    public void updateMembers(List<SocialAccount> accounts) {
        if (accounts == null || accounts.size() == 0) {
            presenterView.onSaveComplete();
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            // Each account gives one object, for example {"account_id": …, "member_id": …,
            // "state": true} for an active account.
            for (int i = 0; i < accounts.size(); i++) {
                SocialAccount account = accounts.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("account_id", account.getAccountId());
                jsonObject.put("member_id", account.getMemberId());
                jsonObject.put("state", account.isActive());
                jsonArray.put(jsonObject);
            }
            saveMembers(jsonArray.toString());
        } catch (JSONException e) {
            // On a serialization failure nothing is sent and code 55 goes to the view.
            Log.e("MembersPresenter", "Error: " + e);
            presenterView.showError(55);
        }
    }
}
