/*
 * Applies one page of a collection response to a CollectionAdapter. When the response has no error
 * and a positive count, its contents go into EntityRegistry, the adapter takes the next cursor and
 * the new content ids, and it is redrawn. A count of zero stores a null cursor instead. After
 * either branch, an empty query with a listener set calls onRefresh; a null query does not, since
 * "".equals(null) is false. Failures and error responses leave the adapter untouched.
 */
package syvivel.labs.crave.activities;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.network.callbacks.ContentPageResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.EntityRegistry;

class CollectionCallback implements ResponseCallback {
    final CraveStreamActivity activity;
    final CollectionAdapter adapter;
    final String query;

    CollectionCallback(CraveStreamActivity activity, CollectionAdapter adapter, String query) {
        this.activity = activity;
        this.adapter = adapter;
        this.query = query;
    }

    @Override
    public void onError(Exception e) {
        Log.e("ColabCollection", "onError: ", e);
    }

    @Override
    public void onSuccess(JSONObject response) {
        ContentPageResponse res = new ContentPageResponse(response);

        if (!res.hasError()) {
            int count = res.getCount();

            if (count > 0) {
                EntityRegistry.putItemList(res.getContents());
                adapter.setNextPage(res.getNextCursor());
                adapter.addItems(res.getContentIds());
                adapter.notifyDataSetChanged();
            } else {
                adapter.setNextPage ((String) null);
            }

            // Only the initial, unfiltered load notifies the listener
            if ("".equals(query) && adapter.getListener() != null) {
                adapter.getListener().onRefresh();
            }
        }
    }
}
