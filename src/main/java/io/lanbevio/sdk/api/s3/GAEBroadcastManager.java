/*
 * Uploads media segment files one at a time to a live endpoint over HTTP on a background thread,
 * and reports backlog and failure trends to a listener. Callers enqueue files with queueUpload;
 * the thread started in the constructor takes them from a blocking queue, posts each with app,
 * token and duration data, and publishes an S3UploadEvent. The queued boolean marks the final
 * segment, and uploading it ends the loop. A shared failure counter and the queue length feed
 * checkForErrors, which picks a fatal, latency or no-error callback. Finishing is signalled once
 * through a GAEQueueListener.
 */
package io.lanbevio.sdk.api.s3;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import io.lanbevio.sdk.av.Broadcaster;
import io.lanbevio.sdk.crave.LiveRequestBuilder;
import io.lanbevio.sdk.event.S3UploadEvent;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A BroadcastManager that handles sequential upload of files to GAE
 */
public class GAEBroadcastManager implements IBroadcastManager {

    private static String TAG = "GAEBroadcastManager";
    private static OkHttpClient mHttpClient;
    private GAEQueueListener mQueueListener;
    private GAEBroadcastManagerListener mListener;
    private Broadcaster mBroadcaster;
    private Context mContext;
    private LinkedBlockingQueue<Pair<File, Boolean>> mQueue;
    /**
     * Counts consecutive failed uploads. A success resets it to zero, and checkForErrors compares
     * it against UPLOAD_FAILED_THRESHOLD.
     */
    private int mFileUploadErrorCounter = 0;
    private int mFileSegmentLength = 3;
    private final int UPLOAD_FAILED_THRESHOLD = 5;
    /**
     * Set to true only while a request is in flight, so a full backlog does not raise a fatal
     * issue while an upload is still running.
     */
    private boolean mFileUploadedStartedRecently = false;
    /**
     * Volatile because the upload thread writes it and callers read it through
     * lastUploadCompleted.
     */
    private volatile boolean mLastUploadComplete = false;

    public GAEBroadcastManager(Context context, Broadcaster broadcaster, GAEBroadcastManagerListener listener) {
        mQueue = new LinkedBlockingQueue<Pair<File, Boolean>>();
        mBroadcaster = broadcaster;
        mContext = context;
        mListener = listener;
        mHttpClient = new OkHttpClient();
        mHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        mHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        // Replaces the default of 3 with the configured segment duration in seconds, which
        // checkForErrors uses to turn the queue size into seconds of queued media.
        mFileSegmentLength = mBroadcaster.getSessionConfig().getHlsSegmentDuration();
        // The consumer loop starts as soon as the manager is built, so files can be queued right
        // away.
        Thread uploadThread = new Thread(this);
        uploadThread.start();
    }

    /**
     * Has no effect in this manager.
     */
    @Override
    public void addRequestInterceptor(S3RequestInterceptor interceptor) {
    }

    @Override
    public void setRegion(String region) {
    }

    private void checkForErrors() {
        // For example, 14 queued segments of 3 seconds make 42 seconds, which clears the whole
        // backlog. The branches are checked in order, so a full backlog takes precedence over the
        // failure counter.
        if ((mQueue.size() * mFileSegmentLength) >= 40) {
            // 40 seconds or more of media queued
            if (!mFileUploadedStartedRecently && mListener != null) {
                mListener.onFatalIssue();
            }
            if (mListener != null) {
                mListener.onLatencyIssue();
            }
            clearQueue();
        } else if (mFileUploadErrorCounter >= 1 && mFileUploadErrorCounter < UPLOAD_FAILED_THRESHOLD) {
            if (mListener != null) {
                mListener.onLatencyIssue();
            }
        } else if (mFileUploadErrorCounter >= UPLOAD_FAILED_THRESHOLD) {
            if (mListener != null) {
                mListener.onFatalIssue();
            }
        } else {
            if (mListener != null) {
                mListener.onNoErrors();
            }
        }
    }

    private void clearQueue(){
        mQueue.clear();
        Log.d(TAG, "Cleared queue. Queue current size is " + mQueue.size());
    }

    @Override
    public boolean lastUploadCompleted() {
        Log.d(TAG, "Checking if queue is empty... " + mLastUploadComplete);
        return mLastUploadComplete;
    }

    @Override
    public synchronized void waitForQueuedFiles(GAEQueueListener listener) {
        mQueueListener = listener;
        // Both this method and the final-upload block in run lock this object. A single
        // registration is therefore notified exactly once, whether it comes before or after the
        // last upload.
        if (mQueueListener != null && mLastUploadComplete) {
            mQueueListener.onQueueEmpty();
        }
    }

