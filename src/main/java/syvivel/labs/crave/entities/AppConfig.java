/*
 * Process-wide holder for channel, region, locale, version, user id and a map of named counts.
 * getInstance creates the single instance lazily on its first call and returns that same instance
 * afterwards.
 */
package syvivel.labs.crave.entities;

import java.util.HashMap;

public class AppConfig {
    private static AppConfig instance;

    private String channel;
    private String region;
    private String locale;
    private String version;
    private String userId;

    private HashMap<String, Integer> counts;

    public static AppConfig getInstance() {
	if (instance == null) {
	    instance = new AppConfig();
	}

	return instance;
    }

    public void setChannel(String channel) {
	this.channel = channel;
    }

    public void setCounts(HashMap<String, Integer> counts) {
	this.counts = counts;
    }

    public String getChannel() {
	return channel;
    }

    public void setRegion(String region) {
	this.region = region;
    }

    public String getRegion() {
	return region;
    }

    public void setLocale(String locale) {
	this.locale = locale;
    }

    public String getLocale() {
	return locale;
    }

    public void setVersion(String version) {
	this.version = version;
    }

    public String getVersion() {
	return version;
    }

    public void setUserId(String userId) {
	this.userId = userId;
    }

    /**
     * Returns 0 both when no map has been set and when the key is missing, so a stored 0 looks the
     * same as an absent key.
     */
    public int getCount(String key) {
	int result = 0;

	if (counts != null) {
	    Integer value = counts.get(key);

	    if (value != null) {
		result = value;
	    }
	}

	return result;
    }

    public String getUserId() {
	return userId;
    }

}
