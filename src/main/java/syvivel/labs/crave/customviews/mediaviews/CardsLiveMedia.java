/*
 * Live broadcast card media view that switches between a countdown state and a started state.
 * bindViews looks up the image, schedule text, countdown view, join button and the two state
 * layouts. It also clears the image container's click listener and attaches LiveMediaClickListener
 * to the join button. setDate stores the broadcast date and shows it formatted, and the countdown
 * reads that stored date, so setDate must come before setStarted(false).
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import syvivel.labs.crave.customviews.CountingTextView;

public class CardsLiveMedia extends CardsBaseMedia {

    /**
     * Shared by every instance and created lazily with the default locale at first use, so later
     * locale changes do not reach it.
     */
    private static SimpleDateFormat dateFormatter;

    private ImageView image;
    RelativeLayout imageContainer;
    private TextView scheduleView;
    CountingTextView countdownView;
    RelativeLayout timeUntilLayout;
    RelativeLayout nowLayout;
    Button joinButton;

    private Date date;

    /**
     * Set through setLiveMediaListener; its package-level visibility lets the listener classes in
     * this package read it.
     */
    LinkActionListener liveMediaListener;

    public CardsLiveMedia(Context context) {
        super(context);
    }

    public CardsLiveMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsLiveMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides the countdown layout and shows the now layout and join button; the countdown view
     * itself is not stopped here.
     */
    private void showStarted() {
        timeUntilLayout.setVisibility(View.GONE);
        nowLayout.setVisibility(View.VISIBLE);
        joinButton.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the countdown against the stored date with 60000L and an alert value of 15 * 60 =
     * 900. It attaches LiveEventListener and calls forceTick only after that listener is in place.
     */
    private void showCountdown() {
        imageContainer.setOnClickListener(null);

        countdownView.setHideSeconds(true);
        timeUntilLayout.setVisibility(View.VISIBLE);
        nowLayout.setVisibility(View.GONE);
        joinButton.setVisibility(View.GONE);

        countdownView.start(date, 60000L);
        countdownView.setAlert(15 * 60);
        countdownView.setCountingListener(new LiveEventListener(this));
        countdownView.forceTick();
    }

    private SimpleDateFormat getDateFormatter() {
        if (dateFormatter == null) {
            // The pattern gives the day, the full month name and a four-digit year, then a bar,
            // then the hour on a 1 to 24 clock and the minutes.
            dateFormatter = new SimpleDateFormat("d MMMM yyyy | kk:mm", Locale.getDefault());
        }
        return dateFormatter;
    }

    @Override
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_live_cards, null);
    }

    @Override
    protected void bindViews() {
        image = (ImageView) getLayout().findViewById(R.id.imgPhoto);
        imageContainer = (RelativeLayout) getLayout().findViewById(R.id.imgContainer);
        scheduleView = (TextView) getLayout().findViewById(R.id.liveBroadcastSchedule);
        countdownView = (CountingTextView) getLayout().findViewById(R.id.timeUntilTextView);
        joinButton = (Button) getLayout().findViewById(R.id.joinBtn);
        timeUntilLayout = (RelativeLayout) getLayout().findViewById(R.id.timeUntilLayout);
        nowLayout = (RelativeLayout) getLayout().findViewById(R.id.nowLayout);

        imageContainer.setOnClickListener(null);
        joinButton.setOnClickListener(new LiveMediaClickListener(this));

    }

    /**
     * A null date, or a layout without the schedule view, leaves the stored date unchanged.
     */
    public void setDate(Date date) {
        if (date != null && scheduleView !=null) {
            this.date = date;
            scheduleView.setText(getDateFormatter().format(this.date));
        }
    }

    /**
     * A null or empty url loads the default live drawable itself. A non-empty url shows the camera
     * placeholder while loading and the default drawable on error. Both paths use fit() and
     * centerCrop, so the load waits for the view's size.
     */
    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url) && image != null) {
            Picasso.with(getContext()).
                    load(url).
                    placeholder(R.drawable.general_cards_camera_placeholder).
                    config(Bitmap.Config.ARGB_8888).
                    error(R.drawable.live_post_default_image).
                    noFade().
                    fit().
                    centerCrop().
                    into(image);
        } else {
            Picasso.with(getContext()).
                    load(R.drawable.live_post_default_image).
                    placeholder(R.drawable.live_post_default_image).
                    config(Bitmap.Config.ARGB_8888).
                    error(R.drawable.live_post_default_image).
                    noFade().
                    fit().
                    centerCrop().
                    into(image);
        }
    }

    public void setLiveMediaListener(LinkActionListener liveMediaListener) {
        this.liveMediaListener = liveMediaListener;
    }


    public void setStarted(boolean started) {
        if (started) {
            showStarted();
        } else {
            showCountdown();
        }
    }
}
