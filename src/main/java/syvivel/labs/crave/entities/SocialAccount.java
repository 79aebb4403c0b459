/*
 * Serializable model of a linked social account: identity, token, platform, state flags (active,
 * valid, selected, shareable) and media limits. fromJson builds one from a server object and
 * returns either a fully filled account or null. The setters let PlatformAccount build preset
 * accounts. supportsVideo and supportsImage read the mediaType string, while videoCapable and
 * imageCapable hold the flags from the JSON capabilities.
 */
package syvivel.labs.crave.entities;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialAccount implements Serializable {

    private String name;
    private String picture;
    private String accountId;
    private String memberType;
    private String memberId;
    private String platform;
    private String token;
    private boolean active;
    private boolean shareable;
    /**
     * Starts true, so an account counts as valid until something sets it otherwise.
     */
    private boolean valid = true;
    private boolean selected = false;
    private String mediaType;
    private double videoMaxSec;
    private double videoMinSec;
    /**
     * Public fields that are also set through setters; both default to true.
     */
    public boolean videoCapable = true;
    public boolean imageCapable = true;

    public SocialAccount() {
    }

    /**
     * Returns null for null input. Every key read here except "picture" is required. A missing key
     * or wrong type throws inside the try block, which logs the error and returns null, discarding
     * the partly filled account.
     */
    public static SocialAccount fromJson(JSONObject json) {
        SocialAccount result = null;

        if (json != null) {
            result = new SocialAccount();

            try {
                result.setAccountId(json.getString("account_id"));
                result.setActive(json.getBoolean("is_active"));
                result.setMemberType(json.getString("member_type"));
                result.setPlatform(json.getString("platform"));
                result.setToken(json.getString("token"));
                result.setValid(json.getBoolean("last_valid_check"));
                result.setMemberId(json.getString("member_id"));
                result.setName(json.getString("name"));
                // Fixed to images only, whatever the JSON says, so supportsVideo is false for
                // accounts built here even when video_capable is true.
                result.setMediaType("image/*");

                // The capabilities sit in a nested object that must be present, and all four of
                // its values are required.
                JSONObject mediaCapabilities = json.getJSONObject("media_capabilities");

                result.setImageCapable(mediaCapabilities.getBoolean("image_capable"));
                result.setVideoCapable(mediaCapabilities.getBoolean("video_capable"));
                result.setVideoMaxSec(mediaCapabilities.getDouble("video_max_sec"));
                result.setVideoMinSec(mediaCapabilities.getDouble("video_min_sec"));

                if (json.has("picture")) {
                    result.setPicture(json.getString("picture"));
                }

                // Parsed accounts always start unselected.
                result.setSelected(false);
            } catch (JSONException e) {
                Log.e("SocialAccount", "Error:", e);
                result = null;
            }
        }

        return result;
    }

    public void setVideoMaxSec(double videoMaxSec) {
        this.videoMaxSec = videoMaxSec;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVideoMinSec(double videoMinSec) {
        this.videoMinSec = videoMinSec;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setVideoCapable(boolean videoCapable) {
        this.videoCapable = videoCapable;
    }

    public void setImageCapable(boolean imageCapable) {
        this.imageCapable = imageCapable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPicture() {
        return picture;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public boolean isValid() {
        return valid;
    }

    public String getMemberId() {
        return memberId;
    }

    public boolean isActive() {
        return active;
    }

    public String getMemberType() {
        return memberType;
    }

    public boolean isShareable() {
        return shareable;
    }

    public double getVideoMaxSec() {
        return videoMaxSec;
    }

    public double getVideoMinSec() {
        return videoMinSec;
    }

    public boolean supportsVideo() {
        return mediaType != null && mediaType.contains("video");
    }

    public boolean supportsImage() {
        return mediaType != null && mediaType.contains("image");
    }
}
