/*
 * Searches images by text and shows the results in a paged three-column grid, with recently used
 * queries kept in shared preferences. search resets paging to page "1", records the query and
 * disables the input. loadNextPage sends an ImageSearchRequest guarded by the loading flag, and
 * showResults re-enables the input and either replaces or extends the grid adapter. Queries
 * persist as one ';'-joined string under "queries", newest first and capped at ten. downloadImage
 * covers the screen and fetches an image on an ImageDownloadThread, and showError removes the
 * cover and shows a dialog.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.LinkPreview;
import syvivel.labs.crave.network.analytics.ImageSearchRequest;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.Helpers;

public class ImageSearchActivity extends BaseCraveActivity {
  EditText searchEdit;
  RecyclerView resultsGrid;
  View clearButton;

  String query;
  String page;

  private TextView emptyText;

  private ViewGroup lastQueriesLayout;
  private boolean loading;

  /**
   * Builds the launch intent with the given file path in the "filename" extra.
   */
  public static Intent createIntent(Context context, String filePath) {
    Intent intent = new Intent(context, ImageSearchActivity.class);
    intent.putExtra("filename", filePath);
    return intent;
  }

  /**
   * The clear button and the search field stay dimmed and disabled until showResults runs.
   */
  void search(String query) {
    hideLastQueries();
    saveQuery(query);
    clearButton.setEnabled(false);
    clearButton.setAlpha(0.5f);
    searchEdit.setEnabled(false);
    searchEdit.setAlpha(0.5f);
    this.query = query;
    // Page "1" marks a fresh search; showResults checks it to decide whether to replace the
    // adapter and whether to show the empty message.
    this.page = "1";
    // The empty message is filled in with the query now but stays hidden until showResults finds
    // no first-page results.
    emptyText.setText(String.format(getString(R.string.no_image_search_result), query));
    emptyText.setVisibility(View.GONE);
    loadNextPage();
  }

  /**
   * Clears loading so loadNextPage can fire again. Empty or null results show the empty message
   * only on page "1"; on later pages the grid stays visible. Null results leave the adapter
   * untouched.
   */
  void showResults(List<LinkPreview> results) {
    loading = false;
    if ("1".equals(page) && (results == null || results.isEmpty())) {
      resultsGrid.setVisibility(View.GONE);
      emptyText.setVisibility(View.VISIBLE);
    } else {
      resultsGrid.setVisibility(View.VISIBLE);
      emptyText.setVisibility(View.GONE);
    }
    clearButton.setEnabled(true);
    clearButton.setAlpha(1f);
    searchEdit.setEnabled(true);
    searchEdit.setAlpha(1f);
    if (results != null) {
      ImageResultAdapter adapter = (ImageResultAdapter) resultsGrid.getAdapter();
      // A fresh search, or a grid with no adapter yet, gets a new adapter; later pages are
      // appended to the existing one. The loading footer is hidden in both cases.
      if (adapter == null || "1".equals(page)) {
        adapter = new ImageResultAdapter(this, this, results);
        resultsGrid.setAdapter(adapter);
      } else {
        adapter.addItems(results);
      }
      adapter.setFooterVisible(false);
    }
  }


  /**
   * Rebuilds only when the layout is not already visible, so repeated calls do not add duplicate
   * rows. Each saved query becomes a row with a SearchSuggestionClickListener.
   */
  final void showLastQueries() {
    if (lastQueriesLayout.getVisibility() != View.VISIBLE) {
      lastQueriesLayout.setVisibility(View.VISIBLE);
      lastQueriesLayout.removeAllViews();
      emptyText.setVisibility(View.GONE);
      LayoutInflater inflater = LayoutInflater.from(this);
      List<String> lastQueries = getSavedQueries();
      for (String query : lastQueries) {
        final View view = inflater.inflate(R.layout.latest_queries_item, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(query);
        text.setOnClickListener(new SearchSuggestionClickListener(this));
        lastQueriesLayout.addView(view);
      }
    }
  }

  /**
   * Moves the query to the front. For example, if "cats;dogs" is saved and the search is "dogs",
   * the old "dogs" is removed and reinserted, giving "dogs;cats".
   */
  private void saveQuery(String query) {
    List<String> queries = getSavedQueries();

    // ';' separates the saved queries
    query = query.replace(";", "");

    queries.remove(query);
    // With ten entries saved, the last one (index 9) is dropped before inserting, so the list
    // stays at ten.
    if (queries.size() > 9) {
      queries.remove(9);
    }
    queries.add(0, query);

    StringBuilder queriesString = new StringBuilder();
    for (int i = 0; i < queries.size(); i++) {
      if (queriesString.length() > 0) {
        queriesString.append(";");
      }
      queriesString.append(queries.get(i));
    }

    // commit() writes synchronously, so the next getSavedQueries call sees the new list.
    CraveApplication.getPreferences().edit().putString("queries", queriesString.toString()).commit();
  }

  private void hideLastQueries() {
    if (lastQueriesLayout.getVisibility() == View.VISIBLE) {
      lastQueriesLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    setResult(RESULT_CANCELED);
  }

  void downloadImage(LinkPreview preview) {
    showLoadingCover();
    new ImageDownloadThread(this, preview.getUrl()).start();
  }

  /**
   * Does nothing while a request is in flight or when page is null or empty. The adapter's footer
   * shows loading until showResults hides it.
   */
  final void loadNextPage() {
    if (!loading && !TextUtils.isEmpty(page)) {
      CraveLog.logMessage("load more images, page-" + page);
      loading = true;
      ImageResultAdapter adapter = (ImageResultAdapter) resultsGrid.getAdapter();
      if (adapter != null) {
        adapter.setFooterVisible(true);
      }

      sendRequest(ImageSearchRequest.create(query, page), new ImageSearchCallback(this));
    }
  }

  /**
   * Splits on ';' and drops empty pieces, so the default "" yields an empty list. The result is a
   * new mutable ArrayList, which saveQuery edits in place.
   */
  private List<String> getSavedQueries() {
    List<String> queries = new ArrayList<>();
    String[] queriesArray = CraveApplication.getPreferences().getString("queries", "").split(";");
    for (String query : queriesArray) {
      if (!query.isEmpty()) {
        queries.add(query);
      }
    }
    return queries;
  }

  final void showError() {
    hideLoadingCover();
    Helpers.showThreeButtonDialog(this, R.string.error_title_oops, R.string.error_loading_image, R.string.error_ok,
        null);
  }

  /**
   * The clear button starts invisible, focus on the search field is posted 200 ms later, and the
   * saved queries are shown before any search.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_search);

    findViewById(R.id.btnBack).setOnClickListener(new ImageSearchCancelClickListener(this));
    clearButton = findViewById(R.id.clear);
    clearButton.setOnClickListener(new ImageSearchClearClickListener(this));
    clearButton.setVisibility(View.INVISIBLE);

    emptyText = (TextView) findViewById(R.id.empty);
    lastQueriesLayout = (ViewGroup) findViewById(R.id.last_queries);
    searchEdit = (EditText) findViewById(R.id.search_edit);
    searchEdit.addTextChangedListener(new ImageSearchTextWatcher(this));
    searchEdit.setOnEditorActionListener(new ImageSearchEditorActionListener(this));
    searchEdit.postDelayed(new ImageSearchFocusRunnable(this), 200);

    android.support.v7.widget.GridLayoutManager layoutManager = new android.support.v7.widget.GridLayoutManager(this, 3);
    layoutManager.setSpanSizeLookup(new ImageSearchSpanSizeLookup(this));

    resultsGrid = (RecyclerView) findViewById(R.id.grid);
    resultsGrid.addItemDecoration(new ImageSpacingDecoration(this, this));
    resultsGrid.setHasFixedSize(true);
    resultsGrid.setLayoutManager(layoutManager);
    resultsGrid.setOnScrollListener(new ImageSearchScrollListener(this));

    showLastQueries();
  }
}
