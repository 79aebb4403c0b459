/*
 * Shows one kind of user list in a UsersListFragment, with a title chosen from the list type. The
 * intent from createIntent carries meta, list_type and an optional filter. onCreate reads these,
 * sets listType, which setTitle needs, and then installs the fragment.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.fragments.UsersListFragment;

public class UsersListActivity extends BaseCraveActivity {
    private UserListType listType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_list);

        UserListType userListType = (UserListType) getIntent().getSerializableExtra("list_type");
        // Looks the type up by its own ordinal, which gives back the same constant; listType must
        // be set before setTitle reads it.
        listType = UserListType.values()[userListType.ordinal()];
        // A missing meta or filter reads as an empty string; createIntent leaves out a null
        // filter, so it arrives here as "".
        String meta = getIntent().getExtras().getString("meta", "");
        String filter = getIntent().getExtras().getString("filter", "");

        setTitle();

        ImageView btnCancel = (ImageView) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new UsersListCloseListener(this));

        UsersListFragment usersListFragment = UsersListFragment.newInstance(listType, meta, filter);

        // A null fragment leaves the frame empty.
        if (usersListFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.usersListFrame, usersListFragment).commit();
        }
    }

    private void setTitle() {
        TextView title = (TextView) findViewById(R.id.txtTitle);

        // Each known type gets its own title string; a type without a case gets an empty title.
        switch (listType) {
            case FOLLOWING:
                title.setText(getString(R.string.userlist_title_following));
                break;
            case COMMENTERS:
                title.setText(getString(R.string.userlist_title_commenters));
                break;
            case FOLLOWERS:
                title.setText(getString(R.string.userlist_title_followers));
                break;
            case REPOSTERS:
                title.setText(getString(R.string.userlist_title_reposters));
                break;
            case LIKERS:
                title.setText(getString(R.string.userlist_title_likers));
                break;
            case VOTERS:
                title.setText(getString(R.string.userlist_title_voters));
                break;
            case BLOCKED:
                title.setText(R.string.blocked_title);
                break;
            case ANSWERS:
                title.setText(R.string.userlist_title_responders);
                break;
            default:
                title.setText("");
        }
    }

    /**
     * Returns null when meta is empty; listType is stored without a check, and filter only when
     * non-null.
     */
    public static Intent createIntent(Context context, String meta, UserListType listType, String filter) {
        Intent result = null;
        if (!TextUtils.isEmpty(meta)) {
            result = new Intent(context, UsersListActivity.class);
            result.putExtra("meta", meta);
            result.putExtra("list_type", listType);
            if(filter != null) {
                result.putExtra("filter", filter);
            }
        }

        return result;
    }
}
