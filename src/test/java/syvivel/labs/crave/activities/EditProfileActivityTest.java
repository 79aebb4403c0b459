/*
 * Robolectric tests drive EditProfileActivity against Backend. Before each test, a user signs up,
 * their profile is fetched from the server, and the edit screen is built from an intent carrying
 * that profile. Each test types into fields or clicks buttons, then checks the screen's result and
 * the profile read back through profile(), so a pass means the change reached the server. Gallery
 * answers the image picker with one file path, and letTheAnswersLand calls Backend.quiet after
 * every test.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.uploadcontent.ManageAccountsActivity;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.network.analytics.ProfileRequest;
import syvivel.labs.crave.network.callbacks.ProfileResponse;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    /** The gallery's media store, holding one picked image file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so a test can set it before Robolectric creates the provider; query reads it with
         * no null check, so it must be set before any query arrives.
         */
        static File picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Every query answers with one row holding the picked file's path, whatever the uri or
            // selection; the columns come from the caller, and addRow throws unless exactly one
            // column was asked for.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{picked.getPath()});
            return cursor;
        }

        /**
         * The remaining operations do nothing: no type, no inserts, and nothing deleted or
         * updated.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Session from Backend.signUp; its username keys every profile lookup.
     */
    private AuthSession user;
    private EditProfileActivity edit;

    /**
     * Reads the profile fresh from the server, so assertions see what was saved rather than what
     * the screen holds.
     */
    private User profile() throws Exception {
        return new ProfileResponse(Backend.send(ProfileRequest.create(user.getUsername()))).getProfile();
    }

    /**
     * Hands Backend.until a check that the activity started something, then takes that intent off
     * the queue; peek leaves it queued, get removes it, so a later call sees the next one.
     */
    private Intent next(Activity activity) throws InterruptedException {
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void type(int id, String text) {
        ((EditText) edit.findViewById(id)).setText(text);
    }

    @Before
    public void openEditProfile() throws Exception {
        // The first test expects the form to open as Editor, Tester and the username at
        // example.com, so these values come from this sign-up.
        user = Backend.signUp("Editor");
        // setup() takes the activity through create, start and resume, so its fields are filled
        // before a test reads them.
        edit = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.createIntent(CraveApplication.getAppContext(), profile())).setup().get();
    }

    @Test
    public void savesNameBioAndLocationButNotABadEmail() throws Exception {
        // The container's texts are matched by prefix, so only the first three values and their
        // order count: first name, last name, email.
        assertTrue(Backend.texts((View) edit.findViewById(R.id.editFirstName).getParent())
                .startsWith("Editor\nTester\n" + user.getUsername() + "@example.com\n"));
        // A malformed email must block the save: an "Oops!" dialog appears and the activity keeps
        // running.
        type(R.id.editEmail, "not an email");
        edit.findViewById(R.id.btnSave).performClick();
        Backend.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Oops!", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertFalse(edit.isFinishing());

        // The valid email goes back before the second save so that save does not fail the same
        // check.
        type(R.id.editEmail, user.getUsername() + "@example.com");
        type(R.id.editFirstName, "Edna");
        type(R.id.editBio, "Loves live shows");
        type(R.id.editLocation, "Lisbon");
        edit.findViewById(R.id.btnSave).performClick();
        // A successful save finishes the screen with RESULT_OK; the profile is read back only
        // after that.
        Backend.until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        User saved = profile();
        // Only the first name changed, so the full name joins the new first name to the unchanged
        // last name.
        assertEquals("Edna Tester", saved.getFullName());
        assertEquals("Loves live shows", saved.getBio());
        assertEquals("Lisbon", saved.getLocation());
    }

    @Test
    public void picksAPictureAndACoverFromTheGallery() throws Exception {
        // The picked image is a temporary file with a few bytes written into it. It is registered
        // with Gallery under the "media" authority so the content uri below resolves to its path.
        Gallery.picked = File.createTempFile("picked", ".png");
        Files.write(Gallery.picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The picture and the cover go through the same pick flow, and both are answered with the
        // same gallery uri.
        for (int id : new int[]{R.id.imgProfile, R.id.imgCover}) {
            edit.findViewById(id).performClick();
            Intent pick = next(edit);
            // Each tap must start an ACTION_PICK intent; feeding back RESULT_OK with a media
            // content uri makes the screen query Gallery for the path.
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        }
        // The condition needs both urls non-empty in the session; either one alone would let the
        // other image still be pending.
        Backend.until(() -> !CraveApplication.getSession().getCoverPhoto().isEmpty() && !CraveApplication.getSession().getPicture().isEmpty());
        User saved = profile();
        assertEquals(CraveApplication.getSession().getPicture(), saved.getPicture());
        assertEquals(CraveApplication.getSession().getCoverPhoto(), saved.getCoverPhoto());
        // The picture url ends with the temp file's name, and picture and cover are stored under
        // different urls even though both came from one file.
        assertTrue(saved.getPicture().endsWith(Gallery.picked.getName()));
        assertFalse(saved.getPicture().equals(saved.getCoverPhoto()));
    }

    @Test
    public void settingsOpenTheLinkedAccounts() throws Exception {
        edit.findViewById(R.id.btnSettings).performClick();
        // SettingsActivity is built from the intent the edit screen actually started, so the test
        // follows the real navigation.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, next(edit)).setup().get();
        settings.findViewById(R.id.manageAccountsLayout).performClick();
        Intent accounts = next(settings);
        assertEquals(ManageAccountsActivity.class.getName(), accounts.getComponent().getClassName());
        // Opened from settings, the accounts screen gets no content_type extra.
        assertNull(accounts.getStringExtra("content_type"));
    }

    @Test
    public void supportAndLegalPagesOpenTheConfiguredLinks() throws Exception {
        // Taking the splash's next started activity makes the test wait until the splash has moved
        // on, before any page list is built from the configuration.
        next(Robolectric.setupActivity(SplashActivity.class)); // the splash loads the configuration
        // Rows in the order the two lists show them, support first and then legal; each pairs a
        // title with its link.
        String[][] expected = {{"FAQ", "http://api.example/pages/faq"}, {"Community rules", "http://api.example/pages/community"},
                {"Email support", "mailto:artists@api.example"}, {"Terms of Use", "http://api.example/pages/terms"},
                {"Privacy Policy", "http://api.example/pages/privacy"}};
        // row runs across both lists, so the legal list's first item is checked against the entry
        // after the last support row.
        int row = 0;
        for (int button : new int[]{R.id.btnSupport, R.id.btnLegal}) {
            edit.findViewById(button).performClick();
            Activity pages = Robolectric.buildActivity(PagesActivity.class, next(edit)).setup().get();
            ViewGroup list = pages.findViewById(R.id.pagesList);
            for (int i = 0; i < list.getChildCount(); i++, row++) {
                assertEquals(expected[row][0] + "\n", Backend.texts(list.getChildAt(i)));
                list.getChildAt(i).findViewById(R.id.pageTitle).performClick();
                Intent link = next(pages);
                // A link with no component is an implicit intent: the email row, sent as
                // ACTION_SENDTO with its mailto data.
                if (link.getComponent() == null) {
                    assertEquals(Intent.ACTION_SENDTO, link.getAction());
                    assertEquals(expected[row][1], link.getDataString());
                } else {
                    // Other rows open WebViewActivity, which must load the expected url and hide
                    // its footer.
                    Activity web = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
                    assertEquals(expected[row][1], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
                    assertEquals(View.GONE, web.findViewById(R.id.footerView).getVisibility());
                }
            }
        }
        // The final count proves every expected row was shown; without it, empty lists would pass
        // the loop.
        assertEquals(expected.length, row);
    }

    @After
    public void letTheAnswersLand() throws Exception {
        Backend.quiet();
    }
}
