/*
 * Wraps a Callback2 so that both onError and onSuccess reach the wrapped callback through a
 * Handler on the application's main looper. Background code can report results this way without
 * calling UI code off the main thread.
 */
package syvivel.labs.crave.chat.entities;

import android.os.Handler;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.chat.api.Callback2;

/**
 * Wraps a callback so that its results are delivered on the main thread.
 */
public class ChatCallback<T> implements Callback2<T> {
    Callback2<T> mCallback;
    private final Handler mUiHandler;

    public ChatCallback(Callback2<T> cb) {
        mCallback = cb;
        // The handler is built from the application context's main looper, so posted results run
        // on the main thread whichever thread constructs the wrapper.
        mUiHandler = new Handler(CraveApplication.getAppContext().getMainLooper());
    }

    @Override
    public void onError(final Exception e) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onError(e);
            }
        });
    }

    @Override
    public void onSuccess(final T t) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onSuccess(t);
            }
        });
    }
}
