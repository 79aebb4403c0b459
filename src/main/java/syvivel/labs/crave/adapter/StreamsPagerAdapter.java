package syvivel.labs.crave.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import syvivel.labs.crave.fragments.StreamFragment;

/**
 * One page per stream, titled with the stream's title.
 */
public class StreamsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<StreamFragment> streams;

    public StreamsPagerAdapter(FragmentManager fm, List<StreamFragment> streams) {
        super(fm);
        this.streams = streams;
    }

    @Override
    public StreamFragment getItem(int position) {
        return streams.get(position);
    }

    @Override
    public int getCount() {
        return streams.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return streams.get(position).getTrackingName();
    }
}
