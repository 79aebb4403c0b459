/*
 * Process-wide static caches shared by every caller: stream entities keyed by entity id, user
 * profiles by username and collection adapters by screen name, plus two id lists handed out as
 * live objects. Entries persist until removeItem, clearScreens or clearAll, and a put with an
 * existing key replaces the earlier entry.
 */
package syvivel.labs.crave.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.StreamEntityList;
import syvivel.labs.crave.entities.User;

public class EntityRegistry {
    private static Map<String, StreamEntity> items = new HashMap<String, StreamEntity>();
    private static Map<String, User> profiles = new HashMap<>();
    private static List<String> sharedIds = new ArrayList<String>();
    private static Map<String, List<String>> idsByKey = new HashMap<>();
    private static List<String> orderedIds = new ArrayList<String>();
    private static HashMap<String, CollectionAdapter> screens = new HashMap<>();

    public static List<String> getOrderedIds() {
        // Returns the list itself, not a copy, so one caller's additions are seen by every other
        // caller until clearAll.
        return orderedIds;
    }

    public static User getProfile(String username) {
        return profiles.containsKey(username) ? profiles.get(username) : null;
    }

    public static CollectionAdapter getScreen(String screenName) {
        return screens.containsKey(screenName) ? screens.get(screenName) : null;
    }

    public static void putScreen(String screenName, CollectionAdapter c) {
        screens.put(screenName, c);
    }

    public static void putItemList(List<StreamEntity> items) {
        // Both list loaders go through putItem, so null entries are skipped and a duplicate id
        // keeps the last entity.
        for (StreamEntity se : items) {

            putItem(se);
        }
    }

    public static void putItems(StreamEntityList smallCoursesList) {
        for (StreamEntity se : smallCoursesList) {
            putItem(se);

        }
    }

    public static void putProfile(User entry) {
        if (entry != null) {
            // Profiles are keyed by getUsername(); a profile with the same username replaces the
            // stored one.
            profiles.put(entry.getUsername(), entry);
        }
    }

    public static void putItem(StreamEntity se) {
        if (se != null) {
            items.put(se.getEntityId(), se);
        }
    }

    public static List<String> getSharedIds() {
        // Also a live list shared by all callers.
        return sharedIds;
    }

    public static StreamEntity getItem(String key) {
        return items.containsKey(key) ? items.get(key) : null;
    }

    public static boolean containsItem(String contentTag) {
        return contentTag != null && items.containsKey(contentTag);
    }

    public static void clearAll() {
        // Empties every collection, including the adapters; clearScreens drops only the adapters.
        items.clear();
        profiles.clear();
        sharedIds.clear();
        orderedIds.clear();
        idsByKey.clear();
        screens.clear();
    }

    public static void removeItem(String key) {
        if(key != null && items.containsKey(key)){
            items.remove(key);
        }
    }

    public static void clearScreens() {
        screens.clear();
    }
}
