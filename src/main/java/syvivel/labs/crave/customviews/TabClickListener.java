package syvivel.labs.crave.customviews;

import android.view.View;

/**
 * Moves the tabs' ViewPager to this tab's position on tap, and calls tabSelectionListener only
 * when that position was already current, that is, on reselection.
 */
class TabClickListener implements View.OnClickListener {
    final CraveStreamsTabs tabs;
    final int position;
    final TabView tab;
    
    TabClickListener(CraveStreamsTabs tabs, int position, TabView tab) {
        this.tabs = tabs;
        this.position = position;
        this.tab = tab;
    }
    
    @Override
    public void onClick(View v) {
        // The check must precede setCurrentItem, since afterwards the position would always match.
        if (tabs.tabSelectionListener != null)
            if (tabs.viewPager.getCurrentItem() == position)
                tabs.tabSelectionListener.onTabSelected(tab, position);
        
        tabs.viewPager.setCurrentItem(position);
    }
}
