/*
 * Callbacks through which a collection list asks its owner for the next page or for a refresh.
 */
package syvivel.labs.crave.adapter;

public interface CollectionListener {
    void onPageRequested(String id);

    void onRefresh();
}
