/*
 * Opens a page item's link when its row title is clicked, starting the intent from the parent
 * adapter's activity. The link type picks the intent: 1 builds one with
 * WebViewActivity.newUrlIntent, 2 builds one with Helpers.createEmailIntent, and any other type
 * does nothing.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.view.View;

import syvivel.labs.crave.entities.PageItem;
import syvivel.labs.crave.util.Helpers;

/**
 * Listener for page item clicks.
 */
class PageClickListener implements View.OnClickListener {
    /**
     * Page item this applies to.
     */
    final PageItem page;

    /**
     * Parent adapter.
     */
    final PagesAdapter parent;

    /**
     * Constructor.
     * @param adapter Parent adapter.
     * @param item Page item.
     */
    PageClickListener(PagesAdapter adapter, PageItem item) {
        parent = adapter;
        page = item;
    }

    @Override public void onClick(View clickedView) {
        // A null or empty link ends the click before the type is read, so no intent is built for
        // it.
        if (page.getLink() == null || "".equals(page.getLink())) {
            return;
        }

        switch (page.getLinkType()) {
        case 1:
            parent.activity.startActivity(WebViewActivity.newUrlIntent(
                    (Context) parent.activity, page.getLink()));
            break;

        case 2:
            parent.activity.startActivity(Helpers.createEmailIntent(
                    page.getLink()));
            break;

        default:
            break;
        }
    }
}
