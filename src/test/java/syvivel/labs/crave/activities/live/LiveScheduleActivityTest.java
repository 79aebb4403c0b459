/*
 * Drives the live-event scheduling screen the way a user would: tapping the schedule row opens a
 * date picker, confirming a day opens a time picker, and confirming a time fills in the date text
 * that the post button needs. The helpers must run in that order, since picker() returns only once
 * the dialog under the given tag is showing. The first test follows the post through
 * UploadLiveService, started by hand, to the backend; the second checks that posting with no date
 * and picking a past date are both refused.
 */
package syvivel.labs.crave.activities.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.splay.jockiboijonna.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.services.UploadLiveService;

@RunWith(RobolectricTestRunner.class)
public class LiveScheduleActivityTest {
    /**
     * Both pickers use the same confirm button id from the picker library, so one constant clicks
     * OK in either dialog.
     */
    private static final int OK = com.wdullaer.materialdatetimepicker.R.id.ok;

    /**
     * Polls until the fragment under the tag exists and its dialog is showing.
     * executePendingTransactions runs on each pass because a shown DialogFragment is committed
     * later, and without it findFragmentByTag can keep returning null. The fragment is looked up
     * again after the wait.
     */
    private static DialogFragment picker(LiveScheduleActivity activity, String tag) throws InterruptedException {
        FragmentManager manager = activity.getFragmentManager();
        Backend.until(() -> {
            manager.executePendingTransactions();
            DialogFragment shown = (DialogFragment) manager.findFragmentByTag(tag);
            return shown != null && shown.getDialog() != null && shown.getDialog().isShowing();
        });
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    /** Taps the schedule row, then picks the day in the date picker. */
    private static void pickDay(LiveScheduleActivity activity, Calendar day) throws InterruptedException {
        activity.findViewById(R.id.scheduleLayout).performClick();
        chooseDay(activity, day);
    }

    /** Picks the day in the date picker on screen and confirms it. */
    private static void chooseDay(LiveScheduleActivity activity, Calendar day) throws InterruptedException {
        DatePickerDialog dates = (DatePickerDialog) picker(activity, "Datepickerdialog");
        // Sets the selection as a tap on a day would; Calendar.MONTH is zero-based and is passed
        // on unchanged.
        dates.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirming hands the chosen day to the screen, which then either opens the time picker
        // or refuses the day.
        dates.getDialog().findViewById(OK).performClick();
    }

    /** Dials the time in the time picker that follows the date and confirms it. */
    private static void pickTime(LiveScheduleActivity activity, int hour, int minute) throws InterruptedException {
        DialogFragment times = picker(activity, "Timepickerdialog");
        ((RadialPickerLayout) times.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker)).setTime(hour, minute);
        times.getDialog().findViewById(OK).performClick();
    }

    private static LiveScheduleActivity open() {
        return Robolectric.buildActivity(LiveScheduleActivity.class,
                LiveScheduleActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void schedulesALiveEventForTheChosenDateAndTime() throws Exception {
        AuthSession host = Backend.signUp("Host");
        LiveScheduleActivity schedule = open();
        ((EditText) schedule.findViewById(R.id.descriptionEditText)).setText("my show");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDay(schedule, tomorrow);
        pickTime(schedule, 20, 30);
        // The screen shows day/month/year with the zero-based month plus one, then two spaces and
        // hour:minute, so month index 2 on day 5 reads "5/3/" followed by the year.
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH) + "/" + (tomorrow.get(Calendar.MONTH) + 1) + "/" + tomorrow.get(Calendar.YEAR)
                + "  20:30", ((TextView) schedule.findViewById(R.id.scheduleEventDateTextView)).getText().toString());

        schedule.findViewById(R.id.btnPost).performClick();
        // Finishing means the screen accepted the date and handed the event off rather than
        // staying open.
        assertTrue(schedule.isFinishing());
        // Robolectric records the service start but does not run it, so the test takes the intent,
        // then creates and starts the service itself with start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadLiveService.class, service).create().startCommand(0, 1);
        JSONObject post = Uploads.awaitPost(host);
        JSONObject media = post.getJSONObject("media");
        assertEquals("live", media.getString("type"));
        // The starts_at extra the screen put on the intent must reach the backend unchanged.
        assertEquals(service.getStringExtra("starts_at"), media.getJSONObject("data").getString("starts_at"));
        assertEquals("NOTSTARTED", media.getJSONObject("data").getJSONObject("broadcast").getString("live_status"));
        assertEquals("my show", post.getJSONArray("posts").getJSONObject(0).getJSONObject("data").getString("text"));
    }

    @Test
    public void onlyAFutureDateAndTimeCanBeScheduled() throws Exception {
        Backend.signUp("Planner");
        LiveScheduleActivity schedule = open();
        TextView chosen = schedule.findViewById(R.id.scheduleEventDateTextView);
        // With no date picked yet, posting keeps the screen open.
        schedule.findViewById(R.id.btnPost).performClick();
        assertFalse(schedule.isFinishing());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(schedule, yesterday);
        // A past day is refused with a toast, the time picker never opens and the date text stays
        // hidden.
        assertEquals("Selected date has already passed!", ShadowToast.getTextOfLatestToast());
        assertNull(schedule.getFragmentManager().findFragmentByTag("Timepickerdialog"));
        assertEquals(View.GONE, chosen.getVisibility());

        // The date picker comes back. A later month counts as the future even on a lower day of the
        // month and at an earlier hour.
        Calendar nextMonth = Calendar.getInstance();
        // One hour before now, held at 0 in the first hour of the day. At 14:xx this gives 13, so
        // with day 1 of next month both the hour and usually the day are lower than now, yet the
        // time must be accepted.
        int hour = Math.max(0, nextMonth.get(Calendar.HOUR_OF_DAY) - 1);
        nextMonth.add(Calendar.MONTH, 1);
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
        // chooseDay, not pickDay, because the date picker is already showing again.
        chooseDay(schedule, nextMonth);
        pickTime(schedule, hour, 0);
        assertEquals(View.VISIBLE, chosen.getVisibility());
        schedule.findViewById(R.id.btnPost).performClick();
        assertTrue(schedule.isFinishing());
    }
}
