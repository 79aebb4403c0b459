/*
 * Shows only the loading-cover layout, with no behaviour of its own.
 */
package syvivel.labs.crave.activities;

import android.os.Bundle;

import com.splay.jockiboijonna.R;

public class LoadingCoverActivity extends BaseCraveActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loading_cover);
  }
}
