package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Close listener for {@link syvivel.labs.crave.activities.SettingsActivity}.
 */
class SettingsCloseListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    final SettingsActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    SettingsCloseListener(SettingsActivity parent) {
        activity = parent;
    }

    /**
     * Closes the settings screen.
     */
    @Override public void onClick(View v) {
        activity.finish();
    }
}
