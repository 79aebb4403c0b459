/*
 * Mirrors the first poll answer field onto UploadPollActivity's answer1Button after each edit; the
 * other two callbacks do nothing.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies answer 1 as typed onto its preview button.
 */
class UploadPollAnswer1Watcher implements TextWatcher {
    final UploadPollActivity activity;

    UploadPollAnswer1Watcher(UploadPollActivity owner) {
        activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing checks for null here, so answer1Button must be set before the field first
        // changes; clearing the field clears the button text.
        activity.answer1Button.setText(s.toString());
    }
}
