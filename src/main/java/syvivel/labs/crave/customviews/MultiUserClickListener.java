package syvivel.labs.crave.customviews;

import android.view.View;

class MultiUserClickListener implements View.OnClickListener {
    
    final MultiUserView container;
    
    final String text;
    
    MultiUserClickListener(MultiUserView container, String text) {
        this.container = container;
        this.text = text;
    }
    
    @Override
    public void onClick(View v) {
        container.notificationListener.onLink(text);
    }

}
