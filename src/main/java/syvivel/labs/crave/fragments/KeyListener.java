/*
 * Makes the back key close the stream filter overlay when it is open, consuming that key event.
 */
package syvivel.labs.crave.fragments;

import android.view.KeyEvent;
import android.view.View;

class KeyListener
  implements View.OnKeyListener
{
  final StreamPagerFragment fragment;
  
  KeyListener(StreamPagerFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    boolean handled = false;
    if ((fragment.isFilterVisible()) && (keyCode == KeyEvent.KEYCODE_BACK))
    {
      fragment.hideFilter();
      handled = true;
    }
    // Returning false for every other key, or when the overlay is closed, leaves the event to
    // normal handling.
    return handled;
  }
}
