/*
 * Searches users by a query string and shows them as a paged list with a header that reflects the
 * search state. setQuery resets the results and shows a loading header. loadPage then sends a
 * UserSearchRequest for the current query and page, and parsePageResponse keeps the parsed
 * response for getPageUsers, which puts a results-count header in its place. Empty results and
 * errors also replace or remove the header; each show method removes the previous header first, so
 * at most one is attached.
 */
package syvivel.labs.crave.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.entities.UserList;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.UserSearchRequest;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.UserSearchResponse;

public class SearchFragment extends UsersListFragment {

    private UserSearchResponse searchResponse;
    private View headerView;
    /**
     * Keeps the last non-empty query; setQuery with null or empty text does not overwrite it.
     */
    private String query;

    @Override
    protected void readArguments() {

    }

    /**
     * Returns null when isAdded() is false or the last parsed response has no users. The count header is
     * replaced only when at least one result is reported.
     */
    @Override
    protected UserList getPageUsers() {
        UserList result = null;
        if (isAdded()) {
            if (searchResponse.getSearchResultsCount() > 0) {
                showResultsHeader(searchResponse.getSearchResultsCount(), query);
            }
            if (searchResponse != null && searchResponse.getUsers() != null) {
                result = searchResponse.getUsers();
            }
        }
        return result;
    }

    @Override
    protected RequestBuilder createListRequest() {
        return UserSearchRequest.create(query, page);
    }

    @Override
    protected ApiResponse parsePageResponse(JSONObject result) {
        searchResponse = new UserSearchResponse(result);
        return searchResponse;
    }

    public void clearResults() {
        // The next request is built with a null page.
        page = null;
        if (users != null)
            users.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadPage() {
        // Nothing is sent while loading is true, when canFetchPage returns false, or when the
        // query is null or empty; the footer spinner shows only if the list already has items.
        if (!loading) {
            if (canFetchPage()) {
                if (query != null && !"".equals(query)) {
                    if (adapter.getCount() > 0) {
                        listView.setFetching(true);
                    }
                    requestData(createListRequest(), new UsersPageCallback(this));
                } else {
                    loading = false;
                }
            }
        }
    }

    /**
     * A non-empty query, while isAdded() holds, replaces the old results, shows the loading header and
     * requests again. Anything else only clears the results and keeps the previous query.
     */
    @Override
    public void setQuery(String query) {
        if (query != null && !"".equals(query) && isAdded()) {
            this.query = query;
            clearResults();
            showLoadingHeader();
            loadPage();
        } else {
            clearResults();
        }
    }

    @Override
    protected void showEmptyMessage() {
        showNoResultsHeader();
    }

    @Override
    protected void showError() {
        super.showError();
        // The header is removed from the list, but headerView still refers to it, so the next show
        // method calls removeHeaderView on it again.
        if (headerView != null)
            listView.removeHeaderView(headerView);
    }

    private void showLoadingHeader() {
        // The old header is removed before the new one is added, and the false argument adds the
        // header as not selectable.
        if (headerView != null)
            listView.removeHeaderView(headerView);
        headerView = LayoutInflater.from(context).inflate(R.layout.search_header_loading, null);
        ((TextView) headerView.findViewById(R.id.searchHeaderCountText))
                .setText(String.format(getString(R.string.search_loading_header), query));
        listView.addHeaderView(headerView, null, false);
    }

    private void showResultsHeader(int count, String query) {
        if (headerView != null)
            listView.removeHeaderView(headerView);
        headerView = LayoutInflater.from(context).inflate(R.layout.search_header_results_count, null);
        ((TextView) headerView.findViewById(R.id.searchHeaderCountText))
                .setText(String.format(getString(R.string.search_count_header), count, query));
        listView.addHeaderView(headerView, null, false);
    }

    private void showNoResultsHeader() {
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        headerView = LayoutInflater.from(context).inflate(R.layout.search_header_no_results, null);
        listView.addHeaderView(headerView, null, false);
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }


}
