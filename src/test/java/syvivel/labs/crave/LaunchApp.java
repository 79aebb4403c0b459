package syvivel.labs.crave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;
import com.facebook.AccessToken;
import com.splay.jockiboijonna.R;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.lanbevio.sdk.crave.LiveRequestBuilder;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.LiveFinishRequest;
import syvivel.labs.crave.network.analytics.LiveGetRequest;
import syvivel.labs.crave.network.analytics.LiveStartRequest;
import syvivel.labs.crave.network.analytics.MediaUploadLiveRequest;
import syvivel.labs.crave.network.analytics.SignupEmailRequest;
import syvivel.labs.crave.network.callbacks.SignupEmailResponse;

/**
 * Starts the app as a user would: the manifest's launcher activity, with the backend stand-in running, and prints
 * the screen. -Dsteps=FILE runs user steps, one a line, printing the screen after each:
 * tap ID_OR_TEXT | type ID TEXT | back | wait MS | print | pick FILE | cancel | allow | push TYPE EXTRAS_JSON ALERT |
 * notifications | notification N | home | launch | network off|on | tapchild ID_OR_TEXT N | touch ID_OR_TEXT | enter ID |
 * link TEXT | scroll ID [TEXT] | web | caster NAME start TITLE | caster NAME end | facebook USER_ID |
 * drag ID_OR_TEXT DX DY.
 * -Dbackend.seed=FILE starts the backend stand-in filled from the seed file.
 * Run: mvn -q test -Dtest=LaunchApp [-Dsteps=FILE] (plain `mvn test` skips it).
 */
@RunWith(LaunchApp.Runner.class)
@Config(shadows = {LaunchApp.Clip.class, LaunchApp.ClipTrack.class, LaunchApp.Stream.class, LaunchApp.Picture.class})
public class LaunchApp {
    private static final int CLIP_MS = 10000;
    private static final Set<String> MEDIA_REQUESTS = Set.of(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT,
            MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE);
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> startedBy = new ArrayDeque<>();
    private final Map<TextureView, SurfaceTexture> shown = new HashMap<>();
    private Application app;
    /** Whether the top screen is resumed, and whether the app is in the background (after `home`). */
    private boolean resumed;
    private boolean background;
    private ShadowActivity.PermissionsRequest answered;
    private NetworkInfo connection;
    private Intent outside;
    /** Another app's screen that an intent opened over the app (a browser, a share's chooser), until `back`. */
    private Intent over;
    private Activity asker;
    private int toastsShown;
    private final Map<WebView, String> pages = new WeakHashMap<>();
    /** The other users who broadcast: their token and live post, by name. */
    private final Map<String, String[]> casters = new HashMap<>();
    /** The intents that started a screen from outside the app (a notification), which no screen asked for. */
    private final Set<Intent> fromOutside = new HashSet<>();

