/*
 * Shows or hides the rotate-device hint from the second value of each sensor event. It changes the
 * hint only after a run of matching readings, so a single stray reading does not toggle it.
 */
package syvivel.labs.crave.fragments;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

import com.splay.jockiboijonna.R;

class RotateHintListener implements SensorEventListener {
    final CraveBroadcastFragment fragment;
    final int streakLimit;
    /**
     * counts[1] tracks readings in the show band and counts[0] those in the hide band; state is -1
     * before any change, 1 while shown, 0 while hidden.
     */
    int[] counts;
    int state;

    RotateHintListener(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
        streakLimit = 5;
        counts = new int[2];
        state = -1;
    }

    // counts consecutive readings in one direction and resets the other
    private boolean confirmStreak(int i) {
        counts[i]++;
        counts[i != 0 ? 0 : 1] = 0;
        // Six readings in a row are needed: the count runs 1 to 6, and only 6 > 5 returns true.
        return counts[i] > streakLimit;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Values above 10 or below -10 are ignored, as is every event while the activity or the
        // hint view is missing.
        if (fragment.getActivity() != null && fragment.getActivity().findViewById(R.id.rotateDeviceHint) != null && !(event.values[1] > 10F) && !(event.values[1] < -10F)) {
            // Values from -5.5 to 0.1 count toward showing and values beyond ±7.5 toward hiding;
            // values between the bands touch neither count, and no counting happens while already
            // in the target state.
            if (event.values[1] < 0.10000000000000001D && event.values[1] > -5.50D) {
                if (state != 1 && confirmStreak(1)) {
                    fragment.getActivity().findViewById(R.id.rotateDeviceHint).setVisibility(View.VISIBLE);
                    state = 1;
                    return;
                }
            } else if ((event.values[1] > 7.5D || event.values[1] < -7.5D) && state != 0 && confirmStreak(0)) {
                fragment.getActivity().findViewById(R.id.rotateDeviceHint).setVisibility(View.GONE);
                state = 0;
                return;
            }
        }
    }


}
