/*
 * Settings screen with a back button and a manage-accounts row, each handled by its own listener.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.splay.jockiboijonna.R;

public class SettingsActivity extends BaseCraveActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new SettingsCloseListener(this));

        LinearLayout manageAccountsView = (LinearLayout) findViewById(R.id.manageAccountsLayout);
        manageAccountsView.setOnClickListener(new SettingsManageAccountsListener(this));
    }
    /**
     * Takes no extras, so unlike the other screens' createIntent it never returns null.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, SettingsActivity.class);
    }
}
