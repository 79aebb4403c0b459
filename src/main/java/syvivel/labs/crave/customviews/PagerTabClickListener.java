/*
 * On tap, switches the strip's ViewPager to the strip's tabIndex, then forwards the tap to the
 * strip's tabClickListener.
 */
package syvivel.labs.crave.customviews;

import android.support.v4.view.ViewPager;
import android.view.View;

import syvivel.labs.crave.util.CraveLog;

class PagerTabClickListener implements View.OnClickListener {
    final ClickablePagerSlidingTabStrip strip;
    
    PagerTabClickListener(ClickablePagerSlidingTabStrip strip) {
        this.strip = strip;
    }
    
    @Override
    public void onClick(View v) {
        try {
            // pagerField is a reflective Field read on the strip; any failure, including a null
            // pager, is logged and the click dropped.
            ViewPager pager = (ViewPager) strip.pagerField.get(strip);
            pager.setCurrentItem(strip.tabIndex);
            
            if (strip.tabClickListener != null)
                strip.tabClickListener.onClick(v);
        }
        catch (Exception e) {
            CraveLog.logException(e);
        }
    }
    
}
