/*
 * Turns the "accounts" array of a successful reply into SocialAccount objects through
 * SocialAccount.fromJson, skipping any for which it returns null.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.SocialAccount;

public class SocialAccountsResponse extends ApiResponse {
    private List<SocialAccount> socialAccounts;

    public SocialAccountsResponse(JSONObject jsonObject) {
        super(jsonObject);

        if(!hasError()) {
            // The list is created only on success, so getSocialAccounts returns null when the
            // envelope failed but an empty list when no account parsed.
            socialAccounts = new ArrayList<>();
            try {
                JSONArray jsonArray = getResponse().getJSONArray("accounts");
                for(int i = 0; i < jsonArray.length();i++) {
                    SocialAccount account = SocialAccount.fromJson(jsonArray.getJSONObject(i));
                    if(account != null) {
                        socialAccounts.add(account);
                    }
                }
            } catch (JSONException e) {
                // A missing "accounts" key or a non-object element is only logged, so hasError
                // stays false and the list keeps what was already added.
                Log.e("SocialAccountsResponse", "Error:" + e);
            }
        }
    }

    public List<SocialAccount> getSocialAccounts() {
        return socialAccounts;
    }
}
