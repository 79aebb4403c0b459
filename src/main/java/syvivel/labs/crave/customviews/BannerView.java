/*
 * A banner that starts hidden and shows an author's full name and a countdown to a live event's
 * start time, plus a join button. setStreamEntity stores the entity and calls updateContent, which
 * fills the name and starts the CountingTextView at a one-second interval with a state listener
 * built around this banner. Visibility changes only through show, hide and whatever showDeferred
 * posts to the view's queue. The join button and the banner itself get click listeners built with
 * this view; the banner's own listener also receives the LinkListener passed to
 * setOnBannerJoinClickListener.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.Date;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.util.Helpers;

public class BannerView extends RelativeLayout {

    CountingTextView countdownView;
    StreamEntity streamEntity;
    private TextView artistNameView;
    LinkListener joinListener;

    public BannerView(Context context) {
        super(context);
        initViews();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Starts GONE so the banner takes no layout space until something makes it visible.
        setVisibility(GONE);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

        LayoutParams mainAlert = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Inflate the view from an XML file
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null parent drops the XML root's layout attributes, so explicit
        // match-parent/wrap-content params are set on it next.
        View takeoverSubViews = inflater.inflate(R.layout.banner_layout, null);
        takeoverSubViews.setLayoutParams(mainAlert);

        // Add to this
        addView(takeoverSubViews);

        artistNameView = (TextView) takeoverSubViews.findViewById(R.id.artistName);
        countdownView = (CountingTextView) takeoverSubViews.findViewById(R.id.countDownTextView);


        Button joinBtn = (Button) takeoverSubViews.findViewById(R.id.joinBtn);
        joinBtn.setOnClickListener(new BannerViewClickListener(this));
    }

    private void updateContent()
    {
        // Set artist name
        if(streamEntity != null && streamEntity.getPost() != null && artistNameView != null)
            artistNameView.setText(streamEntity.getPost().getAuthor().getFullName());


        // Count down to the start time of the event
        if(streamEntity != null && countdownView != null) {
            // The media must be a LiveEvent or null; any other media type fails this cast.
            LiveEvent eventData = (LiveEvent)streamEntity.getMedia();

            if ( eventData != null ) {
                Date target = Helpers.parseDate(eventData.getStartsAt());
                // start() runs its own tick before the listener below is attached, so the explicit
                // tick() afterwards is what delivers the first update to the new listener.
                countdownView.start(target, 1000);
                countdownView.setCountingListener(new BannerViewStateListener(this));
                countdownView.tick();
            }
        }
    }

    final void showDeferred()
    {
        // Posting defers the runnable to a later pass of the UI thread's message queue instead of
        // running it inside the current call.
        post(new BannerViewLiveRunnable(this));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        setVisibility(GONE);
    }

    public boolean isBannerVisible()
    {
        return getVisibility() == View.VISIBLE;
    }

    public StreamEntity getStreamEntity() {
        return streamEntity;
    }

    public void setOnBannerJoinClickListener(LinkListener joinListener)
    {
        this.joinListener = joinListener;
        // The banner's own click handler also uses the join listener, and it is replaced on every
        // call; the join button's listener stays the one set in initViews.
        this.setOnClickListener(new BannerViewMenuClickListener(this, joinListener));
    }


    public void setStreamEntity(StreamEntity streamEntity) {
        this.streamEntity = streamEntity;
        // A null entity skips both updates in updateContent, so the previous name and countdown
        // stay on screen.
        updateContent();
    }
}
