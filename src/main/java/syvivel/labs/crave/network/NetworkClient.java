/*
 * Sends requests on one shared OkHttpClient with 60-second connect and read timeouts and delivers
 * the results on the main thread. execute turns a RequestBuilder into a Request by way of
 * CraveRequest and a newCall. enqueue wraps the listener in a MainThreadCallback bound to the
 * application's main looper.
 */
package syvivel.labs.crave.network;

import android.os.Handler;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

public class NetworkClient {

    private static OkHttpClient client;

    static {
        client = new OkHttpClient();
        client.setConnectTimeout(60, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
    }

    public static void enqueue(Call call, ResponseCallback listener) {
        Handler uiHandler = new Handler(CraveApplication.getInstance().getMainLooper());
        MainThreadCallback responseCallback = new MainThreadCallback(listener, uiHandler);

        call.enqueue(responseCallback);
    }

    public static void execute(RequestBuilder builder, ResponseCallback listener) {
        Request request = builder.build().build();
        Call call = client.newCall(request);

        enqueue(call, listener);
    }
}
