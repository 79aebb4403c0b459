/*
 * Stream list of one content item's collection, fetched with a TimedCollectionRequest built from
 * the content_id argument and the adapter's selected value. parseResponse keeps the parsed
 * StreamResponse so getResponseEntity can return its contents. fetchItems skips the request when
 * the selection is the empty string, and the fragment always reports itself visible to the user.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntityList;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.TimedCollectionRequest;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.StreamResponse;

public class ContentListFragment extends StreamFragment {

    private StreamResponse contentResponse;

    public static ContentListFragment newInstance(String contentId) {
        ContentListFragment fragment = new ContentListFragment();
        Bundle args = new Bundle();
        args.putString("content_id", contentId);
        args.putStringArrayList("items", new ArrayList<String>());
        args.putString("page", null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RequestBuilder buildRequest() {
        String id = getArguments().getString("content_id");
        return TimedCollectionRequest.create(id, adapter.getSelected());
    }

    /**
     * Null when isAdded() is false.
     */
    @Override
    protected StreamEntityList getResponseEntity() {
        return isAdded() ? contentResponse.getContents() : null;
    }

    @Override
    protected ApiResponse parseResponse(JSONObject jsonObject) {
        contentResponse = new StreamResponse(jsonObject);
        return contentResponse;
    }

    @Override
    protected void fetchItems() {
        RequestBuilder builder = buildRequest();
        // An empty selection sends nothing; a null selection still fetches, but uses markFetching
        // instead of setFetching(true).
        if (builder != null && !"".equals(adapter.getSelected())) {
            if (adapter.getSelected() != null) {
                streamList.setFetching(true);
            } else {
                streamList.markFetching();
            }
            requestData(builder, this);
        }
    }

    @Override
    public boolean isVisibleToUser() {
        return true;
    }
}
