// Stand-in for PointerPopupWindow (a fork with up and down pointers; not served): a PopupWindow whose pointer points at its anchor.
package com.okry.ppw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class PointerPopupWindow extends PopupWindow {
    /** DEFAULT: popup starts at the anchor's left; CENTER_FIX: centred on it; AUTO_OFFSET: centred, kept on screen. */
    public enum AlignMode { DEFAULT, CENTER_FIX, AUTO_OFFSET }

    private LinearLayout container;
    private ImageView upPointer;
    private ImageView downPointer;
    private FrameLayout content;
    private AlignMode alignMode = AlignMode.DEFAULT;

    public PointerPopupWindow(Context context, int width) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        upPointer = new ImageView(context);
        downPointer = new ImageView(context);
        content = new FrameLayout(context);
        container.addView(upPointer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(downPointer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(container);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** The pointer above the content, used when the popup opens below its anchor. */
    public void setPointerImageRes(int res) {
        upPointer.setImageResource(res);
    }

    /** The pointer below the content, used when the popup opens above its anchor. */
    public void setPointerDownImageRes(int res) {
        downPointer.setImageResource(res);
    }

    public void setAlignMode(AlignMode mode) {
        alignMode = mode;
    }

    @Override
    public void setContentView(View view) {
        if (content == null) {
            super.setContentView(view);
            return;
        }
        content.removeAllViews();
        if (view != null) {
            content.addView(view);
        }
    }

    /** direction 1 opens above the anchor, any other value below it. */
    public void showAsPointer(View anchor, int direction) {
        boolean up = direction == 1;
        ImageView pointer = up ? downPointer : upPointer;
        upPointer.setVisibility(up ? View.GONE : View.VISIBLE);
        downPointer.setVisibility(up ? View.VISIBLE : View.GONE);

        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int width = getWidth();
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int anchorCenter = loc[0] + anchor.getWidth() / 2;
        int x = alignMode == AlignMode.DEFAULT ? loc[0] : anchorCenter - width / 2;
        if (alignMode == AlignMode.AUTO_OFFSET) {
            x = Math.max(0, Math.min(x, screenWidth - width));
        }

        container.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int pointerWidth = pointer.getMeasuredWidth();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pointer.getLayoutParams();
        lp.leftMargin = Math.max(0, Math.min(anchorCenter - x - pointerWidth / 2, width - pointerWidth));
        pointer.setLayoutParams(lp);

        int y = up ? loc[1] - container.getMeasuredHeight() : loc[1] + anchor.getHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
