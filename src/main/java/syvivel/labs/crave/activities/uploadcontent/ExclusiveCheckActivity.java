/*
 * Base activity that keeps the exclusive checkbox in step with a stored preference. After creation
 * it restores the box from the "execulsive_state" key, and on destruction it writes the box's
 * state back under the same key. Both steps run only when CraveApplication reports exclusive
 * enabled and the layout has a view with id exclusiveCheckBox, so subclasses without that view are
 * left alone.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.BaseCraveActivity;

public class ExclusiveCheckActivity extends BaseCraveActivity {
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (CraveApplication.isExclusiveEnabled()) {
            CheckBox checkBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
            if (checkBox != null) {
                boolean state = checkBox.isChecked();
                SharedPreferences preferences = CraveApplication.getPreferences();
                SharedPreferences.Editor editor = preferences.edit();

                // commit() writes synchronously, so the value is stored before the activity goes
                // away.
                editor.putBoolean("execulsive_state", state).commit();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // onPostCreate runs after a subclass has set its content view in onCreate, so findViewById
        // can find the box.
        if (CraveApplication.isExclusiveEnabled()) {
            CheckBox checkBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
            if (checkBox != null) {
                // With no saved value, the box starts checked.
                boolean state = CraveApplication.getPreferences().getBoolean("execulsive_state", true);
                checkBox.setChecked(state);
            }
        }
    }
}
