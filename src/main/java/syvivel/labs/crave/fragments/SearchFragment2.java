/*
 * Runs a text search and shows its results as a stream, with one header above the list that
 * reports progress or outcome. setQuery stores the query, empties the adapter, shows a loading
 * header and starts fetchItems, and buildRequest sends searchQuery with adapter.getSelected().
 * parseResponse keeps the MainStreamResponse in searchResults, and getResponseEntity reads it back
 * to pick the header and hand over the contents. headerView is shared by the three show methods
 * and showError, and each show method removes the current header before adding its own.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntityList;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.ContentSearchRequest;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.MainStreamResponse;

public class SearchFragment2 extends StreamFragment {

    private String searchQuery;
    private MainStreamResponse searchResults;
    private View headerView;

    /**
     * The format string gets the count first and the query second, so 12 results for "tea" pass
     * (12, "tea"). Headers are added as not selectable.
     */
    private void showResultsHeader() {
        if (headerView != null) {
            streamList.removeHeaderView(headerView);
        }

        headerView = LayoutInflater.from(context).inflate(R.layout.search_header_results_count, null);
        TextView headerTextView = (TextView) headerView.findViewById(R.id.searchHeaderCountText);
        headerTextView.setText(String.format(getString(R.string.search_count_header), searchResults.getSearchResultsCount(), searchQuery));

        streamList.addHeaderView(headerView, null, false);
    }

    /**
     * The loading layout reuses the searchHeaderCountText id, here filled with the query alone.
     */
    private void showLoadingHeader() {
        if (headerView != null) {
            streamList.removeHeaderView(headerView);
        }

        headerView = LayoutInflater.from(context).inflate(R.layout.search_header_loading, null);
        TextView headerTextView = (TextView) headerView.findViewById(R.id.searchHeaderCountText);
        headerTextView.setText(String.format(getString(R.string.search_loading_header), searchQuery));

        streamList.addHeaderView(headerView, null, false);
    }

    private void showNoResultsHeader() {
        if (headerView != null) {
            streamList.removeHeaderView(headerView);
        }

        headerView = LayoutInflater.from(context).inflate(R.layout.search_header_no_results, null);
        streamList.addHeaderView(headerView, null, false);
    }

    /**
     * Resets the adapter's selection to null before clearing its items; nothing happens while
     * adapter is null.
     */
    private void clearSearch() {
        if (adapter != null) {
            adapter.setSelected((String) null);
            adapter.clear();
        }
    }

    @Override
    protected RequestBuilder buildRequest() {
        return ContentSearchRequest.create(searchQuery, adapter.getSelected());
    }

    @Override
    protected StreamEntityList getResponseEntity() {
        if (isAdded()) {
            // A count of 0 or less shows the no-results header; the contents are returned either
            // way.
            if (searchResults.getSearchResultsCount() > 0) {
                showResultsHeader();
            } else {
                showNoResultsHeader();
            }
            return searchResults.getContents();
        }
        return null;
    }

    @Override
    protected void showError() {
        super.showError();

        // headerView still points at the removed view, so the next show method's removeHeaderView
        // finds nothing and returns false.
        if (headerView != null) {
            streamList.removeHeaderView(headerView);
        }
    }

    @Override
    protected ApiResponse parseResponse(JSONObject jsonObject) {
        searchResults = new MainStreamResponse(jsonObject);
        return searchResults;
    }

    @Override
    public void setQuery(String query) {
        // A null or empty query, or isAdded() being false, only clears the list. No request is sent and
        // searchQuery keeps its old value.
        if (query != null && !"".equals(query) && isAdded()) {
            // searchQuery is set before fetchItems so that buildRequest reads the new query.
            searchQuery = query;
            clearSearch();
            showLoadingHeader();
            fetchItems();
        } else {
            clearSearch();
        }
    }

    public static SearchFragment2 newInstance() {
        SearchFragment2 fragment = new SearchFragment2();

        Bundle args = new Bundle();
        args.putStringArrayList("items", new ArrayList<String>());
        args.putString("page", null);
        fragment.setArguments(args);

        return fragment;
    }

}
