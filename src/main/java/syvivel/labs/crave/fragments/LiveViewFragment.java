/*
 * Shows a live stream together with a countdown to its start, a going-live message and an ended
 * state. onCreateView parses the start time and starts the counter if the start is still ahead. It
 * then loads the stream URL into the player with LiveViewPlayerListener attached. Once the player
 * is prepared, an EndCheckThread polls the content details every 5 seconds, and a reply that marks
 * the broadcast as ended stops the polling and calls showEndedState. A player error schedules a
 * reset 5 seconds later. All delayed work goes through one Handler, which onStop clears along with
 * the polling thread.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import syvivel.labs.crave.customviews.CountdownListener;
import syvivel.labs.crave.customviews.CountingTextView;
import syvivel.labs.crave.customviews.StreamPlayer;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.DateDifference;

public class LiveViewFragment extends BaseFragment implements CountdownListener {
    View goingLiveContainer;
    View rootView;
    StreamPlayer player;
    TextView broadcastEndedText;
    View defaultImage;
    EndListener endListener;
    boolean playerFailed;
    private CountingTextView counter;
    private String entityId;
    private PollListener pollListener;
    private EndCheckThread endCheckThread;
    private Handler handler;

    /**
     * Builds an unauthenticated content-details request for this entity and starts a new polling
     * thread for it, storing it in endCheckThread.
     */
    final void startEndCheck() {
        ContentDetailsRequest checkRequest = ContentDetailsRequest.create(entityId);
        checkRequest.setAuthenticated(false);
        endCheckThread = new EndCheckThread(new EndCheckRequest(this, checkRequest));
        endCheckThread.start();
    }

    final void stopEndCheck() {
        if (endCheckThread != null) {
            // stopChecking only clears the thread's flag, so a thread still in its 5 second sleep
            // wakes, sends one more request and then exits.
            endCheckThread.stopChecking();
            endCheckThread = null;
        }
    }

    final void resetPlayer() {
        CraveLog.logMessage("reset Player");
        // Retries playback 5 seconds later and stops polling meanwhile; polling starts again only
        // when the player next reports onPrepared.
        handler.postDelayed(new ResetPlayerRunnable(this), 5000);
        stopEndCheck();
    }

    public static LiveViewFragment newInstance(String entityId, String streamUrl, String startTimestamp) {
        LiveViewFragment fragment = new LiveViewFragment();
        Bundle b = new Bundle();
        b.putString("stream_url", streamUrl);
        b.putString("start_at", startTimestamp);
        b.putString("entity_id", entityId);
        fragment.setArguments(b);
        return fragment;
    }

    public void pausePlayer() {
        player.togglePlayback();
    }

    /**
     * Switches to the ended view and stops playback. The poll listener is cancelled once and then
     * cleared, so a repeated call does not cancel it again.
     */
    public void showEndedState() {
        goingLiveContainer.setVisibility(View.GONE);
        player.setVisibility(View.GONE);
        player.stopPlayer();
        defaultImage.setVisibility(View.VISIBLE);
        broadcastEndedText.setVisibility(View.VISIBLE);
        if (pollListener != null) {
            pollListener.cancel();
            pollListener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_viewer, null);

        handler = new Handler();
        entityId = getArguments().getString("entity_id");
        defaultImage = rootView.findViewById(R.id.default_image);
        broadcastEndedText = (TextView) rootView.findViewById(R.id.broadcast_ended_text);
        counter = (CountingTextView) rootView.findViewById(R.id.counter);
        goingLiveContainer = rootView.findViewById(R.id.going_live_msg_container);
        String timestamp = getArguments().getString("start_at");

        // The start time must match yyyy-MM-dd'T'HH:mm:ss followed by an offset such as +0000. A
        // null or malformed value throws, gets logged, and leaves the going-live message and the
        // counter untouched, but the player is still set up.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        try {
            Date startAt = formatter.parse(timestamp);
            // A start time already past hides the going-live message; a future one starts the
            // counter and registers this fragment as its CountdownListener.
            if (startAt.getTime() < System.currentTimeMillis())
                goingLiveContainer.setVisibility(View.GONE);
            else {
                counter.start(startAt, 1000);
                counter.setAlert(15 * 60);
                counter.setCountingListener(this);
            }
        } catch (Exception e) {
            CraveLog.logException(e);
        }
        player = (StreamPlayer) rootView.findViewById(R.id.player);
        player.setUseMediaCodec(false);
        player.setPlayWhenReady(false);
        player.setPlayerListener(new LiveViewPlayerListener(this));

        String url = getArguments().getString("stream_url");
        player.setVideo(url);

        // Notifies endListener one second after the view is built; a listener set after that
        // second is not told, and onStop inside that second cancels the call.
        handler.postDelayed(new NotifyEndRunnable(this), 1000);


        return rootView;
    }

    @Override
    public void onTick(DateDifference difference) {

    }

    public void setPollListener(PollListener listener) {
        this.pollListener = listener;
    }

    public void setEndListener(EndListener listener) {
        this.endListener = listener;
    }

    @Override
    public void onAlert(DateDifference difference) {

    }

    @Override
    public void onZero(DateDifference difference) {
        // Posted through handler so onStop() can cancel it along with the other pending tasks.
        handler.post(new HideGoingLiveRunnable(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every pending task on the handler, including a queued player reset, the
        // one-second notify and a going-live hide, then stops polling.
        handler.removeCallbacksAndMessages(null);
        stopEndCheck();
    }
}
