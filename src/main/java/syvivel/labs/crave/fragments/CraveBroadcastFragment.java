package syvivel.labs.crave.fragments;

import android.app.Fragment;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.splay.jockiboijonna.R;

import io.lanbevio.sdk.av.Broadcaster;
import io.lanbevio.sdk.crave.BroadcasterConfiguration;
import io.lanbevio.sdk.event.S3UploadEvent;

/**
 * Camera and broadcast view of the broadcaster screen, recording through a Lanbevio Broadcaster
 * with the configuration that the activity set up. Upload health goes to the static listener on
 * the main thread, under the Broadcaster's own callback names.
 */
public class CraveBroadcastFragment extends Fragment {

    static BroadcastListener2 mListener;
    private Broadcaster broadcaster;
    private Handler handler;
    private View progress;
    private View liveLabel;
    private View cameraPreview;
    private SensorManager sensorManager;
    private RotateHintListener rotateHintListener;
    private boolean frontCamera;
    private boolean flashOn;
    private boolean stoppedInBackground;

    public static CraveBroadcastFragment getInstance(BroadcasterConfiguration configuration, BroadcastListener2 listener) {
        mListener = listener;
        return new CraveBroadcastFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        broadcaster = new Broadcaster(getActivity()) {
            @Override
            public void onS3UploadComplete(S3UploadEvent event) {
                super.onS3UploadComplete(event);
                handler.post(new SafeHideLoadingRunnable(CraveBroadcastFragment.this));
            }

            @Override
            public void onFatalIssue() {
                super.onFatalIssue();
                handler.post(new BroadcastReadyRunnable(CraveBroadcastFragment.this));
            }

            @Override
            public void onLatencyIssue() {
                handler.post(new BroadcastEndedRunnable(CraveBroadcastFragment.this));
            }

            @Override
            public void onNoErrors() {
                handler.post(new BroadcastErrorRunnable(CraveBroadcastFragment.this));
            }
        };
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        rotateHintListener = new RotateHintListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_broadcast, container, false);
        cameraPreview = rootView.findViewById(R.id.cameraPreview);
        progress = rootView.findViewById(R.id.progress);
        liveLabel = rootView.findViewById(R.id.liveLabel);
        liveLabel.setOnClickListener(new ShareClickListener(this));
        cameraPreview.setScaleX(frontCamera ? -1 : 1);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        stoppedInBackground = false;
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(rotateHintListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // The plain camera is ready as soon as the view is shown.
        handler.post(new HideLoadingRunnable(this));
    }

    /**
     * A broadcast cannot go on without the camera, so leaving the screen stops it.
     */
    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(rotateHintListener);
        if (isRecording()) {
            stoppedInBackground = true;
            stopRecording();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    /**
     * The loading indicator stays up until the first segment is sent; the live label shows while a
     * recording is on the air.
     */
    void showLoading(boolean loading) {
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            liveLabel.setVisibility(!loading && isRecording() ? View.VISIBLE : View.GONE);
        }
    }

    public void startRecording() {
        showLoading(true);
        broadcaster.startRecording();
    }

    public void stopRecording() {
        broadcaster.stopRecording();
        showLoading(false);
    }

    public boolean isRecording() {
        return broadcaster != null && broadcaster.isRecording();
    }

    public boolean isStoppedInBackground() {
        return stoppedInBackground;
    }

    /**
     * Switches between the back and the front camera. The front preview is mirrored and has no
     * flash.
     */
    public void changeCamera() {
        frontCamera = !frontCamera;
        flashOn = false;
        if (cameraPreview != null) {
            cameraPreview.setScaleX(frontCamera ? -1 : 1);
        }
    }

    public void toggleFlash() {
        flashOn = !flashOn && !frontCamera;
    }
}