    @Override
    public void queueUpload(String uploadKey, String bucketName, File file, boolean video) {
        checkForErrors();
        Log.d(TAG, "Adding file to queue. Queue current size is " + mQueue.size());
        mQueue.add(new Pair<File, Boolean >(file, video));
    }

    @Override
    public void run() {
        mLastUploadComplete = false;
        while (!mLastUploadComplete) {
            try {
                // Waits up to four segment durations, which is 12 seconds for 3-second segments. A
                // null result is treated as the end of the stream.
                Pair<File, Boolean> element = mQueue.poll(mBroadcaster.getSessionConfig().getHlsSegmentDuration() * 4, TimeUnit.SECONDS);
                if (element != null) {
                    File file = element.first;
                    String key = "https://live.media-server.example/" + mBroadcaster.getBroadcasterConfiguration().getSessionId();
                    LiveRequestBuilder liveRequestBuilder = new LiveRequestBuilder(0, key);
                    liveRequestBuilder.addHeader("X-APP-ID", mBroadcaster.getBroadcasterConfiguration().getAppId());
                    liveRequestBuilder.addHeader("X-USERTOKEN", mBroadcaster.getBroadcasterConfiguration().getUserToken());
                    liveRequestBuilder.setFile("data",file);
                    liveRequestBuilder.addFormData("duration",String.valueOf(mBroadcaster.getSessionConfig().getHlsSegmentDuration()));

                    long time = System.currentTimeMillis();
                    Call request = mHttpClient.newCall(liveRequestBuilder.build(mContext).buildRequest());
                    Log.d(TAG, String.format("upload of file: %s started", file.getName()));
                    mFileUploadedStartedRecently = true;
                    Response response = request.execute();
                    // A failure increments the counter only when a listener is set. Otherwise the
                    // else branch resets the counter to zero.
                    if (!response.isSuccessful() && mListener != null) {
                        mFileUploadErrorCounter++;
                        checkForErrors();
                    } else {
                        mFileUploadErrorCounter = 0;
                    }
                    // Closing the body releases the connection for the next upload.
                    response.body().close();
                    time =  System.currentTimeMillis() - time;
                    // Bytes per second, for example 600000 bytes in 2000 ms gives 300000.
                    double speed = file.length() / (time / 1000.0);
                    Log.d(TAG, String.format("upload of file: %s ended. %d seconds, %d speed", file.getName(), time/1000, (int) speed));

                    mFileUploadedStartedRecently = false;
                    mBroadcaster.onS3UploadComplete(new S3UploadEvent(file, key + "/" + file.getName(), (int) speed));

                    synchronized (this) {
                        // Taking the flag from the pair means the loop exits only after the file
                        // queued as last has been sent.
                        mLastUploadComplete = element.second;
                        if (!mLastUploadComplete){
                            Log.i(TAG, "Upload complete.");
                        }
                        else {
                            Log.i(TAG, "Last Upload complete.");
                            if (mQueueListener != null && mLastUploadComplete) {
                                Log.d(TAG, "Queue is empty. Finishing.");
                                mQueueListener.onQueueEmpty();
                            }
                        }
                    }
                } else {
                    // No file arrived within the timeout, so the loop stops and the queue listener
                    // is notified without waiting for a last segment.
                    Log.e(TAG, "Reached end of Queue before processing last segment!");
                    synchronized (this) {
                        mLastUploadComplete = true;
                        if (mQueueListener != null) {
                            mQueueListener.onQueueEmpty();
                        }
                    }
                }
            } catch (InterruptedException ie) {
                // The loop continues after an interrupt, and the interrupt counts as a failure
                // when a listener is set.
                Log.w(TAG, "InterruptedException. retrying.");
                if (mListener != null) {
                    mFileUploadErrorCounter++;
                    checkForErrors();
                }
                ie.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (mListener != null) {
                    mFileUploadErrorCounter++;
                    checkForErrors();
                }
            }
        }
        Log.i(TAG, "Shutting down");
    }


    /**
     * Listener interface for callbacks relating to error.
     * <p/>
     * Designed to aid in the implementation of an auto-bitrate change control loop.
     */
    public interface GAEBroadcastManagerListener {

        /**
         * Our backlog is >= 40 seconds of media, or failure count exceeds. Or stalled.
         */
        public void onFatalIssue();

        /**
         * Failure count exceeds a minimum threshold.
         */
        public void onLatencyIssue();

        /**
         * Failure count is below a minimum threshold.
         */
        public void onNoErrors();
    }

    /**
     * Listener interface for callbacks related to upload queue actions
     */
    public interface GAEQueueListener {

        /**
         * Called when we have processed all messages in GAEBroadcastManager
         */
        public void onQueueEmpty();
    }
}
