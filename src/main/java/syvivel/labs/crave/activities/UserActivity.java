/*
 * Hosts an ActivityFragment on the ME tab for the username passed in the intent, with an empty
 * meta string, plus a cancel button; without a username it finishes at once.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.fragments.ActivityFragment;
import syvivel.labs.crave.fragments.ActivityTab;

public class UserActivity extends BaseCraveActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_activities);

        String username = getIntent().getStringExtra("username");
        if(!TextUtils.isEmpty(username)) {
            ActivityFragment activityFragment = ActivityFragment.newInstance(ActivityTab.ME, "", username);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, activityFragment).commit();

            ImageView btnCancel = (ImageView) findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new UserCloseListener(this));

        } else {
            finish();
        }
    }

    /**
     * Returns null for a null or empty username, matching onCreate, which finishes when it has
     * none.
     */
    public static Intent createIntent(Context context, String username) {
        Intent intent = null;
        if (!TextUtils.isEmpty(username)) {
            intent = new Intent(context, UserActivity.class);
            intent.putExtra("username", username);
        }
        return intent;
    }
}
