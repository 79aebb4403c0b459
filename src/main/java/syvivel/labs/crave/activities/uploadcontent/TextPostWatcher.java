package syvivel.labs.crave.activities.uploadcontent;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the post button only while the text field holds text, dimmed as submitting dims it.
 */
class TextPostWatcher implements TextWatcher {
    final UploadTextActivity activity;

    TextPostWatcher(UploadTextActivity owner) {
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
        // The button is looked up after this watcher is added, so early changes find it null.
        if (activity.postButton != null) {
            activity.postButton.setEnabled(s.length() > 0);
            activity.postButton.setAlpha(s.length() > 0 ? 1f : .5f);
        }
    }
}
