/*
 * Click handler bound to one link string at construction; each click forwards that string to the
 * container's notification listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class MultiContentClickListener implements View.OnClickListener {
    
    final MultiContentView container;
    
    final String text;
    
    MultiContentClickListener(MultiContentView container, String text) {
        this.container = container;
        this.text = text;
    }
    
    @Override
    public void onClick(View v) {
        container.notificationListener.onLink(text);
    }

}
