package syvivel.labs.crave.fragments;

import android.view.KeyEvent;
import android.view.View;

class KeyListener
  implements View.OnKeyListener
{
  final StreamPagerFragment fragment;
  
  KeyListener(StreamPagerFragment paramStreamPagerFragment)
  {
    fragment = paramStreamPagerFragment;
  }
  
  /**
   * Consumes the back key only while the filter overlay is shown. Every other key passes on.
   */
  @Override
  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // Key code 4 is the back key
    if ((fragment.isFilterVisible()) && (paramInt == 4))
    {
      fragment.hideFilter();
      bool = true;
    }
    return bool;
  }
}
