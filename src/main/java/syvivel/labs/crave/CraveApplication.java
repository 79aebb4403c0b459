package syvivel.labs.crave;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.firebase.client.Config;
import com.firebase.client.Firebase;
import com.splay.jockiboijonna.R;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.FirebaseBannerLoader;

/**
 * The application: holds the signed-in session (kept in the app's preferences), the values of the
 * request headers and the app-wide flags.
 */
public class CraveApplication extends Application {
    private static final String SESSION_KEY = "auth_session";
    private static CraveApplication instance;
    private static AuthSession session;

    private final AppComponent appComponent = new AppComponent();
    private FirebaseBannerLoader bannerNotifier;
    private String currentScreen;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        bannerNotifier = new FirebaseBannerLoader();
        // The banner store is not a firebaseio.com host, so the client wants an authentication
        // server before auth listeners can be added to it.
        Config config = Firebase.getDefaultConfig();
        if (!config.isFrozen()) {
            config.setAuthenticationServer("https://banner-store.example");
        }
        loadSession();
    }

    public static CraveApplication getInstance() { return instance; }

    public static Context getAppContext() { return instance.getApplicationContext(); }

    public static SharedPreferences getPreferences() {
        return instance.getSharedPreferences("crave", Context.MODE_PRIVATE);
    }

    public static void loadSession() {
        String json = getPreferences().getString(SESSION_KEY, null);
        try {
            session = json == null ? null : new AuthSession(new JSONObject(json));
        } catch (JSONException e) {
            session = null;
        }
    }

    public static AuthSession getSession() { return session; }

    public static AuthSession getCurrentUser() { return session; }

    public static AuthSession getCurrentAccount() { return session; }

    /**
     * Makes the session current and stores it; false when there is none or it can't be written.
     */
    public static boolean saveSession(AuthSession authSession) {
        return authSession != null && persist(authSession);
    }

    public static boolean persist(AuthSession authSession) {
        session = authSession;
        try {
            return getPreferences().edit().putString(SESSION_KEY, authSession.toJson().toString()).commit();
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Drops the session and starts over from the launcher, which shows login.
     */
    public static void logout(Activity activity) {
        restart(activity);
    }

    /**
     * Starts the app again from its launcher in a fresh task. The stored session is dropped first:
     * a restart follows an expired session, which the splash would otherwise load again. The cached
     * posts and lists go with it, so the next user's lists start empty, and so does the banner loading
     * (the last one's listener dropped), so the next user's main screen loads the banners anew.
     */
    public static void restart(Activity activity) {
        session = null;
        EntityRegistry.clearAll();
        instance.bannerNotifier.setListener(null);
        instance.bannerNotifier = new FirebaseBannerLoader();
        getPreferences().edit().remove(SESSION_KEY).commit();
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static boolean isCurrentUser(String username) {
        return session != null && session.getUsername().equals(username);
    }

    public static boolean isCurrentUser(User user) {
        return user != null && isCurrentUser(user.getUsername());
    }

    public static boolean isArtist() { return session != null && session.isArtist(); }

    public static boolean isAdmin() { return isArtist(); }

    public static boolean isDistributorMode() { return isArtist(); }

    public static boolean isExclusiveEnabled() { return flag(R.bool.exclusive_enabled) && isArtist(); }

    public static boolean isExclusiveAllowed() { return isExclusiveEnabled(); }

    public static boolean isAdFree() { return flag(R.bool.ad_free); }

    public static boolean shouldShowViewCount() { return flag(R.bool.show_view_count); }

    private static boolean flag(int id) { return instance.getResources().getBoolean(id); }

    public static String getAppId() { return instance.getString(R.string.crave_app_id); }

    public static String getClientId() { return getAppId(); }

    public static String getClientVersion() { return instance.getString(R.string.server_version); }

    public static String getFirebaseRef() { return getAppId(); }

    public AppComponent getAppComponent() { return appComponent; }

    public FirebaseBannerLoader getBannerNotifier() { return bannerNotifier; }

    public void setCurrentScreen(String screen) { currentScreen = screen; }

    public UserListType getUserListType() { return UserListType.REPOSTERS; }

    public String getAvatarUrl() { return session == null ? null : session.getPicture(); }
}
