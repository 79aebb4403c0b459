/*
 * Builds preset accounts for two built-in platforms, filling the SocialAccount fields plus an icon
 * resource and an app package name. The platform name is kept in this subclass's own field through
 * the overridden setter and getter, so getPlatform returns the value set here.
 */
package syvivel.labs.crave.entities;

import android.content.Context;

import com.splay.jockiboijonna.R;

public class PlatformAccount extends SocialAccount {
    private int iconResId;

    private String packageName;
    private String displayName;
    private String shortName;

    /**
     * Preset marked selected, valid and active, accepting images and video, with a video range of
     * 3 to 15 seconds. Its name comes from string resources, so it needs a Context.
     */
    public static SocialAccount createInstagram(Context context) {
        PlatformAccount account = new PlatformAccount();

        account.setMemberId("insta_id");
        account.setName(context.getResources().getString(R.string.platform_instagram));
        account.setSelected(true);
        account.setIconResId(R.drawable.distributer_instagram_account_icon);
        account.setValid(true);
        account.setActive(true);
        account.setPackageName("com.instagram.android");
        account.setMediaType("image/*;video/*");
        account.setPlatform("instagram");
        account.setVideoMaxSec(15);
        account.setVideoMinSec(3);
        account.setShortName("unknown");

        return account;
    }

    /**
     * Same preset shape, with an empty package name and a video range of min 2 and max 0. No short
     * name is set.
     */
    public static SocialAccount createCrave(Context context) {
        PlatformAccount account = new PlatformAccount();

        account.setMemberId("crave_id");
        account.setName(context.getResources().getString(R.string.platform_crave));
        account.setSelected(true);
        account.setIconResId(R.drawable.app_icon);
        account.setValid(true);
        account.setActive(true);
        account.setPackageName("");
        account.setMediaType("image/*;video/*");
        account.setPlatform("crave");
        account.setVideoMaxSec(0);
        account.setVideoMinSec(2);

        return account;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Writes to displayName rather than the inherited field, so SocialAccount's own platform field
     * stays null for instances of this class.
     */
    @Override
    public void setPlatform(String platform) {
        this.displayName = platform;
    }

    @Override
    public String getPlatform() {
        return displayName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

}
