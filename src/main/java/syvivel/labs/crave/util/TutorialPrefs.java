/*
 * Lazily created singleton that records which tutorials were seen, as boolean flags in the
 * application's preferences under collection_tut_ plus an id.
 */
package syvivel.labs.crave.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import syvivel.labs.crave.CraveApplication;

public class TutorialPrefs {
    public static TutorialPrefs instance;
    public static SharedPreferences preferences;

    private static final String COLLECTION_STRING = "collection_tut_";

    private TutorialPrefs() {
        // The preferences are taken once, when the instance is first built.
        TutorialPrefs.preferences = CraveApplication.getPreferences();
    }

    public static TutorialPrefs getInstance() {

        if (instance == null) {
            synchronized (TutorialPrefs.class) {


                instance = new TutorialPrefs();
            }
        }
        return instance;
    }

    public boolean hasSeenTutorial(String id) {
        if (preferences == null || TextUtils.isEmpty(id)) {
            return false;
        }
        // Only the key's presence is checked, so a stored false would still count as seen.
        return preferences.contains(COLLECTION_STRING + id);
    }

    public void markTutorialSeen(String id) {
        preferences.edit().putBoolean(COLLECTION_STRING+id, true).apply();
    }
}
