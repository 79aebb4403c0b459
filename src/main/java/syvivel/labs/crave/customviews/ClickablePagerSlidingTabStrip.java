/*
 * A tab strip that reaches the private tabsContainer and pager fields of the PagerSlidingTabStrip
 * library class through reflection. After every setupViews it puts a click listener on the tab at
 * tabIndex. The fields are looked up once in the constructor, and any failure while attaching the
 * listener is logged instead of thrown.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import java.lang.reflect.Field;

import syvivel.labs.crave.util.CraveLog;

public class ClickablePagerSlidingTabStrip extends CraveStreamsTabs {

    private TextView listenedTabView;
    /**
     * Chooses which child of the tabs container gets the listener; it defaults to 0, the first
     * tab.
     */
    int tabIndex;
    Field pagerField;
    private Field tabsContainerField;
    View.OnClickListener tabClickListener;

    public ClickablePagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public ClickablePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickablePagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findReflectedFields();
    }

    private void findReflectedFields(){
        // Only fields declared directly on PagerSlidingTabStrip are searched; if a name is
        // missing, its Field stays null and the later get() throws inside the caught block.
        for (Field field : PagerSlidingTabStrip.class.getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getName().equals("tabsContainer")) {
                tabsContainerField = field;
            } else if (field.getName().equals("pager")) {
                pagerField = field;
            }
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();

        try {
            ViewGroup tabsContainer = (ViewGroup) tabsContainerField.get(this);
            // Assumes the tabs are TextViews; an index outside the container yields null, and the
            // resulting exception is logged.
            listenedTabView = (TextView) tabsContainer.getChildAt(tabIndex);
            listenedTabView.setOnClickListener(new PagerTabClickListener(this));
        } catch (Exception e){
            CraveLog.logException(e);
        }
    }

    public TextView getListenedTabView() {
        return listenedTabView;
    }
}
