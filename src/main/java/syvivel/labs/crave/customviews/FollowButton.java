/*
 * Follow button built from a centred row holding a "+" view and a label. It maps a status code to
 * a look: 0 is follow, 1 and -2 are following, and -1 or any other value hides the button while
 * keeping its space. A click only reports intent: status 1 calls onUnfollow, 0 calls onFollow, and
 * -2 shows a dialog; the button's own status changes only through setFollowingStatus.
 * setUserProfile must run before setFollowingStatus, or it throws.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.AppStyleables;
import syvivel.labs.crave.entities.User;

public class FollowButton extends RelativeLayout implements View.OnClickListener {

    /**
     * Set only by the two-argument constructor, so the one-argument constructor skips the
     * font-size attribute.
     */
    private AttributeSet attributes;

    private User user;

    /**
     * Stays 0 until setFollowingStatus is called, and the view is not styled before that.
     */
    private int followingStatus;

    private TextView plusView;
    private TextView label;

    private FollowListener followingStateListener;

    public FollowButton(Context context) {
        super(context);
        init();
    }


    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
        init();
    }


    private void init() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(params);
        addView(layout);
        layout.setGravity(Gravity.CENTER);
        label = new TextView(getContext());
        plusView = new TextView(getContext());
        // Arguments are left, top, right, bottom, so only the right and bottom get 2dp, spacing
        // the "+" from the label.
        plusView.setPadding(0, 0, com.wdullaer.materialdatetimepicker.Utils.dpToPx(2.0f, getResources()), com.wdullaer.materialdatetimepicker.Utils.dpToPx(2.0f, getResources()));
        // The bold font asset is loaded on every construction, with its name taken from a string
        // resource.
        Typeface fontBold = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.app_font_bold));
        label.setTypeface(fontBold);
        plusView.setTypeface(fontBold);
        plusView.setText("+");
        layout.addView(plusView);
        layout.addView(label);
        setOnClickListener(this);

        if(!isInEditMode() && attributes != null) {
            TypedArray values = getContext().obtainStyledAttributes(attributes, AppStyleables.FollowButton);
            // The 12sp default is converted to pixels, which is why the sizes below use
            // COMPLEX_UNIT_PX. Example: scaled density 2 gives 24px.
            float fontSize = values.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            // A zero or negative size leaves the default text size.
            if(fontSize > 0)  {
                try {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    plusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                }
                catch (RuntimeException e) {
                    Log.e("CustomEditText", "Unable to set font size: ", e);
                }
            }
            values.recycle();
        }
    }


    /**
     * INVISIBLE keeps the button's space. The view is made visible again for every status that
     * shows it.
     */
    private void updateForStatus(int status) {
        setVisibility(View.VISIBLE);
        switch (status) {
            case 0:
                setFollowStyle();
                break;
            case 1:
                setFollowingStyle();
                break;
            case -2:
                setFollowingStyle();
                break;
            case -1:
                setVisibility(View.INVISIBLE);
                break;
            default:
                setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void setFollowStyle() {
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_follow_btn));
        plusView.setTextColor(getContext().getResources().getColor(R.color.follow_btn_text_color));
        plusView.setVisibility(View.VISIBLE);
        // Removes "+ " from the resource text because plusView draws the plus separately.
        label.setText(getContext().getResources().getString(R.string.follow_button_follow_text).replace("+ ", ""));
        label.setTextColor(getContext().getResources().getColor(R.color.follow_btn_text_color));
    }

    private void notifyFollow(User user) {
        if (followingStateListener != null) {
            followingStateListener.onFollow(this, user);
        }
    }

    private void setFollowingStyle() {
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_following_btn));
        label.setText(getContext().getResources().getString(R.string.follow_button_following_text));
        label.setTextColor(getContext().getResources().getColor(R.color.following_btn_text_color));
        // The following style hides the plus entirely (GONE), so the label alone is centred.
        plusView.setVisibility(View.GONE);
    }

    private void notifyUnfollow(User user) {
        if(followingStateListener != null) {
            followingStateListener.onUnfollow(this, user);
        }
    }

    public void setUserProfile(User user) {
        this.user = user;
    }

    public int getFollowingStatus() {
        return followingStatus;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing before a user is set, or when the status is -1 or any other value not
        // listed.
        if (user != null) {
            switch (followingStatus) {
                case 1:
                    notifyUnfollow(user);
                    break;
                case 0:
                    notifyFollow(user);
                    break;
                case -2:
                    // Status -2 shows a cant-unfollow dialog with an OK button instead of calling
                    // the listener.
                    com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getContext());
                    dialog.content(getResources().getString(R.string.profile_header_cant_unfollow));
                    dialog.positiveText("OK");
                    dialog.callback(new FollowDialogCallback(this));
                    dialog.show();
                    break;
            }
        }
    }

    public void setFollowingStatus(int followingStatus) {
        if(user != null) {
            this.followingStatus = followingStatus;
            // Styling follows the new status straight away; the listener is not notified here.
            updateForStatus(this.followingStatus);
            if(user != null && user.getFollowStatus() != followingStatus) {
                // Keeps the user's stored status equal to the button's, writing only when they
                // differ.
                user.setFollowStatus(followingStatus);
            }
        }
        else {
            throw new RuntimeException("FollowButton error: attachUserProfile() was not called before calling SetFollowingStatus().");
        }
    }

    public void setOnFollowingStateChangedListener(FollowListener followingStateChangedListener) {
        this.followingStateListener = followingStateChangedListener;
    }
}
