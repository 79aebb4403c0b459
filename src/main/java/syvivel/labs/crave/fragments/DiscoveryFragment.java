/*
 * Loads a discovery stream into the list inherited from StreamFragment and keeps one content
 * header at its top. buildRequest passes adapter.getSelected() to OfficialStreamRequest2.
 * parseResponse keeps the parsed StreamResponse in discoveryData, and getResponseEntity reads that
 * field back, so it depends on parseResponse having run first; before that, discoveryData is null.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntityList;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.OfficialStreamRequest2;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.StreamResponse;

public class DiscoveryFragment extends StreamFragment {

    private View headerView;

    private StreamResponse discoveryData;

    @Override
    protected RequestBuilder buildRequest() {
        return OfficialStreamRequest2.create(adapter.getSelected());
    }

    @Override
    protected StreamEntityList getResponseEntity() {
        // When isAdded() is false, the header is left as it is and null is returned.
        if (isAdded()) {
            refreshHeader();
            return discoveryData.getContents();
        }
        return null;
    }

    @Override
    protected ApiResponse parseResponse(JSONObject jsonObject) {
        discoveryData = new StreamResponse(jsonObject);
        return discoveryData;
    }

    /**
     * The header is inflated only on the first call and then reused: later calls remove it and add
     * the same view again, so the list never holds it twice.
     */
    private void refreshHeader() {
        if (headerView != null) {
            streamList.removeHeaderView(headerView);
        } else {
            headerView = LayoutInflater.from(context).inflate(R.layout.discovery_content_header, null);
        }

        streamList.addHeaderView(headerView);
    }

    /**
     * The arguments start with an empty "items" list and a null "page" string.
     */
    public static DiscoveryFragment newInstance() {
        DiscoveryFragment fragment = new DiscoveryFragment();

        Bundle args = new Bundle();
        args.putStringArrayList("items", new ArrayList<String>());
        args.putString("page", null);
        fragment.setArguments(args);

        return fragment;
    }

}
