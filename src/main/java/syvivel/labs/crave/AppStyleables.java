package syvivel.labs.crave;

import com.splay.jockiboijonna.R;

/**
 * The custom views' attribute sets (res/values/core_attrs.xml); each view reads them by index.
 */
public final class AppStyleables {
    public static final int[] CustomView = R.styleable.CustomView;
    public static final int[] ErrorLayout = R.styleable.ErrorLayout;
    public static final int[] FollowButton = R.styleable.FollowButton;
    public static final int[] StreamPlayer = R.styleable.StreamPlayer;
    public static final int[] scaleStyle = R.styleable.scaleStyle;

    private AppStyleables() {
    }
}
