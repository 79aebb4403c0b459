/*
 * Linear layout manager for collection lists; it adds nothing and passes the orientation and
 * reverse-layout flag straight through.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CollectionLayoutManager extends LinearLayoutManager {

    public CollectionLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
