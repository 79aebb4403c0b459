/*
 * EditText that lets a Dismissible listener take over the back key before the input method sees
 * it. It works through onKeyPreIme, which the framework calls ahead of the keyboard.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CustomEditText extends EditText {

    /**
     * Null means back keys go to the default pre-IME handling.
     */
    private Dismissible keyboardHiddenListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //
    // Hands a back key press to the listener, if one is set, so it decides whether the event is consumed.
    //
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key code is checked, so both the press and the release of back reach the
        // listener.
        if(android.view.KeyEvent.KEYCODE_BACK == event.getKeyCode() && keyboardHiddenListener != null) {
            return keyboardHiddenListener.canDismiss();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyboardHiddenListener(Dismissible listener) {
        keyboardHiddenListener = listener;
    }
}
