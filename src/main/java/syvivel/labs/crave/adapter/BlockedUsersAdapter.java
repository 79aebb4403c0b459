/*
 * Reuses UsersAdapter's rows for blocked users and overrides only bindButton. The follow button is
 * hidden, and the block button is shown, bound to the row's user and wired to the listener given
 * at construction.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.view.View;

import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.customviews.BlockButton;
import syvivel.labs.crave.customviews.BlockButtonListener;
import syvivel.labs.crave.entities.User;

/**
 * Users rows with a block button instead of the follow button.
 */
public class BlockedUsersAdapter extends UsersAdapter {
    private final BlockButtonListener blockListener;

    public BlockedUsersAdapter(Context context, List<User> users, UserItemListener listener,
                               BlockButtonListener blockListener) {
        super(context, users, listener);
        this.blockListener = blockListener;
    }

    @Override
    protected void bindButton(View row, User user) {
        // GONE takes the follow button out of the layout. Both buttons' visibilities are set on
        // each bind, so the row always ends in the block state.
        row.findViewById(R.id.btnFollow).setVisibility(View.GONE);
        BlockButton block = (BlockButton) row.findViewById(R.id.btnBlock);
        block.setVisibility(View.VISIBLE);
        block.bindEntity(user);
        block.setOnBlockingStateChangedListener(blockListener);
    }
}
