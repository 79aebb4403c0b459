package syvivel.labs.crave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Starts the app as a user would: the manifest's launcher activity, with the backend stand-in running, and prints
 * the screen. -Dsteps=FILE runs user steps, one a line, printing the screen after each:
 * tap ID_OR_TEXT | type ID TEXT | back | wait MS | print | tapchild ID_OR_TEXT N | touch ID_OR_TEXT | enter ID | link TEXT
 * | scroll ID [TEXT] | web.
 * Run: mvn -q test -Dtest=LaunchApp [-Dsteps=FILE] (plain `mvn test` skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> startedBy = new ArrayDeque<>();
    private Application app;
    private int toastsShown;
    private final Map<WebView, String> pages = new WeakHashMap<>();

    @Test
    public void launch() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID; Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        // The user starts the app with a touch on its icon, so the screen is in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launching " + intent.getComponent().flattenToShortString()
                + " (application " + app.getClass().getName() + ")");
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
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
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
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (popupRoot() != null) {
                    shadowOf(app).getLatestPopupWindow().dismiss();
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                settle(Long.parseLong(parts[1]));
                return;
            case "print":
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
            if (top() != null) {
                frame(top().getWindow().getDecorView());
            }
            while (system()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Starts what was started, finishes what finished; true when something changed. */
    private boolean system() {
        Activity top = top();
        if (top != null && top.isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Intent request = startedBy.pop();
            ShadowActivity shadow = shadowOf(done.get());
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                shadowOf(top()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
                stack.peek().restart().resume();
            }
            return true;
        }
        Intent next = top == null ? null : shadowOf(top).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next != null) {
            if (next.getComponent() == null) {
                System.out.println("  (outside the app: " + next + ")");
            } else {
                if (top != null) {
                    stack.peek().pause().stop();
                }
                open(next);
            }
            return true;
        }
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            startService(service);
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            startedBy.push(intent);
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

    private View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private View find(String key) {
        View popup = popupRoot();
        View found = popup == null ? null : find(popup, key);
        View dialog = dialogRoot();
        found = found != null || dialog == null ? found : find(dialog, key);
        return found != null || top() == null ? found : find(top().getWindow().getDecorView(), key);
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

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        Activity top = top();
        System.out.println("Screen: " + (top == null ? "(no activity)" : top.getClass().getName()
                + (top.getTitle() == null ? "" : " \"" + top.getTitle() + "\"")));
        if (top != null) {
            print(top.getWindow().getDecorView(), "  ");
        }
        View dialog = dialogRoot();
        if (dialog != null) {
            System.out.println("Dialog:");
            print(dialog, "  ");
        }
        View popup = popupRoot();
        if (popup != null) {
            System.out.println("Popup:");
            print(popup, "  ");
        }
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

    private void screenshot() throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /** A tap as a finger makes it: on the view or the clickable view around it; a disabled view takes none. */
    private void tap(View target, String key) {
        if (target == null) {
            System.out.println("  (nothing to tap: " + key + ")");
            return;
        }
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target.isEnabled()) {
            target.performClick();
        } else {
            System.out.println("  (" + key + " is disabled)");
        }
    }

    /** The N-th shown child (from 1) of a view, through wrappers that hold a single child. */
    private View child(View view, int n) {
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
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

    /** A touch on the middle of the link (a ClickableSpan) that reads the text, in any shown text. */
    private void link(String text) {
        for (View root : new View[] {popupRoot(), dialogRoot(), top() == null ? null : top().getWindow().getDecorView()}) {
            for (TextView view : views(root, TextView.class)) {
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
        }
        System.out.println("  (no link " + text + ")");
    }

    /** Drags a list up, a half screen at a time, until a row showing the text is in view, or to its end. */
    private void scroll(View list, String text) throws Exception {
        if (list == null) {
            System.out.println("  (nothing to scroll)");
            return;
        }
        for (int i = 0; i < 40 && (text == null || find(list, text) == null) && list.canScrollVertically(1); i++) {
            // The finger moves up half the list in 200 ms and rests 200 ms before it lifts, so the list does not fling.
            float x = list.getWidth() / 2f;
            float from = list.getHeight() * 3 / 4f;
            long now = SystemClock.uptimeMillis();
            motion(list, now, now, MotionEvent.ACTION_DOWN, x, from);
            for (int step = 1; step <= 20; step++) {
                motion(list, now, now + 20 * step, MotionEvent.ACTION_MOVE, x, from - list.getHeight() / 20f * Math.min(step, 10));
            }
            motion(list, now, now + 420, MotionEvent.ACTION_UP, x, from - list.getHeight() / 2f);
            settle(100);
        }
        if (text != null && find(list, text) == null) {
            System.out.println("  (no row " + text + ")");
        }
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

    private View popupRoot() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    /** False for a ViewPager's pages that are off the screen. */
    private boolean onScreen(ViewGroup group, View child) {
        return !(group instanceof ViewPager) || group.getWidth() == 0
                || (child.getRight() > group.getScrollX() && child.getLeft() < group.getScrollX() + group.getWidth());
    }

    /** What drawing a frame does for scrolling views (a ViewPager's page change ends there). */
    private void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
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
