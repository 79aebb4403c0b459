// Stand-in for the missing parts of the io.lanbevio broadcast SDK: a recording whose segments GAEBroadcastManager sends; camera and encoder are plain, so each segment is an empty file.
package io.lanbevio.sdk.av;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import io.lanbevio.sdk.Lanbevio;
import io.lanbevio.sdk.api.json.Stream;
import io.lanbevio.sdk.api.s3.GAEBroadcastManager;
import io.lanbevio.sdk.crave.BroadcasterConfiguration;
import io.lanbevio.sdk.event.S3UploadEvent;
import io.lanbevio.sdk.exception.LanbevioException;

public class Broadcaster implements GAEBroadcastManager.GAEBroadcastManagerListener {
    private final Context context;
    private final BroadcasterConfiguration configuration;
    private final SessionConfig sessionConfig;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GAEBroadcastManager manager;
    private Timer encoder;
    private int segment;
    private boolean recording;
    private boolean live;
    private boolean failed;

    /** Records with the configuration given to Lanbevio.setupFromBroadcasterConfiguration. */
    public Broadcaster(Context context) {
        this.context = context.getApplicationContext();
        configuration = Lanbevio.getBroadcasterConfiguration();
        sessionConfig = new SessionConfig(configuration.getSegmentDuration());
    }

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public BroadcasterConfiguration getBroadcasterConfiguration() {
        return configuration;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /** Closes a segment every getHlsSegmentDuration() seconds and queues it for upload. */
    public synchronized void startRecording() {
        if (recording) {
            return;
        }
        recording = true;
        live = false;
        failed = false;
        manager = new GAEBroadcastManager(context, this, this);
        long period = sessionConfig.getHlsSegmentDuration() * 1000L;
        encoder = new Timer("lanbevio-encoder", true);
        encoder.schedule(new TimerTask() {
            @Override
            public void run() {
                queueSegment(false);
            }
        }, period, period);
        notifyListener(BroadcastListener::onBroadcastStart);
    }

    /** Queues the last segment; onBroadcastStop follows once it is sent. */
    public synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        encoder.cancel();
        manager.waitForQueuedFiles(() -> notifyListener(BroadcastListener::onBroadcastStop));
        if (!manager.lastUploadCompleted()) {
            notifyListener(BroadcastListener::onPendingQueuedFiles);
        }
        queueSegment(true);
    }

    private synchronized void queueSegment(boolean last) {
        if (!recording && !last) {
            return;
        }
        File dir = new File(context.getCacheDir(), "lanbevio");
        dir.mkdirs();
        File file = new File(dir, "segment" + segment++ + ".ts");
        try {
            new FileOutputStream(file).close();
        } catch (IOException e) {
            notifyListener(l -> l.onBroadcastError(new LanbevioException(e.toString())));
            return;
        }
        manager.queueUpload(configuration.getSessionId(), null, file, last);
    }

    /** Called by GAEBroadcastManager after each upload; the first one makes the broadcast live. */
    public synchronized void onS3UploadComplete(S3UploadEvent event) {
        event.getFile().delete();
        if (!live) {
            live = true;
            notifyListener(l -> l.onBroadcastLive(new Stream()));
        }
    }

    @Override
    public void onFatalIssue() {
        if (!failed) {
            failed = true;
            notifyListener(l -> l.onBroadcastError(new LanbevioException("Segments could not be uploaded")));
        }
    }

    /** The plain encoder has no bitrate to adapt. */
    @Override
    public void onLatencyIssue() {
    }

    @Override
    public void onNoErrors() {
    }

    private interface Event {
        void send(BroadcastListener listener);
    }

    /** Tells the listener set on Lanbevio at delivery time, on the main thread. */
    private void notifyListener(final Event event) {
        mainHandler.post(() -> {
            BroadcastListener listener = Lanbevio.getBroadcastListener();
            if (listener != null) {
                event.send(listener);
            }
        });
    }
}
