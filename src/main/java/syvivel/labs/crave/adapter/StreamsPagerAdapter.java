/*
 * Pages a list of StreamFragment through TabPagerAdapter and narrows getItem's return type, so
 * callers get a StreamFragment without casting.
 */
package syvivel.labs.crave.adapter;

import android.support.v4.app.FragmentManager;

import java.util.List;

import syvivel.labs.crave.fragments.StreamFragment;

/**
 * One page per stream, titled with the stream's title.
 */
public class StreamsPagerAdapter extends TabPagerAdapter {

    public StreamsPagerAdapter(FragmentManager fm, List<StreamFragment> streams) {
        super(fm, streams);
    }

    @Override
    public StreamFragment getItem(int position) {
        // The cast holds because the only constructor accepts a StreamFragment list.
        return (StreamFragment) super.getItem(position);
    }
}
