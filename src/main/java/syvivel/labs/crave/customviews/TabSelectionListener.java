/*
 * Told by TabClickListener when an already-selected tab is tapped again.
 */
package syvivel.labs.crave.customviews;

public interface TabSelectionListener {
    void onTabSelected(TabView tab, int position);
}
