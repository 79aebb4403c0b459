/*
 * Hosts the search screen: a ViewPager of search pages under a tab strip, a search box and a clear
 * button. onCreateView wires the focus, page-change, clear and text listeners, then calls
 * resetSearch so the people tabs show until the box gains focus and switches to content tabs.
 * Queries reach the current page through scheduleSearch, which waits one second and then calls
 * runSearch through SearchRunnable. A page asked for before the adapter exists is kept in
 * initialPage.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.adapter.SearchPagerAdapter;
import syvivel.labs.crave.util.Helpers;

public class SearchPagerFragment extends BaseFragment {

    private Context context;
    private ImageView clearButton;
    EditText searchEditText;
    private ViewPager pager;
    PagerSlidingTabStrip tabStrip;
    private int initialPage = 0;
    SearchPagerAdapter pagerAdapter;
    View rootView;
    private Typeface regularFont;
    private Typeface boldFont;
    private Handler handler;

    /**
     * Back to the idle state: empty box, people tabs, clear button hidden.
     */
    final void resetSearch() {
        searchEditText.setText("");
        pagerAdapter.showPeopleTabs();
        clearButton.setVisibility(View.GONE);
    }

    final void showSearchState() {
        pagerAdapter.showContentTabs();
        clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Expects the strip's first child to be a ViewGroup of TextView tabs. The tab at pos gets the
     * bold font and all others the regular one; nothing changes if that child is missing or not a
     * ViewGroup.
     */
    void highlightTab(PagerSlidingTabStrip tabStrip, int pos) {
        View firstChild = tabStrip.getChildAt(0);
        if (firstChild != null) {
            if (firstChild instanceof ViewGroup) {
                ViewGroup tabContainer = (ViewGroup) firstChild;
                int max = tabContainer.getChildCount();
                for (int i = 0; i < max; i++) {
                    if (i == pos)
                        ((TextView) tabContainer.getChildAt(i)).setTypeface(boldFont);
                    else
                        ((TextView) tabContainer.getChildAt(i)).setTypeface(regularFont);
                }
            }
        }
    }

    void scheduleSearch(String query) {
        // Every pending task on this handler is cancelled before posting, so typing "ca" then
        // "cat" within a second searches only "cat".
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SearchRunnable(this, query), 1000);
    }

    void runSearch(String query) {
        // Does nothing until the pager has child views; the query is trimmed, so "  cat " becomes
        // "cat".
        if (pager.getChildCount() > 0) {
            BaseFragment current = (BaseFragment) pagerAdapter.getItem(pager.getCurrentItem());
            current.setQuery(query.trim());
        }
    }

    @Override
    protected void onBecameVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_searchpager, null);
        rootView.requestFocus();
        context = rootView.getContext();

        pager = (ViewPager) rootView.findViewById(R.id.searchPager);
        // ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept alive.
        pager.setOffscreenPageLimit(0);
        clearButton = (ImageView) rootView.findViewById(R.id.searchClearBtn);
        searchEditText = (EditText) rootView.findViewById(R.id.searchEditText);
        regularFont = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_regular));
        boldFont = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_bold));
        handler = new Handler();

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabStrip.setTextColor(getResources().getColor(R.color.search_pager_indicator_color));
        Typeface italicLight = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_regular));
        Helpers.applyTypeface(tabStrip, italicLight);

        tabStrip.setOnPageChangeListener(new SearchPageChangeListener(this));
        searchEditText.setText("");
        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));

        searchEditText.addTextChangedListener(new SearchTextListener(this));

        pagerAdapter = new SearchPagerAdapter(context, getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Needs pagerAdapter and clearButton to be set, since resetSearch uses both.
        resetSearch();

        tabStrip.setViewPager(pager);
        pager.setCurrentItem(initialPage);
        highlightTab(tabStrip, initialPage);
        if (isVisibleToUser())
            onBecameVisible();
        else
            markPendingVisible();
        return rootView;
    }

    public void setCurrentPage(int page) {
        // If the adapter is not built yet or the page is outside 0 to count-1, the value is only
        // stored in initialPage. It is then applied when onCreateView next runs, so
        // setCurrentPage(1) before creation selects page 1 then.
        if (pagerAdapter == null || page < 0 || page >= pagerAdapter.getCount()) {
            initialPage = page;
        } else {
            pager.setCurrentItem(page);
            highlightTab(tabStrip, page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume empties the search box, dropping any text typed before the pause.
        searchEditText.setText("");
    }
}
