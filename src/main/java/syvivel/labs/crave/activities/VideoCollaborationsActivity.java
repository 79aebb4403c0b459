/*
 * Shows a ContentListFragment for the content id passed through createIntent's "contentId" extra,
 * with a back button handled by VideoCollaborationsCloseListener.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.fragments.ContentListFragment;

public class VideoCollaborationsActivity extends CraveStreamActivity {


    /**
     * The extra key must match the "contentId" key that onCreate reads.
     */
    public static Intent createIntent(Context context,String contentId) {
        Intent intent = new Intent(context,VideoCollaborationsActivity.class);
        intent.putExtra("contentId",contentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_collaborations);
        final String contentId = getIntent().getStringExtra("contentId");
        // Using replace rather than add means a recreated activity does not stack a second list
        // fragment in the frame.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout,ContentListFragment.newInstance(contentId))
                .commit();
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new VideoCollaborationsCloseListener(this));
    }

}
