/*
 * Checks the web page screen in two modes. Opened from a link card in a followed star's post, it
 * loads the link and shows the post's footer, whose like and comment controls act on that post.
 * Opened with a plain URL intent, it loads the page with the footer and the comment button hidden.
 * The link post is made through the backend, and Fan follows Star so that the post reaches the
 * main screen's feed, where its card is tapped.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.adapter.StreamsPagerAdapter;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.FollowRequest;
import syvivel.labs.crave.network.analytics.MediaUploadLinkRequest;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @After
    public void settle() throws Exception {
        Backend.quiet();
    }

    @Test
    public void aLinkCardOpensItsPageWithThePostsFooterAndOtherPagesOpenWithout() throws Exception {
        AuthSession star = Backend.signUp("Star");
        // Uploads the link as media and posts it with a caption. The post id is kept for the
        // footer checks.
        String media = Backend.send(MediaUploadLinkRequest.create("http://api.example/pages/faq")).getJSONObject("response").getString("id");
        String post = new PublishPostResponse(Backend.send(ContentCreateRequest.create("Read this", media, false))).getPost().getEntityId();
        Backend.signUp("Fan");
        Backend.send(FollowRequest.create(star.getUsername()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.streamsPager);
        // The feed list is taken from the fragment behind page 1 of the pager.
        ListView feed = ((StreamsPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.lstStream);
        // The list has header views, so the count comes from the wrapped adapter. A count of 1
        // means Star's post has loaded.
        Backend.until(() -> ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter().getCount() == 1);
        // Binds row 0 afresh and taps its link card. The intent this starts is then used to build
        // the page screen.
        feed.getAdapter().getView(0, null, feed).findViewById(R.id.cardLinkMedia).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("http://api.example/pages/faq", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.footerView).getVisibility());
        page.findViewById(R.id.imgLike).performClick();
        // The like is confirmed once the backend's statistic 0 for the post reads 1.
        Backend.until(() -> Backend.statistic(post, 0) == 1);
        page.findViewById(R.id.btnAddComment).performClick();
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(post, comments.getStringExtra("stream_entity_id"));

        // A page opened by URL alone has no post behind it, so neither the footer nor the comment
        // button is shown.
        WebViewActivity terms = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newUrlIntent(RuntimeEnvironment.getApplication(), "http://api.example/pages/terms")).setup().get();
        assertEquals("http://api.example/pages/terms", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, terms.findViewById(R.id.footerView).getVisibility());
        assertEquals(View.GONE, terms.findViewById(R.id.btnAddComment).getVisibility());
    }
}
