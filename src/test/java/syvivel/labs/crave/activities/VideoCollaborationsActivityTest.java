package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.services.UploadColabCompleteService;
import syvivel.labs.crave.services.UploadColabService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoColabActivityTest.AnyClip.class, qualifiers = "h1600dp")
public class VideoCollaborationsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private File thumbnail() throws Exception {
        return Uploads.image(new File(app.getCacheDir(), "thumb" + System.nanoTime() + ".jpg").getPath());
    }

    private static String name(ListView list, int item) {
        return ((TextView) list.getChildAt(item).findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void listsTheFansTakesOnACollab() throws Exception {
        AuthSession artist = Backend.signUp("Artist");
        // What the collab screens hand to the upload services: the artist's clip with a slot left for fans.
        ArrayList<VideoColabSegment> artistPart = new ArrayList<>(Arrays.asList(
                new VideoColabSegment(0, VideoColabActivityTest.clip().getPath(), 0, 3), VideoColabSegment.createMock(1, 11)));
        Robolectric.buildService(UploadColabService.class, UploadColabService.createIntent(app, thumbnail(), 2, artistPart,
                "0", "3.0,3.0", "Duet", "join my duet", false)).create().startCommand(0, 1);
        String collab = Uploads.awaitPost(artist).getString("id");
        String collabMedia = Uploads.awaitPost(artist).getJSONObject("media").getString("id");
        for (String name : new String[]{"Ann", "Bob"}) {
            AuthSession fan = Backend.signUp(name);
            ArrayList<VideoColabSegment> fanPart = new ArrayList<>(Arrays.asList(new VideoColabSegment(1, VideoColabActivityTest.clip().getPath(), 0, 3)));
            Robolectric.buildService(UploadColabCompleteService.class, UploadColabCompleteService.createIntent(app, thumbnail(), collabMedia,
                    fanPart, "Duet", false)).create().startCommand(0, 1);
            Uploads.awaitPost(fan);
        }
        CraveApplication.saveSession(artist);

        Intent intent = VideoCollaborationsActivity.createIntent(app, collab);
        VideoCollaborationsActivity screen = Robolectric.buildActivity(VideoCollaborationsActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lstStream);
        Backend.until(() -> list.getChildCount() > 2);
        assertEquals("Bob Tester shared a video collab", name(list, 0));
        assertEquals("Ann Tester shared a video collab", name(list, 1));
    }
}
