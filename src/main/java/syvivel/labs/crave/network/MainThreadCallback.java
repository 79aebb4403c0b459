/*
 * Adapts OkHttp's background callbacks to a ResponseCallback that runs through a Handler, so
 * onSuccess and onError run on that handler's looper. A null listener makes every outcome a no-op.
 * Connection failures, a missing response, a missing body and unparseable JSON each end in
 * onError, each with a different exception.
 */
package syvivel.labs.crave.network;

import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.CraveLog;

final class MainThreadCallback implements Callback {

    final Handler handler;
    final ResponseCallback listener;

    MainThreadCallback(ResponseCallback listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override public void onFailure(final Request request, final IOException e) {
        if (listener != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e);
                }
            });
    }

    /**
     * Any body that parses as a JSON object reaches onSuccess, whatever the HTTP status code.
     */
    @Override public void onResponse(final Response response) throws IOException {
        if (response == null) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new IOException("No response"));
                    }
                });
            }
        } else {
            if (listener != null) {
                try {
                    if (response.body() != null) {
                        // string() reads and consumes the whole body on the OkHttp thread, so only
                        // the parsed object crosses to the handler. An IOException while reading
                        // propagates out of onResponse and does not reach the listener.
                        final JSONObject responseJson = new JSONObject(response.body().string());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(responseJson);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(new IOException("Empty response"));
                            }
                        });
                    }
                } catch (final JSONException ex) {
                    // The Response object is logged rather than its body, because string() has
                    // already consumed the body.
                    CraveLog.logMessage("response: " + response);
                    ex.printStackTrace();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(ex);
                        }
                    });
                }
            }
        }
    }
}
