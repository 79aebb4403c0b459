/*
 * Clickable span for a username, drawn bold and black, that asks the view's listener for a user
 * list keyed by that name.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import syvivel.labs.crave.CraveApplication;

class UserNameSpan extends ClickableSpan {
    final LinkableTextView linkView;
    final String userName;
    
    UserNameSpan(LinkableTextView linkView, String userName) {
        this.linkView = linkView;
        this.userName = userName;
    }
    
    @Override
    public void onClick(View widget) {
        // The list type is read from the application singleton at tap time, not when the span was
        // built.
        if (linkView.listener != null)
            linkView.listener.onUserListClick(userName, CraveApplication.getInstance().getUserListType());
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setColor(Color.BLACK);
    }
}
