/*
 * Exercises the lists of people who acted on a post, poll, quiz or profile, against the test
 * backend. Star posts a text, a poll and a quiz. Fan then likes, reposts, comments on, votes on,
 * answers and follows Star's content. After a third sign-up, each list screen is opened and the
 * text it shows, its title and then its rows, is compared with what is expected. The followers
 * list is then used to follow back from a row and to open that row's profile.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.CommentCreateRequest;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.ContentLikeRequest;
import syvivel.labs.crave.network.analytics.FileUploadRequest;
import syvivel.labs.crave.network.analytics.FollowRequest;
import syvivel.labs.crave.network.analytics.MediaUploadPollRequest;
import syvivel.labs.crave.network.analytics.PollVoteRequest;
import syvivel.labs.crave.network.analytics.ProfileRequest;
import syvivel.labs.crave.network.analytics.QuizAnswerRequest;
import syvivel.labs.crave.network.analytics.RepostContentRequest;
import syvivel.labs.crave.network.analytics.UploadQuizRequest;
import syvivel.labs.crave.network.analytics.UploadUrlRequest;
import syvivel.labs.crave.network.callbacks.ProfileResponse;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;

@RunWith(RobolectricTestRunner.class)
public class UsersListActivityTest {
    /**
     * Uploads the media first and takes its id from the response. It then creates a post with the
     * given caption that carries that media, and returns the new post's entity id.
     */
    private static String post(String text, RequestBuilder media) throws Exception {
        String id = Backend.send(media).getJSONObject("response").getString("id");
        return new PublishPostResponse(Backend.send(ContentCreateRequest.create(text, id, false))).getPost().getEntityId();
    }

    /**
     * Builds the list screen from the intent the app itself would use, with a target and a list
     * type, and runs its full setup lifecycle so it is already loading when the caller reads it.
     * The target is a content id or a username, and the last intent argument is null here.
     */
    private static UsersListActivity open(String meta, UserListType type) {
        return Robolectric.buildActivity(UsersListActivity.class,
                UsersListActivity.createIntent(RuntimeEnvironment.getApplication(), meta, type, null)).setup().get();
    }

    /** Waits for the list and returns what the user reads on it: its title, then each row's name and username. */
    private static String shown(UsersListActivity list) throws InterruptedException {
        // Rows exist only once a username view has been inflated. Reading any earlier would return
        // only the title.
        Backend.until(() -> list.findViewById(R.id.txtUsername) != null);
        // Each row also renders its follow button's text. Removing that text leaves, for one
        // liker, "Likes\nFan Tester\n" followed by the username and a newline.
        return Backend.texts(list.findViewById(R.id.txtTitle)) + Backend.texts(list.findViewById(R.id.lstUsers)).replace("+\nFollow\n", "");
    }

    @After
    public void settle() throws Exception {
        Backend.quiet();
    }

    @Test
    public void eachListShowsWhoActedAndLeadsToTheirProfiles() throws Exception {
        AuthSession star = Backend.signUp("Star");
        // The poll and quiz options need an image. A temporary file is uploaded to a fresh upload
        // URL, and the returned file id is turned into the option image's address.
        String url = Backend.send(UploadUrlRequest.create()).getJSONObject("response").getString("upload_url");
        String file = Backend.send(FileUploadRequest.create(url, "photo", Uploads.image(File.createTempFile("option", ".jpg").getPath()), null))
                .getJSONObject("response").getString("file_id");
        String image = "http://api.example/files/" + file + "/option.jpg";
        String text = Backend.postText("Star post");
        String poll = post("Poll", MediaUploadPollRequest.create("Tea?", "Yes", "No", image, image, false));
        String quiz = post("Quiz", UploadQuizRequest.create("2+2?", "4", "5", image, image, 1, false));
        // From here the requests are sent as Fan, so each list on Star's content is expected to
        // show Fan's row and only that row.
        AuthSession fan = Backend.signUp("Fan");
        Backend.send(ContentLikeRequest.create(text));
        Backend.send(RepostContentRequest.create(text));
        Backend.send(CommentCreateRequest.create(text, "Hi", "photo", null));
        // The option and answer numbers only need to be accepted. The lists show who acted, not
        // what they chose.
        Backend.send(PollVoteRequest.create(poll, 1));
        Backend.send(QuizAnswerRequest.create(quiz, 2));
        Backend.send(FollowRequest.create(star.getUsername()));
        // The lists are read by a third account that did none of the actions.
        Backend.signUp("Viewer");

        String fanRow = "Fan Tester\n" + fan.getUsername() + "\n";
        assertEquals("Likes\n" + fanRow, shown(open(text, UserListType.LIKERS)));
        assertEquals("Reposts\n" + fanRow, shown(open(text, UserListType.REPOSTERS)));
        assertEquals("Comments\n" + fanRow, shown(open(text, UserListType.COMMENTERS)));
        assertEquals("Votes\n" + fanRow, shown(open(poll, UserListType.VOTERS)));
        assertEquals("Answers\n" + fanRow, shown(open(quiz, UserListType.ANSWERS)));
        // FOLLOWING is given a username rather than a content id, and it lists whom Fan follows.
        assertEquals("Following\nStar Tester\n" + star.getUsername() + "\n", shown(open(fan.getUsername(), UserListType.FOLLOWING)));

        UsersListActivity followers = open(star.getUsername(), UserListType.FOLLOWERS);
        assertEquals("Followers\n" + fanRow, shown(followers));
        // The viewer follows Fan from the row. Waiting for the button's text to read Following
        // ensures the request is done before Fan's profile, fetched as the viewer, is checked for
        // a follow status of 1.
        followers.findViewById(R.id.btnFollow).performClick();
        Backend.until(() -> Backend.texts(followers.findViewById(R.id.btnFollow)).equals("Following\n"));
        assertEquals(1, new ProfileResponse(Backend.send(ProfileRequest.create(fan.getUsername()))).getProfile().getFollowStatus());
        ((View) followers.findViewById(R.id.txtUsername).getParent()).performClick();
        // Tapping the row, which is the parent of its username view, started the profile screen
        // for that row's username.
        Intent profile = shadowOf(followers).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(fan.getUsername(), profile.getStringExtra("username"));
    }
}
