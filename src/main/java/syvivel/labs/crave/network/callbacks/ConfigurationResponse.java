/*
 * Reads app configuration from a successful reply: five required string values and an optional map
 * of ad fill rates. The keys are read in order inside one try, so a missing key stops parsing
 * there and leaves that field and every later one null. The failure is only logged, so hasError
 * stays false.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationResponse extends ApiResponse {
    private String faqUrl;
    private String privacyPolicyUrl;
    private String termsUrl;
    private String communityUrl;
    private String artistPublicEmail;
    private HashMap<String, Integer> adsFillRates = new HashMap<>();

    public ConfigurationResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            JSONObject response = getResponse();

            try {
                faqUrl = response.getString("faq_url");
                privacyPolicyUrl = response.getString("privacy_policy_url");
                termsUrl = response.getString("terms_url");
                communityUrl = response.getString("community_url");
                artistPublicEmail = response.getString("artist_public_email");

                // The ads object is optional; without it the map stays empty rather than null.
                JSONObject adsJson = response.optJSONObject("ads_fill_rates");
                if (adsJson != null) {
                    Iterator<String> keys = adsJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // optInt gives 0 for a value that is not a number, so, for example,
                        // {"feed": "x"} stores feed -> 0 instead of failing.
                        Integer fillRate = adsJson.optInt(key);
                        adsFillRates.put(key, fillRate);
                    }
                }

            } catch (JSONException e) {
                Log.e("ConfigurationResponse", "Error:", e);

            }

        }
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getCommunityUrl() {
        return communityUrl;
    }

    public String getArtistPublicEmail() {
        return artistPublicEmail;
    }

    public HashMap<String, Integer> getAdsFillRates() {
        return adsFillRates;
    }
}
