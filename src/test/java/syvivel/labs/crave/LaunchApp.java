package syvivel.labs.crave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as a user would: the manifest's launcher activity, with the backend stand-in running, and prints
 * the screen. -Dsteps=FILE runs user steps, one a line, printing the screen after each:
 * tap ID_OR_TEXT | type ID TEXT | back | wait MS | print | allow | push TYPE EXTRAS_JSON ALERT | notifications |
 * notification N | home | launch | network off|on.
 * Run: mvn -q test -Dtest=LaunchApp [-Dsteps=FILE] (plain `mvn test` skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> startedBy = new ArrayDeque<>();
    private Application app;
    /** Whether the top screen is resumed, and whether the app is in the background (after `home`). */
    private boolean resumed;
    private boolean background;
    private ShadowActivity.PermissionsRequest answered;
    private NetworkInfo connection;

    @Test
    public void launch() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID; Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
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
                View target = find(line.substring(4).trim());
                if (target == null) {
                    System.out.println("  (nothing to tap: " + line.substring(4).trim() + ")");
                } else {
                    while (!target.isClickable() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    target.performClick();
                }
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
                if (dialog != null && dialog.isShowing()) {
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
                System.out.println("  (outside the app: " + next + ")");
            }
            return true;
        }
        if (top != null && top.isFinishing()) {
            Intent request = startedBy.peek();
            ShadowActivity shadow = shadowOf(top);
            remove();
            if (!stack.isEmpty()) {
                shadowOf(top()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
                if (!background) {
                    stack.peek().restart().resume();
                    resumed = true;
                }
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

    private View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private View find(String key) {
        View dialog = dialogRoot();
        View found = dialog == null ? null : find(dialog, key);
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
                View found = find(group.getChildAt(i), key);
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
        if (background) {
            System.out.println("Screen: (home screen: the app is in the background)");
            return;
        }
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
        ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            System.out.println("Permission dialog: " + String.join(", ", asked.requestedPermissions));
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
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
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

    /**
     * Starts an activity as Android does: NEW_TASK|CLEAR_TASK first finishes every screen of the task, CLEAR_TOP the
     * screens above the activity's instance; that instance on top gets onNewIntent when it is singleTop (manifest or
     * FLAG_ACTIVITY_SINGLE_TOP), else CLEAR_TOP finishes it too. The app's task comes to the front.
     */
    private void start(Intent intent) {
        int flags = intent.getFlags();
        background = false;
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
        return ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    }

    private void notifications() {
        StatusBarNotification[] posted = posted();
        System.out.println("Notifications: " + posted.length);
        for (int i = 0; i < posted.length; i++) {
            Bundle extras = posted[i].getNotification().extras;
            System.out.println("  " + (i + 1) + " \"" + extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
    }

    /** Taps the Nth posted notification: an auto-cancel one goes, and its PendingIntent starts from outside the app's task. */
    private void tapNotification(int number) {
        StatusBarNotification[] posted = posted();
        if (number < 1 || number > posted.length) {
            System.out.println("  (no notification " + number + ")");
            return;
        }
        Notification notification = posted[number - 1].getNotification();
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(posted[number - 1].getTag(), posted[number - 1].getId());
        }
        start(new Intent(shadowOf(notification.contentIntent).getSavedIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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
        Toast before = ShadowToast.getLatestToast();
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() != before) {
            System.out.println("  (toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }
}
