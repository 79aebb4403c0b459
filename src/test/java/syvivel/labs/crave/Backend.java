package syvivel.labs.crave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import syvivel.labs.crave.network.NetworkClient;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.SignupEmailRequest;
import syvivel.labs.crave.network.analytics.UploadTextRequest;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.SignupEmailResponse;

/**
 * Starts the backend stand-in (stubs/backend/server.js) once per test JVM and seed; it is stopped by its PID at exit.
 * -Dbackend.bind=127.0.0.X with a hosts file for that address (-Dhosts.file) lets runs go side by side.
 */
public final class Backend {
    private Backend() {
    }

    /** The tests' seed: a user with Facebook pages, an artist's post from Facebook, an ad tag with a fill rate of 2. */
    public static final String SEED = "src/test/resources/backend-seed.json";

    public static void start() throws Exception {
        start("");
    }

    /** Starts it filled from the seed file (a path, "" for none); one running from another seed is stopped first. */
    public static synchronized void start(String seed) throws Exception {
        String running = System.getProperty("backend.pid");
        if (running != null && seed.equals(System.getProperty("backend.seeded"))) {
            return;
        }
        if (running != null) {
            ProcessHandle.of(Long.parseLong(running)).ifPresent(p -> {
                p.destroy();
                p.onExit().join();
            });
            System.clearProperty("backend.pid");
        }
        File log = new File(System.getProperty("backend.log", "target/backend.log"));
        log.getParentFile().mkdirs();
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/backend/server.js").redirectErrorStream(true).redirectOutput(log);
        builder.environment().put("BIND", System.getProperty("backend.bind", "127.0.0.1"));
        builder.environment().put("BACKEND_SEED", seed);
        Process process = builder.start();
        long pid = process.pid();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> ProcessHandle.of(pid).ifPresent(ProcessHandle::destroy)));
        for (int i = 0; i < 200; i++) {
            if (Files.readString(log.toPath()).contains("backend ready")) {
                System.setProperty("backend.pid", String.valueOf(pid));
                System.setProperty("backend.seeded", seed);
                return;
            }
            if (!process.isAlive()) {
                break;
            }
            Thread.sleep(100);
        }
        process.destroy();
        throw new IllegalStateException("the backend stand-in did not start: " + Files.readString(log.toPath()));
    }

    /** How many requests whose "METHOD host/path" line holds the text the stand-in has answered with status 200. */
    public static long served(String text) {
        try {
            return Files.readAllLines(new File(System.getProperty("backend.log", "target/backend.log")).toPath()).stream()
                    .filter(l -> l.contains(text) && l.endsWith(" 200")).count();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Runs the main looper, its clock kept in step with real time, until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Runs the service that the app started last, as Android would (Robolectric doesn't), and returns it. */
    public static Service runStartedService() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                .create().startCommand(0, 1).get();
    }

    /**
     * Waits until every request that the app sent has been answered and handed to its callback, so that no answer
     * lands in the next test (use it after a test's last step, e.g. in an @After method).
     */
    public static void quiet() throws Exception {
        java.lang.reflect.Field client = NetworkClient.class.getDeclaredField("client");
        client.setAccessible(true);
        com.squareup.okhttp.Dispatcher calls = ((com.squareup.okhttp.OkHttpClient) client.get(null)).getDispatcher();
        until(() -> calls.getRunningCallCount() + calls.getQueuedCallCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Sends a request through the app's NetworkClient, as the kept session's user if any, and returns the JSON answer. */
    public static JSONObject send(RequestBuilder request) throws Exception {
        AuthSession session = CraveApplication.getSession();
        return send(request, session == null ? null : session.getToken());
    }

    /**
     * Sends a request through the app's NetworkClient as the user of the token (none if null): another user's phone. It
     * carries the app's headers, as the app's requests do.
     */
    public static JSONObject send(RequestBuilder request, String token) throws Exception {
        request.addHeader("X-APP-ID", CraveApplication.getAppId()).addHeader("X-CLIENT-VERSION", CraveApplication.getClientVersion())
                .addHeader("X-CLIENT-PLATFORM", "android");
        if (token != null) {
            request.addHeader("X-USERTOKEN", token);
        }
        AtomicReference<Object> answer = new AtomicReference<>();
        NetworkClient.execute(request, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                answer.set(response);
            }

            @Override
            public void onError(Exception e) {
                answer.set(e);
            }
        });
        until(() -> answer.get() != null);
        if (answer.get() instanceof Exception) {
            throw (Exception) answer.get();
        }
        return (JSONObject) answer.get();
    }

    /** Signs a new user up (a fresh e-mail each call) and keeps the session as the app does. */
    public static AuthSession signUp(String firstName) throws Exception {
        start(System.getProperty("backend.seeded", ""));
        String email = firstName.toLowerCase() + System.nanoTime() + "@example.com";
        AuthSession session = new SignupEmailResponse(send(SignupEmailRequest.create(email, "secret1", firstName, "Tester", null)))
                .getAuthSession();
        CraveApplication.saveSession(session);
        return session;
    }

    /** The texts of the shown text views under a view, one a line: what the user reads there. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Posts a text card as the kept session's user, as the text upload does, and returns the new content's id. */
    public static String postText(String text) throws Exception {
        String mediaId = send(UploadTextRequest.create(text, "#3F51B5", "#FFFFFF", "medium")).getJSONObject("response").getString("id");
        return new PublishPostResponse(send(ContentCreateRequest.create(text, mediaId, false))).getPost().getEntityId();
    }

    /** A post's statistic (0 likes, 1 comments, 2 reposts) as the server holds it. */
    public static int statistic(String post, int index) {
        try {
            return send(syvivel.labs.crave.network.analytics.ContentDetailsRequest.create(post)).getJSONObject("response")
                    .getJSONArray("contents").getJSONObject(0).getJSONArray("statistics").getJSONObject(index).getInt("count");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
