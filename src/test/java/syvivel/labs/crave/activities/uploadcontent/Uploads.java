package syvivel.labs.crave.activities.uploadcontent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.analytics.ProfilePageRequest;
import syvivel.labs.crave.network.analytics.SocialAuthRequest;
import syvivel.labs.crave.network.analytics.SocialPublishResultsRequest;

/** Media files, gallery picks, posts and artists for the tests of the upload screens. */
public final class Uploads {
    private Uploads() {
    }

    /** Writes a 40x30 JPEG to the path. */
    public static File image(String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new File(path);
    }

    /**
     * A clip of the given length. Robolectric decodes no video, so the size, length and first frame that a real
     * 64x48 clip reports are registered with its MediaMetadataRetriever for the file.
     */
    public static File video(int millis) throws IOException {
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String path = file.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        return file;
    }

    /** The result of a gallery pick of the file: a content Uri whose DATA column holds its path. */
    public static Intent picked(File file) {
        Uri uri = Uri.parse("content://gallery/" + file.getName());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }

            @Override
            public void close() {
            }
        });
        return new Intent().setData(uri);
    }

    /** The user's posts, newest first, as the profile page lists them. */
    public static JSONArray posts(AuthSession user) {
        try {
            return Backend.send(ProfilePageRequest.create(user.getUsername(), null)).getJSONObject("response").getJSONArray("contents");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the user's profile lists a post and returns the newest. */
    public static JSONObject awaitPost(AuthSession user) throws Exception {
        Backend.until(() -> posts(user).length() > 0);
        return posts(user).getJSONObject(0);
    }

    /** Names of the accounts the post went out to, once published. */
    public static JSONArray publishedTo(String cid, int count) throws Exception {
        JSONArray[] success = new JSONArray[1];
        Backend.until(() -> {
            try {
                success[0] = Backend.send(SocialPublishResultsRequest.create(cid)).getJSONObject("response").getJSONArray("success");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return success[0].length() == count;
        });
        JSONArray names = new JSONArray();
        for (int i = 0; i < count; i++) {
            names.put(success[0].getJSONObject(i).getString("name"));
        }
        return names;
    }

    /** Opens a provider's sign-in page as the sign-in view would and returns where it redirects to. */
    public static String signIn(String page) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        connection.setInstanceFollowRedirects(false);
        return connection.getHeaderField("Location");
    }

    /** Signs an artist up (distributor mode) and links an account on each platform. */
    public static AuthSession artist(String name, String... platforms) throws Exception {
        AuthSession fan = Backend.signUp(name);
        AuthSession artist = new AuthSession(new JSONObject().put("token", fan.getToken()).put("username", fan.getUsername())
                .put("is_artist", true));
        CraveApplication.saveSession(artist);
        for (String platform : platforms) {
            signIn(Backend.send(SocialAuthRequest.create(platform)).getJSONObject("response").getString("url"));
        }
        return artist;
    }
}