    @Test
    public void launch() throws Exception {
        Backend.start(System.getProperty("backend.seed", ""));
        // Robolectric looks up the resource name of each drawable that it loads, and for a colour written in a layout (id 0)
        // prints "Invalid ID 0x00000000." to the error stream: the host's line, not the screen's, so it is left out.
        System.setErr(new PrintStream(System.err, true) {
            @Override
            public PrintStream printf(String format, Object... args) {
                return format.startsWith("Invalid ID") ? this : super.printf(format, args);
            }
        });
        app = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID; Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        // A device has a camera app for capture intents, and its decoder reads every clip.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 10));
        // The display draws the frames (settle), and a view animation runs as they are drawn, ending through its view; its
        // vsync comes as the clock moves, and an animation that asks for the next frame does not move the clock on.
        ShadowView.setUseRealViewAnimations(true);
        ShadowChoreographer.setPaused(true);
        // The user starts the app with a touch on its icon, so the screen is in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launching " + intent.getComponent().flattenToShortString()
                + " (application " + app.getClass().getName() + ", "
                + System.getProperty("robolectric.graphicsMode", "LEGACY") + " graphics)");
        open(intent);
        settle(Long.getLong("settle", 500));
        print();
        String steps = System.getProperty("steps");
        if (steps != null) {
            for (String line : Files.readAllLines(Paths.get(steps))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                step(line);
                print();
            }
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && !background && over == null) {
            screenshot();
        }
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "tap":
                tap(find(line.substring(4).trim()), line.substring(4).trim());
                break;
            case "type":
                View field = find(parts[1]);
                if (field instanceof TextView) {
                    ((TextView) field).setText(parts.length > 2 ? parts[2] : "");
                } else {
                    System.out.println("  (no text field " + parts[1] + ")");
                }
                break;
            case "back":
                if (background) {
                    System.out.println("  (the app is in the background)");
                } else if (over != null) {
                    launchFromIcon();
                } else if (popupRoot() != null) {
                    shadowOf(app).getLatestPopupWindow().dismiss();
                } else if (dialogRoot() != null) {
                    ShadowDialog.getLatestDialog().onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                settle(Long.parseLong(parts[1]));
                return;
            case "print":
                break;
            case "pick":
                answer(line.substring(4).trim());
                break;
            case "cancel":
                answer(null);
                break;
            case "allow":
                allow();
                break;
            case "push":
                push(line);
                break;
            case "notifications":
                notifications();
                break;
            case "notification":
                tapNotification(Integer.parseInt(parts[1]));
                break;
            case "home":
                home();
                break;
            case "launch":
                launchFromIcon();
                break;
            case "network":
                network("on".equals(parts[1]));
                break;
            case "tapchild":
                String group = line.substring(9, line.lastIndexOf(' ')).trim();
                tap(child(find(group), Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1))), group + " child");
                break;
            case "touch":
                View touched = find(line.substring(6).trim());
                if (touched == null) {
                    System.out.println("  (nothing to touch: " + line.substring(6).trim() + ")");
                } else {
                    touch(touched, touched.getWidth() / 2f, touched.getHeight() / 2f);
                }
                break;
            case "enter":
                enter(find(parts[1]), parts[1]);
                break;
            case "link":
                link(line.substring(5).trim());
                break;
            case "scroll":
                scroll(find(parts[1]), parts.length > 2 ? parts[2] : null);
                break;
            case "web":
                web();
                break;
            case "caster":
                caster(parts[1], parts.length > 2 ? parts[2] : "");
                break;
            case "facebook":
                facebook(parts.length > 1 ? parts[1] : null);
                break;
            case "drag":
                Matcher drag = Pattern.compile("drag (.+) (-?\\d+) (-?\\d+)").matcher(line);
                View dragged = drag.matches() ? find(drag.group(1)) : null;
                if (dragged == null) {
                    System.out.println(drag.matches() ? "  (nothing to drag: " + drag.group(1) + ")" : "  (drag ID_OR_TEXT DX DY)");
                } else {
                    drag(dragged, Integer.parseInt(drag.group(2)), Integer.parseInt(drag.group(3)));
                }
                break;
            default:
                System.out.println("  (unknown step)");
        }
        settle(Long.getLong("settle", 500));
    }

    /** Lets time pass in real time and on the main looper's clock, then does what the system would. */
    private void settle(long millis) throws Exception {
        for (long t = 0; t <= millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (View window : background || over != null ? new View[0] : new View[] {top() == null ? null : top().getWindow().getDecorView(), dialogRoot(), popupRoot()}) {
                if (window != null) {
                    draw(window);
                }
            }
            while (system()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Starts what was started, finishes what finished; true when something changed. */
    private boolean system() {
        Activity top = top();
        // A screen that starts another and finishes goes under the new one, as on Android.
        Intent next = top == null ? null : shadowOf(top).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next != null) {
            if (next.getComponent() != null) {
                start(next);
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // (The system's permission dialog is shown by print() and answered by `allow`.)
                System.out.println("  (outside the app: " + describe(next) + ")");
                if (next.getAction() != null && MEDIA_REQUESTS.contains(next.getAction())) {
                    outside = next;
                    asker = top;
                } else if (!background) {
                    over = next;
                    if (resumed) {
                        stack.peek().pause().stop();
                        resumed = false;
                    }
                }
            }
            return true;
        }
        if (top != null && top.isFinishing()) {
            Intent request = startedBy.peek();
            ShadowActivity shadow = shadowOf(top);
            remove();
            if (!stack.isEmpty()) {
                // A screen that a notification opened was started by the system: no screen asked for its result.
                if (!fromOutside.remove(request)) {
                    shadowOf(top()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
                }
                if (!background) {
                    stack.peek().restart().resume();
                    resumed = true;
                }
            } else {
                // No screen left: the app is in the background, as after home.
                background = true;
            }
            return true;
        }
        // A screen that finished under the one it started (finish() right after startActivity) is destroyed, as on Android.
        Iterator<ActivityController<? extends Activity>> screens = stack.iterator();
        Iterator<Intent> requests = startedBy.iterator();
        while (screens.hasNext()) {
            ActivityController<? extends Activity> screen = screens.next();
            requests.next();
            if (screen.get() != top && screen.get().isFinishing()) {
                screens.remove();
                requests.remove();
                screen.destroy();
                return true;
            }
        }
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            startService(service);
            return true;
        }
        return surfaces();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            startedBy.push(intent);
            resumed = true;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            System.out.println("  (service " + cls.getSimpleName() + " started)");
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The shown dialog's window, while its screen is on top. */
    private View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && onTop(dialog.getContext()) ? dialog.getWindow().getDecorView() : null;
    }

    /** True for the top screen's context: a dialog or popup is a window of its screen, shown only while that is on top. */
    private boolean onTop(Context owner) {
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner == top();
    }

    /** A view of the window that takes the touches; one under that window is not reached, the touch falls outside it. */
    private View find(String key) {
        View window = window();
        View found = window == null ? null : find(window, key);
        View screen = over != null || top() == null ? null : top().getWindow().getDecorView();
        if (found == null && window != screen && find(screen, key) != null) {
            outside(window, key);
        }
        return found;
    }

    /** The window that takes the touches: the top screen's popup, else its dialog, else the screen; none under another app. */
    private View window() {
        View popup = popupRoot();
        View dialog = dialogRoot();
        return over != null ? null : popup != null ? popup : dialog != null ? dialog : top() == null ? null : top().getWindow().getDecorView();
    }

    /**
     * A touch just outside a dialog or popup (past the window's touch slop), which takes it as on a phone: a dialog that
     * cancels on an outside touch is cancelled, a popup (a focusable "…" menu) closes, and nothing under it is touched.
     */
    private void outside(View window, String key) {
        boolean dialog = window == dialogRoot();
        float x = -1 - ViewConfiguration.get(app).getScaledWindowTouchSlop();
        touch(window.getRootView(), x, x);
        boolean open = window == (dialog ? dialogRoot() : popupRoot());
        System.out.println("  (" + key + " is under the " + (dialog ? "dialog" : "popup") + ": the touch outside it "
                + (open ? "leaves it open" : dialog ? "cancels it" : "closes it") + ")");
    }

    private View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(view)) || (view instanceof TextView && key.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = onScreen(group, group.getChildAt(i)) ? find(group.getChildAt(i), key) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The id's resource name; an id set in code (666) or 0 names no package in its top byte and is no resource. */
    private String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        if (background) {
            System.out.println("Screen: (home screen: the app is in the background)");
            toasts();
            return;
        }
        if (over != null) {
            System.out.println("Screen: (another app, over the app's screen, opened by " + over.getAction() + ")");
            toasts();
            return;
        }
        Activity top = top();
        System.out.println("Screen: " + (top == null ? "(no activity)" : top.getClass().getName()
                + (top.getTitle() == null ? "" : " \"" + top.getTitle() + "\"")));
        if (top != null) {
            print(draw(top.getWindow().getDecorView()), "  ");
        }
        View dialog = dialogRoot();
        if (dialog != null) {
            System.out.println("Dialog:");
            print(draw(dialog), "  ");
        }
        ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            System.out.println("Permission dialog: " + String.join(", ", asked.requestedPermissions));
        }
        View popup = popupRoot();
        if (popup != null) {
            System.out.println("Popup:");
            print(draw(popup), "  ");
        }
        toasts();
    }

    /** Each toast shown since the last print, over the app or the home screen. */
    private void toasts() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            Toast toast = toasts.get(toastsShown);
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            System.out.println("Toast: " + (text != null ? "\"" + text + "\"" : ""));
            if (toast.getView() != null) {
                print(toast.getView(), "  ");
            }
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                line.append(" \"").append(text.getText()).append('"');
            } else if (view instanceof EditText && text.getHint() != null) {
                line.append(" hint \"").append(text.getHint()).append('"');
            }
        }
        if (view instanceof CompoundButton) {
            line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            line.append(" page ").append(((ViewPager) view).getCurrentItem() + 1).append(" of ").append(((ViewPager) view).getAdapter().getCount());
        }
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            line.append(" url ").append(url != null && url.startsWith("javascript:") ? pages.get(view) : url);
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (onScreen(group, group.getChildAt(i))) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }

    /** The top screen, and its shown dialog and popup over it where the window manager places them (a dialog over its dim). */
    private void screenshot() throws Exception {
        View root = draw(top().getWindow().getDecorView());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View window : new View[] {dialogRoot(), popupRoot()}) {
            if (window != null) {
                View shown = draw(window.getRootView());
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) shown.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
                Rect place = new Rect();
                Gravity.apply(params.gravity, shown.getWidth(), shown.getHeight(), new Rect(0, 0, root.getWidth(), root.getHeight()),
                        params.x, params.y, place, shown.getLayoutDirection());
                canvas.save();
                canvas.translate(place.left, place.top);
                shown.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * The display's part: draws a frame of the window at the clock's time, which moves scrolls and view animations on (a
     * pager's page change, a refresh spinner) and lets a view build its text while drawing; returns the window. A layout
     * that is pending runs first (a list whose data changed since the last frame), as a device lays a window out before
     * it draws it.
     */
    private View draw(View root) {
        if (root.getRootView().getParent() != null) {
            ReflectionHelpers.callInstanceMethod(root.getRootView().getParent(), "doTraversal");
        }
        Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attached != null) {
            ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
        }
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        return root;
    }

    /** An intent as the other app reads it: action, data and type in full, and its extras (a wrapped intent's too). */
    private String describe(Intent intent) {
        StringBuilder text = new StringBuilder("Intent {");
        text.append(intent.getAction() == null ? "" : " act=" + intent.getAction()).append(intent.getData() == null ? "" : " dat=" + intent.getData())
                .append(intent.getType() == null ? "" : " typ=" + intent.getType());
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? Set.<String>of() : new TreeSet<>(extras.keySet())) {
            Object value = extras.get(key);
            text.append(' ').append(key).append('=').append(value instanceof Intent ? describe((Intent) value)
                    : value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
        }
        return text.append(" }").toString();
    }


    /**
     * Starts an activity as Android does: NEW_TASK|CLEAR_TASK first finishes every screen of the task, CLEAR_TOP the
     * screens above the activity's instance; that instance on top gets onNewIntent when it is singleTop (manifest or
     * FLAG_ACTIVITY_SINGLE_TOP), else CLEAR_TOP finishes it too. The app's task comes to the front.
     */
    private void start(Intent intent) {
        int flags = intent.getFlags();
        background = false;
        over = null;
        ActivityController<? extends Activity> same = null;
        for (ActivityController<? extends Activity> screen : stack) {
            if (screen.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                same = screen;
                break;
            }
        }
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                remove();
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && same != null) {
            while (stack.peek() != same) {
                remove();
            }
        }
        if (same != null && stack.peek() == same) {
            if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TOP) {
                (resumed ? same.pause() : same.restart()).newIntent(intent).resume();
                resumed = true;
                return;
            }
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                remove();
            }
        }
        if (resumed) {
            stack.peek().pause().stop();
            resumed = false;
        }
        open(intent);
    }

    /** Takes the top screen off the task: it finishes, is paused and stopped if it was resumed, and is destroyed. */
    private void remove() {
        ActivityController<? extends Activity> done = stack.pop();
        startedBy.pop();
        if (!done.get().isFinishing()) {
            done.get().finish();
        }
        if (resumed) {
            done.pause().stop();
        }
        done.destroy();
        resumed = false;
    }

    private int launchMode(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system permission dialog's Allow: grants what the top screen asked for and hands it the result as Android does. */
    private void allow() {
        ShadowActivity.PermissionsRequest asked = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        if (asked == null || asked == answered) {
            System.out.println("  (no permission dialog)");
            return;
        }
        answered = asked;
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.requestedPermissions.length]);
        shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, result);
    }

    /** push TYPE EXTRAS_JSON ALERT: GCM delivers the message to the service that takes its RECEIVE intent in the manifest. */
    private void push(String line) {
        String[] parts = line.split("\\s+", 4);
        if (parts.length < 4) {
            System.out.println("  (push TYPE EXTRAS_JSON ALERT)");
            return;
        }
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", app.getString(R.string.gcm_sender_id)).putExtra("type", parts[1])
                .putExtra("extras", parts[2]).putExtra("alert", parts[3]);
        ServiceInfo service = app.getPackageManager().resolveService(message, 0).serviceInfo;
        startService(message.setComponent(new ComponentName(service.packageName, service.name)));
    }

    private StatusBarNotification[] posted() {
        StatusBarNotification[] posted = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
        Arrays.sort(posted, Comparator.comparingLong(StatusBarNotification::getPostTime));
        return posted;
    }

    private void notifications() {
        StatusBarNotification[] posted = posted();
        System.out.println("Notifications: " + posted.length);
        for (int i = 0; i < posted.length; i++) {
            Bundle extras = posted[i].getNotification().extras;
            int max = extras.getInt(Notification.EXTRA_PROGRESS_MAX);
            String progress = extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE) ? " progress (indeterminate)"
                    : max > 0 ? " progress " + extras.getInt(Notification.EXTRA_PROGRESS) + "/" + max : "";
            System.out.println("  " + (i + 1) + " \"" + extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + extras.getCharSequence(Notification.EXTRA_TEXT) + "\"" + progress);
        }
    }

    /**
     * Taps the Nth posted notification: an auto-cancel one goes, and its PendingIntent starts from outside the app's task;
     * one without a PendingIntent opens nothing and stays.
     */
    private void tapNotification(int number) {
        StatusBarNotification[] posted = posted();
        if (number < 1 || number > posted.length) {
            System.out.println("  (no notification " + number + ")");
            return;
        }
        Notification notification = posted[number - 1].getNotification();
        if (notification.contentIntent == null) {
            System.out.println("  (notification " + number + " has no tap action: nothing opens, and it stays)");
            return;
        }
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(posted[number - 1].getTag(), posted[number - 1].getId());
        }
        Intent intent = new Intent(shadowOf(notification.contentIntent).getSavedIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fromOutside.add(intent);
        start(intent);
    }

    /** Home: the app goes to the background; its screen is paused and stopped, and none is resumed. */
    private void home() {
        if (resumed) {
            stack.peek().userLeaving().pause().stop();
            resumed = false;
        }
        background = true;
    }

    /** The app's icon: its task comes to the front as it was, or the launcher activity starts when there is none. */
    private void launchFromIcon() {
        background = false;
        over = null;
        if (stack.isEmpty()) {
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else if (!resumed) {
            stack.peek().restart().resume();
            resumed = true;
        }
    }

    /** network off|on: the connection goes or comes back, and the system broadcasts CONNECTIVITY_CHANGE. */
    private void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connection == null) {
            connection = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? connection : null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        if (!on) {
            change.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        }
        app.sendBroadcast(change);
    }

    /**
     * The outside app's answer to the last request it was sent: a picture or video the user names, as the gallery gives
     * it (a MediaStore row whose DATA column holds the file's path) or as the camera saves it (to the request's
     * EXTRA_OUTPUT, else as such a row); with no file, the user cancelled.
     */
    private void answer(String file) throws Exception {
        if (outside == null || (file != null && !new File(file).isFile())) {
            System.out.println(outside == null ? "  (no request for a picture or video)" : "  (no file " + file + ")");
            return;
        }
        Intent data = null;
        if (file != null) {
            String path = new File(file).getAbsolutePath();
            Uri output = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                String target = "file".equals(output.getScheme()) ? output.getPath() : MediaRows.path(output);
                Files.copy(Paths.get(path), Paths.get(target), StandardCopyOption.REPLACE_EXISTING);
            } else {
                // The file is put on the device first, where the gallery keeps its pictures and clips.
                File onDevice = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), new File(path).getName());
                onDevice.getParentFile().mkdirs();
                Files.copy(Paths.get(path), onDevice.toPath(), StandardCopyOption.REPLACE_EXISTING);
                data = new Intent().setData(MediaRows.add(outside.getAction().equals(MediaStore.ACTION_VIDEO_CAPTURE)
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : outside.getData() != null ? outside.getData()
                        : MediaStore.Files.getContentUri("external"), onDevice.getPath()));
            }
        }
        shadowOf(asker).receiveResult(outside, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        outside = null;
    }

    /** The display's part: each TextureView shown on the top screen gets its surface, and loses it when it leaves. */
    private boolean surfaces() {
        View screen = top() == null ? null : top().getWindow().getDecorView();
        boolean changed = false;
        for (Iterator<Map.Entry<TextureView, SurfaceTexture>> it = shown.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<TextureView, SurfaceTexture> entry = it.next();
            if (!entry.getKey().isAttachedToWindow() || entry.getKey().getRootView() != screen) {
                it.remove();
                if (entry.getKey().getSurfaceTextureListener() != null) {
                    entry.getKey().getSurfaceTextureListener().onSurfaceTextureDestroyed(entry.getValue());
                }
                changed = true;
            }
        }
        return screen != null && surfaces(screen) || changed;
    }

    private boolean surfaces(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean handed = false;
        TextureView.SurfaceTextureListener listener =
                view instanceof TextureView ? ((TextureView) view).getSurfaceTextureListener() : null;
        if (listener != null && !shown.containsKey(view) && view.getGlobalVisibleRect(new Rect())) {
            SurfaceTexture surface = new SurfaceTexture(0);
            shown.put((TextureView) view, surface);
            listener.onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            handed = true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                handed |= surfaces(group.getChildAt(i));
            }
        }
        return handed;
    }

    /**
     * The MediaStore's part: a row for each file that the gallery or the camera hands out, or that Android scans for a
     * capture intent's EXTRA_OUTPUT; its DATA column gives the file's path, and it opens the file.
     */
    public static class MediaRows extends ContentProvider {
        private static final List<String> paths = new ArrayList<>();

        static Uri add(Uri table, String path) {
            paths.add(path);
            return ContentUris.withAppendedId(table, paths.size() - 1);
        }

        static String path(Uri row) {
            return paths.get((int) ContentUris.parseId(row));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /** "scan_file": the row of the file at the path. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(MediaStore.Files.getContentUri("external"), arg));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            row.addRow(new Object[]{ContentUris.parseId(uri), path(uri)});
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(path(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** NATIVE graphics where Robolectric has them (x86-64, Macs; not Linux on Arm), unless -Drobolectric.graphicsMode says. */
    public static class Runner extends RobolectricTestRunner {
        static {
            String arch = System.getProperty("os.arch");
            if (System.getProperty("robolectric.graphicsMode") == null
                    && (arch.equals("amd64") || arch.equals("x86_64") || System.getProperty("os.name").startsWith("Mac"))) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /**
     * The device decoder's part, which Robolectric leaves out: every clip the app reads (picked, trimmed or
     * downloaded) is a 640x360 clip of CLIP_MS with a frame at every time.
     */
    @Implements(MediaMetadataRetriever.class)
    public static class Clip extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected String extractMetadata(int key) {
            String value = super.extractMetadata(key);
            return value != null ? value : key == MediaMetadataRetriever.METADATA_KEY_DURATION ? String.valueOf(CLIP_MS)
                    : key == MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH ? "640"
                    : key == MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT ? "360" : null;
        }

        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long micros, int option) {
            Bitmap frame = super.getFrameAtTime(micros, option);
            return frame != null ? frame : Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        }
    }

    /** The clip's video track, for the extractor. */
    @Implements(MediaExtractor.class)
    public static class ClipTrack extends ShadowMediaExtractor {
        private static final Set<String> read = new HashSet<>();

        @Implementation
        @Override
        protected void setDataSource(String path) {
            if (read.add(path)) {
                addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 640, 360), new byte[4096]);
            }
            super.setDataSource(path);
        }
    }

    /** The device's MediaStore.Images.Media.getBitmap: it decodes the picture's content (Robolectric's is blank). */
    @Implements(MediaStore.Images.Media.class)
    public static class Picture {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * A stream, for the player: a clip plays CLIP_MS (the provider set at launch); an HLS playlist as long as its
     * segments, and one without its end tag is still live and plays on.
     */
    @Implements(MediaPlayer.class)
    public static class Stream extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void setDataSource(String path) throws IOException {
            if (path.endsWith(".m3u8")) {
                String playlist;
                try (InputStream in = new URL(path).openStream()) {
                    playlist = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                double seconds = 0;
                for (Matcher m = Pattern.compile("#EXTINF:([0-9.]+)").matcher(playlist); m.find(); ) {
                    seconds += Double.parseDouble(m.group(1));
                }
                boolean ended = playlist.contains("#EXT-X-ENDLIST");
                // A live playlist with no segments yet has nothing to play: it is never prepared.
                addMediaInfo(DataSource.toDataSource(path), new MediaInfo(ended ? (int) (seconds * 1000) : Integer.MAX_VALUE,
                        ended || playlist.contains("#EXTINF") ? 10 : -1));
            }
            super.setDataSource(path);
        }
    }


    /** A tap as a finger makes it: on the view or the clickable view around it; a disabled view takes none. */
    private void tap(View target, String key) {
        if (target == null) {
            if (!touchDrawn(key)) {
                System.out.println("  (nothing to tap: " + key + ")");
            }
            return;
        }
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AbsListView) {
                // A row that is not clickable itself: the list takes the touch and clicks its item.
                AbsListView list = (AbsListView) target.getParent();
                int position = list.getPositionForView(target);
                if (list.isEnabled() && list.getAdapter().isEnabled(position)) {
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                }
                return;
            }
            target = (View) target.getParent();
        }
        if (target.isEnabled()) {
            target.performClick();
        } else {
            System.out.println("  (" + key + " is disabled)");
        }
    }

    /**
     * A touch on the middle of a part that a view draws and names for accessibility (its virtual views, as a screen
     * reader finds them: a day of the date picker's month, `17 December 2026`); false when no view of the window that takes
     * the touches draws one.
     */
    private boolean touchDrawn(String key) {
        for (View view : views(window(), View.class)) {
            AccessibilityNodeProvider parts = view.getAccessibilityNodeProvider();
            AccessibilityNodeInfo host = parts == null ? null : parts.createAccessibilityNodeInfo(AccessibilityNodeProvider.HOST_VIEW_ID);
            for (int i = 0; host != null && i < host.getChildCount(); i++) {
                long child = ReflectionHelpers.callInstanceMethod(host, "getChildId", ReflectionHelpers.ClassParameter.from(int.class, i));
                AccessibilityNodeInfo part = parts.createAccessibilityNodeInfo((int) (child >>> 32));
                if (part != null && (key.equals(String.valueOf(part.getContentDescription())) || key.equals(String.valueOf(part.getText())))) {
                    Rect bounds = new Rect();
                    part.getBoundsInParent(bounds);
                    touch(view, bounds.exactCenterX(), bounds.exactCenterY());
                    return true;
                }
            }
        }
        return false;
    }

    /** The N-th shown child (from 1) of a view, through wrappers that hold a single group (a grid's lone image is its child). */
    private View child(View view, int n) {
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1 && ((ViewGroup) view).getChildAt(0) instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && --n == 0) {
                    return group.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** A finger's down and up at a point of the view (x and y in the view's own pixels). */
    private void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        motion(view, now, now, MotionEvent.ACTION_DOWN, x, y);
        motion(view, now, now, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A finger drags a view by dx, dy pixels: down on its middle, ten moves a frame (16 ms) apart, up where it stops.
     * The events go to the view's window in its coordinates, which routes them as a finger's (a list's parent that pulls
     * to refresh, a pager that pages or flings at the speed of the moves).
     */
    private void drag(View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        motion(view.getRootView(), down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            motion(view.getRootView(), down, down + 16 * step, MotionEvent.ACTION_MOVE, x + dx * step / 10f, y + dy * step / 10f);
        }
        motion(view.getRootView(), down, down + 160, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private void motion(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The keyboard's action key on a field: the field's IME action, Done if it names none. */
    private void enter(View field, String key) {
        if (!(field instanceof TextView)) {
            System.out.println("  (no text field " + key + ")");
            return;
        }
        int action = ((TextView) field).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        ((TextView) field).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
    }

    /** A touch on the middle of the link (a ClickableSpan) that reads the text, in a text of the window that takes the touches. */
    private void link(String text) {
        for (TextView view : views(window(), TextView.class)) {
            if (view.getText() instanceof Spanned && view.getLayout() != null) {
                Spanned spanned = (Spanned) view.getText();
                for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    if (text.equals(spanned.subSequence(start, end).toString().trim())) {
                        Layout layout = view.getLayout();
                        int middle = (start + end) / 2;
                        int row = layout.getLineForOffset(middle);
                        touch(view, layout.getPrimaryHorizontal(middle) + view.getTotalPaddingLeft() - view.getScrollX(),
                                (layout.getLineTop(row) + layout.getLineBottom(row)) / 2f + view.getTotalPaddingTop() - view.getScrollY());
                        return;
                    }
                }
            }
        }
        System.out.println("  (no link " + text + ")");
    }

    /**
     * Drags a list up, a half screen at a time, until a row showing the text is in view, or to its end; that row then comes
     * whole into view, or up to the list's top when it is taller, as a user brings a card's buttons onto the screen.
     */
    private void scroll(View list, String text) throws Exception {
        if (list == null) {
            System.out.println("  (nothing to scroll)");
            return;
        }
        for (int i = 0; i < 40 && (text == null || find(list, text) == null) && list.canScrollVertically(1); i++) {
            swipe(list, list.getHeight() / 2f);
        }
        View row = text == null ? null : find(list, text);
        if (text != null && row == null) {
            System.out.println("  (no row " + text + ")");
        }
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        int by = row == null ? 0 : Math.min(row.getBottom() - list.getHeight() + list.getPaddingBottom(), row.getTop() - list.getPaddingTop());
        if (by > 0) {
            // The list moves as far as the finger past the touch slop.
            swipe(list, by + ViewConfiguration.get(list.getContext()).getScaledTouchSlop());
        }
    }

    /** The finger moves up the distance in 200 ms and rests 200 ms before it lifts, so the list does not fling. */
    private void swipe(View list, float distance) throws Exception {
        float x = list.getWidth() / 2f;
        float from = list.getHeight() * 3 / 4f;
        long now = SystemClock.uptimeMillis();
        motion(list, now, now, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 20; step++) {
            motion(list, now, now + 20 * step, MotionEvent.ACTION_MOVE, x, from - distance / 10f * Math.min(step, 10));
        }
        motion(list, now, now + 420, MotionEvent.ACTION_UP, x, from - distance);
        settle(100);
    }

    /**
     * The WebView engine's part: fetches the page that the shown WebView was told to load; a redirect goes to the
     * app's WebViewClient, a page is finished. Pages that the app loads in turn are fetched too.
     */
    private void web() throws Exception {
        List<WebView> views = views(top() == null ? null : top().getWindow().getDecorView(), WebView.class);
        if (views.isEmpty()) {
            System.out.println("  (no web view)");
            return;
        }
        WebView view = views.get(0);
        WebViewClient client = shadowOf(view).getWebViewClient();
        String done = null;
        for (String url = shadowOf(view).getLastLoadedUrl(); url != null && !url.equals(done) && !url.startsWith("javascript:");
                url = shadowOf(view).getLastLoadedUrl()) {
            done = url;
            pages.put(view, url);
            client.onPageStarted(view, url, null);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            try {
                connection.getResponseCode();
            } catch (IOException e) {
                System.out.println("  (web " + url + ": " + e + ")");
                client.onPageFinished(view, url);
                break;
            }
            String location = connection.getHeaderField("Location");
            System.out.println("  (web " + url + ": " + connection.getResponseCode() + (location == null ? "" : " to " + location) + ")");
            if (location != null) {
                if (!client.shouldOverrideUrlLoading(view, location)) {
                    view.loadUrl(location);
                }
            } else {
                try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    String page = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
                    System.out.println("  (page: " + page.substring(0, Math.min(200, page.length())) + ")");
                }
                client.onPageFinished(view, url);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Another user's phone that broadcasts: `caster NAME start TITLE` signs NAME up and, as NAME, creates a live post
     * that starts now, starts it and sends its first segment to the live server; `caster NAME end` finishes it. The
     * requests are the app's own, sent under NAME's token; this app's session is left as it is.
     */
    private void caster(String name, String action) throws Exception {
        String[] live = casters.get(name);
        if (action.startsWith("start ") && live == null) {
            String title = action.substring(6);
            String token = new SignupEmailResponse(Backend.send(SignupEmailRequest.create(name.toLowerCase() + System.nanoTime()
                    + "@example.com", "secret1", name, "Caster", null), null)).getAuthSession().getToken();
            String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
            String media = Backend.send(MediaUploadLiveRequest.create(now, null, title), token).getJSONObject("response").getString("id");
            String cid = Backend.send(ContentCreateRequest.create(title, media, false), token).getJSONObject("response")
                    .getJSONObject("new_content_data").getJSONArray("item").getJSONObject(0).getString("id");
            Backend.send(LiveStartRequest.create(cid), token);
            String session = Backend.send(LiveGetRequest.create(cid), token).getJSONObject("response").getString("session_id");
            File segment = File.createTempFile("segment", ".ts");
            LiveRequestBuilder upload = new LiveRequestBuilder(0, "https://live.media-server.example/" + session)
                    .addHeader("X-APP-ID", CraveApplication.getAppId()).addHeader("X-USERTOKEN", token)
                    .setFile("data", segment).addFormData("duration", "3");
            com.squareup.okhttp.Response sent = new OkHttpClient().newCall(upload.build(app).buildRequest()).execute();
            sent.body().close();
            System.out.println("  (" + name + " is live: " + title + ", segment sent: " + sent.code() + ")");
            segment.delete();
            casters.put(name, new String[] {token, cid});
        } else if (action.equals("end") && live != null) {
            Backend.send(LiveFinishRequest.create(live[1]), live[0]);
            casters.remove(name);
            System.out.println("  (" + name + "'s broadcast is finished)");
        } else {
            System.out.println("  (caster NAME start TITLE, then caster NAME end)");
        }
    }

    /**
     * The Facebook app's part: the user is signed in on Facebook as USER_ID, with an access token made on this machine,
     * so the app's Facebook login gets that token (without it, the login is cancelled).
     */
    private void facebook(String userId) {
        if (userId == null) {
            System.out.println("  (facebook USER_ID)");
            return;
        }
        AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), userId));
        System.out.println("  (signed in on Facebook as " + userId + ")");
    }

    private View popupRoot() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && onTop(popup.getContentView().getContext()) ? popup.getContentView() : null;
    }

    /** False for a ViewPager's pages that are off the screen, and for a view that an opaque sibling drawn over it covers. */
    private boolean onScreen(ViewGroup group, View child) {
        if (group instanceof ViewPager) {
            return group.getWidth() == 0
                    || (child.getRight() > group.getScrollX() && child.getLeft() < group.getScrollX() + group.getWidth());
        }
        for (int i = group.indexOfChild(child) + 1; i < group.getChildCount(); i++) {
            View above = group.getChildAt(i);
            if (above.getVisibility() == View.VISIBLE && above.getBackground() != null
                    && above.getBackground().getOpacity() == PixelFormat.OPAQUE && bounds(above).contains(bounds(child))) {
                return false;
            }
        }
        return true;
    }

    /** Where a view is drawn in its parent, moved as it is (a swiped row). */
    private RectF bounds(View view) {
        RectF area = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        area.offset(view.getTranslationX(), view.getTranslationY());
        return area;
    }

    private <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (type.isInstance(view)) {
                found.add(type.cast(view));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (onScreen((ViewGroup) view, ((ViewGroup) view).getChildAt(i))) {
                        found.addAll(views(((ViewGroup) view).getChildAt(i), type));
                    }
                }
            }
        }
        return found;
    }
}
