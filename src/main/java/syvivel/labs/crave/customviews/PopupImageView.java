/*
 * An image view that, when clicked, shows a pointer popup whose content is supplied by subclasses.
 * Each constructor reads the screen size, builds the popup with pointer images and auto offset
 * alignment, and then installs the click handler. On every click, the content is rebuilt through
 * createContentView and the popup is anchored to this view. The pointer faces one of two ways,
 * depending on whether the view's top lies in the bottom quarter of the screen.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

public abstract class PopupImageView extends ImageView {

    private int screenWidth;
    private int screenHeight;
    private com.okry.ppw.PointerPopupWindow popupMenu;

    public PopupImageView(Context context) {
        super(context);

        initPopup();
    }

    public PopupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPopup();
    }

    public PopupImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPopup();
    }

    private void initPopup() {

        // The screen size is read once per view and reused for the popup width and for the
        // bottom-quarter test in showPopup.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;

        popupMenu = new com.okry.ppw.PointerPopupWindow(getContext(), screenWidth);

        popupMenu.setPointerImageRes(R.drawable.general_pop_up_triangle);
        popupMenu.setPointerDownImageRes(R.drawable.general_pop_up_triangle_bottom);
        popupMenu.setAlignMode(com.okry.ppw.PointerPopupWindow.AlignMode.AUTO_OFFSET);

        setOnClickListener(new PopupImageClickListener(this));
    }

    /**
     * Called before each show, so createContentView runs again on every click and the popup always
     * gets fresh content.
     */
    private void showPopupContent() {

        View contentView = createContentView(LayoutInflater.from(getContext()));
        popupMenu.setContentView(contentView);
    }

    /**
     * Subclasses build the popup body here with the given inflater; it is called once for each
     * click.
     */
    protected abstract View createContentView(LayoutInflater layoutInflater);

    protected void showPopup() {

        showPopupContent();

        int[] location = new int[2];

        getLocationOnScreen(location);

        // For example, on a 1920 pixel tall screen the limit is 480, so a view whose top is at y
        // 1500 (420 from the bottom) uses mode 1, and one at y 1000 uses mode 2.
        int oneQuarterScreenHeight = screenHeight / 4;

        // Near the bottom of the screen the popup opens in the other direction
        if (screenHeight - location[1] <= oneQuarterScreenHeight) {

            popupMenu.showAsPointer(PopupImageView.this, 1);
        } else {

            popupMenu.showAsPointer(PopupImageView.this, 2);
        }
    }

    /**
     * Exposes the popup so subclasses and their listeners can work on it, for example to dismiss
     * it.
     */
    protected com.okry.ppw.PointerPopupWindow getPopupMenu() {

        return popupMenu;
    }
}
