/*
 * Shows a paged stream of entity ids for one filter, loading pages through a SearchLoader that
 * reports back through the TagCallback methods. onCreate builds or restores the loader, and
 * loadStream and refresh drive it. onLoadStarted, onItemsLoaded and onLoadError then update the
 * list footer, the refresh spinner and the empty view. The ids are kept in the list from
 * EntityRegistry.getSharedIds, which this fragment clears and appends to through getItems. The
 * loader, its cursor and the filter are saved in onSaveInstanceState and read back in onCreate.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.FanStreamRequest;
import syvivel.labs.crave.actions.SearchLoader;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.listeners2.TagCallback;

public class FanPageFragment extends StreamFragment implements TagCallback {

    /**
     * Bundle keys for the serialized loader and its paging cursor; the same keys must be used when
     * saving and restoring.
     */
    private final String presenterKey = "presenter";
    private final String fanPageKey = "fan_page";
    private SearchLoader loader;
    private String filter;

    public static FanPageFragment newInstance(String title, int iconOn, int iconOff, String filter) {
        FanPageFragment f = new FanPageFragment();
        Bundle b = new Bundle();
        b.putString("stream_title", title);
        b.putInt("stream_icon_on", iconOn);
        b.putInt("stream_icon_off", iconOff);
        b.putInt("stream_id", 86);
        b.putString("filter", filter);
        b.putStringArrayList("items", new ArrayList<String>());
        f.setArguments(b);
        return f;
    }

    /**
     * Only switches to the feed tab while attached to a MainActivity; otherwise the click is
     * ignored.
     */
    final void onEmptyStateClicked() {
        if (isAdded() && getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).showFeedTab();
    }

    @Override
    protected RequestBuilder buildRequest() {
        return FanStreamRequest.create(adapter.getSelected(), filter);
    }

    @Override
    protected void loadStream() {
        loader.fetch();
    }

    @Override
    protected void refresh() {
        // Empties the adapter first, then lets the loader start again from the first page.
        adapter.clear();
        loader.refresh();
    }

    @Override
    protected List<String> getItems() {
        return EntityRegistry.getSharedIds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A deserialized loader holds no link to this new fragment instance, so setStore
        // re-attaches it and the saved cursor is restored so paging carries on where it stopped.
        if (savedInstanceState != null) {
            filter = savedInstanceState.getString("filter");
            loader = (SearchLoader) savedInstanceState.getSerializable(presenterKey);
            loader.setStore(this);
            loader.setCursor(savedInstanceState.getString(fanPageKey));
        } else {
            // On first creation the filter comes from the arguments, a fresh loader is built and
            // the shared id list is emptied so ids from an earlier screen are gone.
            filter = getArguments().getString("filter");
            loader = new SearchLoader(this, filter);
            getItems().clear();
        }

    }

    @Override
    public void onLoadStarted(String cursor) {
        // A non-null cursor shows the fetching state; a null cursor shows the end-of-list footer.
        // Nothing happens before the list view exists.
        if (streamList != null) {
            if (cursor != null)
                streamList.setFetching(true);
            else
                streamList.showNoMoreItems();
        }
    }

    @Override
    public void onItemsLoaded(List<String> items) {
        hideError();
        getItems().addAll(items);
        adapter.notifyDataSetChanged();
        streamList.setFetching(false);
        refreshLayout.setRefreshing(false);

        // With any ids the empty view is hidden. With none, filters "memberlikes" and "following"
        // each get their own message, and only the "following" one opens the feed tab on click.
        // Any other filter hides the view, so filter "following" with zero ids shows the
        // no-following text.
        if (getItems().size() > 0)
            errorView.setVisibility(View.GONE);
        else if(filter.equals("memberlikes")) {
            errorView.setTitle("");
            errorView.setDescription(R.string.fan_stream_no_likes);
            errorView.setVisibility(View.VISIBLE);

        } else if (filter.equals("following")){
            errorView.setTitle("");
            errorView.setDescription(R.string.fan_stream_no_following);
            errorView.setVisibility(View.VISIBLE);
            errorView.setOnClickListener(new FanPageEmptyClickListener(this));
        }
        else
            errorView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError(int error) {
        refreshLayout.setRefreshing(false);
        // Code 1 shows the full error view and code 2 an error in the list footer; any other code
        // only stops the refresh spinner.
        switch (error) {
            case 1:
                showError();
                break;
            case 2:
                streamList.showFooterError();
                break;
        }
    }

    /**
     * Changes the query on the existing loader, drops the current ids and reloads from the start,
     * so it needs onCreate to have built the loader already.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        loader.setQuery(this.filter);
        getItems().clear();

        if (adapter != null)

            adapter.notifyDataSetChanged();
        loader.refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The cursor and filter are read from the loader, not from the fields here, and the loader
        // itself is stored as a Serializable.
        outState.putString(fanPageKey, loader.getCursor());
        outState.putString("filter", loader.getQuery());
        outState.putSerializable(presenterKey, loader);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
