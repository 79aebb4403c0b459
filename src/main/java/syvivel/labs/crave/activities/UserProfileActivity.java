/*
 * Places a UserProfileFragment, built from the username, full name and picture URL extras, into
 * the frame.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.fragments.UserProfileFragment;

public class UserProfileActivity extends CraveStreamActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fullName and pictureUrl are optional: createIntent puts them only when non-empty, so
        // here they can be null.
        String fullName = getIntent().getStringExtra("fullName");
        String username = getIntent().getStringExtra("username");
        String pictureUrl = getIntent().getStringExtra("pictureUrl");

        setContentView(R.layout.activity_user_profile);
        UserProfileFragment userProfileFragment = UserProfileFragment.newInstance(username, fullName, pictureUrl);

        // replace rather than add, so the frame holds only this fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, userProfileFragment).commit();
    }

    /**
     * Returns null for an empty username; fullName and pictureUrl are added only when non-empty.
     */
    public static Intent createIntent(Context context, String username, String fullName, String pictureUrl) {
        Intent intent = null;
        if(!TextUtils.isEmpty(username)) {
            intent = new Intent(context, UserProfileActivity.class);
            intent.putExtra("username", username);

            if(!TextUtils.isEmpty(fullName)) {
                intent.putExtra("fullName", fullName);
            }

            if(!TextUtils.isEmpty(pictureUrl)) {
                intent.putExtra("pictureUrl", pictureUrl);
            }
        }
        return intent;
    }
}
