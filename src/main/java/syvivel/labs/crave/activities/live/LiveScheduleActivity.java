/*
 * Collects a scheduled live post: a cover photo that is chosen and cropped, a description, and a
 * date and then a time, picked in that order. onDateSet and onTimeSet accept only future values
 * and reopen their picker otherwise; the accepted choice is kept as strings in the year, month,
 * day, hour and minute fields. onShareClicked joins those strings into a local time and turns it
 * into a UTC timestamp with formatIsoDate. It then starts UploadLiveService with the photo and
 * description, or shows the schedule as missing when no time can be parsed.
 */
package syvivel.labs.crave.activities.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import syvivel.labs.crave.activities.BaseCraveActivity;
import syvivel.labs.crave.customviews.MediaUploadContainer;
import syvivel.labs.crave.services.UploadLiveService;
import syvivel.labs.crave.util.CropIntentBuilder;
import syvivel.labs.crave.util.Helpers;

public class LiveScheduleActivity extends BaseCraveActivity
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private MediaUploadContainer mediaContainer;
    private CheckBox exclusiveCheckBox;
    private TextView scheduleEventTextView;
    private EditText descriptionEditText;
    private EditText notificationEditText;
    private TextView scheduleRequiredTextView;
    private TextView scheduleDateTextView;
    /**
     * Null until a crop succeeds; onShareClicked passes it on as it is.
     */
    private File photoFile;
    /**
     * Pre-incremented before each crop, so the crop files get suffixes 2, 3 and so on, and each
     * crop in this activity gets its own file.
     */
    private int cropCount = 1;
    boolean isScheduled = false;
    /**
     * Null until the pickers set them. month is 1-based, hour and minute are padded to two digits,
     * and day and month are not padded.
     */
    String year, month, day, hour, minute;

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveScheduleActivity.class);
    }

    /**
     * RESULT_OK stores the cropped file and shows it. Result code 404 toasts the message from
     * CropIntentBuilder.getError. Any other code, such as a cancel, changes nothing.
     */
    private void onPhotoResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            photoFile = new File(CropIntentBuilder.getOutputUri(data).getPath());
            mediaContainer.setPhoto(photoFile);
        } else if (resultCode == 404) {
            Throwable throwable = CropIntentBuilder.getError(data);
            Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void startPhotoCrop(Uri sourceUri) {
        Uri destinationUri = Uri.fromFile(new File(getExternalCacheDir(), "syvivel_live_cropped" + ++cropCount));

        // The output is cropped to a 15:10 aspect ratio.
        CropIntentBuilder.of(sourceUri, destinationUri)
                .withAspectRatio(15, 10)
                .start(this);
    }

    /**
     * Make sure that the chosen time is in the future.
     *
     * @return true if time picked is in the future
     */
    private boolean isTimeInFuture(int pickedHour, int pickedMinute) {
        // Any time is accepted when the picked date is later than today. Otherwise the
        // hour must be later than now, or the same hour with a minute at or after the current
        // minute.
        boolean valid = false;
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        // Dates compared as yyyymmdd, so a later month or year counts too.
        int today = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
        // onDateSet must already have set the date. parseInt throws on null.
        int selectedDay = Integer.parseInt(year) * 10000 + Integer.parseInt(month) * 100 + Integer.parseInt(day);

        // Example with the time now at 14:30 today: 14:29 fails (same hour, earlier minute), 14:30
        // and 15:00 pass, and 13:00 fails. On a later day 13:00 passes, because selectedDay >
        // today opens the outer test and the last else accepts it.
        if (pickedHour >= currentHour || (selectedDay > today)) {
            if (pickedHour > currentHour) {
                valid = true;
            } else if (pickedHour == currentHour) {
                if (pickedMinute < currentMinute && selectedDay <= today) {
                    valid = false;
                } else {
                    valid = true;
                }
            } else {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Make sure the chosen date/time is in the future.
     *
     * @return true if picked date/time is in the future.
     */
    private boolean isDateInFuture(int pickedYear, int pickedMonth, int pickedDay) {
        // Months are 0-based on both sides, from Calendar.MONTH and from the monthOfYear that
        // onDateSet passes. Today itself is accepted. For example, if today is day 10 of month 4,
        // day 9 of month 4 in the same year is rejected and day 10 is accepted; any earlier year
        // is rejected.
        boolean valid = false;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        if (currentYear < pickedYear) {
            valid = true;
        } else if (currentYear == pickedYear) {
            if (pickedMonth < currentMonth) {
                valid = false;
            } else if (currentMonth == pickedMonth) {
                if (pickedDay < dayOfMonth) {
                    valid = false;
                } else {
                    valid = true;
                }
            } else {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Static entry points that let other classes in this package run the private checks.
     */
    static boolean checkTimeInFuture(LiveScheduleActivity activity, int pickedHour, int pickedMinute) {
        return activity.isTimeInFuture(pickedHour, pickedMinute);
    }

    static boolean checkDateInFuture(LiveScheduleActivity activity, int pickedYear, int pickedMonth, int pickedDay) {
        return activity.isDateInFuture(pickedYear, pickedMonth, pickedDay);
    }

    final void onShareClicked() {
        String time = formatIsoDate();
        boolean multicast = false;

        // formatIsoDate returns null when parsing fails, as it does while no date or time has been
        // picked: the fields are still null and the built string can't be parsed.
        if (TextUtils.isEmpty(time)) {
            scheduleRequiredTextView.setVisibility(View.VISIBLE);
        } else {
            Intent intent = UploadLiveService.createIntent(this, photoFile, descriptionEditText.getText().toString(),
                    time, multicast);

            // A null service intent shows the request error dialog and closes the screen without
            // setting RESULT_OK.
            if (intent != null) {
                startService(intent);
                setResult(RESULT_OK);
                finish();
            } else {
                showRequestError();
                finish();
            }
        }
    }

    /**
     * For example, month "3", day "7", hour "09" and minute "05" give a string ending in
     * "-3-7T09:05:00", and the single-digit month and day still parse under MM and dd. Any unset
     * field is appended as the text "null".
     */
    private String buildLocalDateString() {
        StringBuilder localDate = new StringBuilder();
        localDate.append(year).append("-").append(month).append("-").append(day).append("T").append(hour).
                append(":").append(minute).append(":00");

        return localDate.toString();
    }

    private String formatIsoDate() {
        String localDateStr = buildLocalDateString();
        String isoDate;
        // inFormat has no zone set, so the string is read in the device's default time zone.
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Calendar cal = Calendar.getInstance();
            Date date = inFormat.parse(localDateStr);
            cal.setTime(date);

            // The output is the same instant in UTC. "+0000" is literal text in the pattern, not a
            // computed offset, and it matches only because the zone is set to UTC.
            SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+0000");
            outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            isoDate = outFormat.format(cal.getTime());
        } catch (ParseException pe) {
            Log.i(LiveScheduleActivity.class.getSimpleName(), "Can't parse date: " + pe);
            isoDate = null;
        }

        return isoDate;
    }

    private void showTimePicker() {
        Calendar now = Calendar.getInstance();
        // Opens on the current time in 24-hour mode.
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        tpd.show(getFragmentManager(), "Timepickerdialog");
    }

    final void showDatePicker() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, the same form that onDateSet receives.
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    private void showRequestError() {
        Helpers.showThreeButtonDialog(this, R.string.error_title_sorry,
                R.string.general_request_error, R.string.error_ok, null);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int thisYear, int monthOfYear, int dayOfMonth) {
        // pickedMonth is the 1-based month kept for the strings. The future check gets the 0-based
        // monthOfYear to match Calendar.MONTH.
        int pickedMonth = monthOfYear + 1;

        if (!isDateInFuture(thisYear, monthOfYear, dayOfMonth)) {
            Toast.makeText(this, "Selected date has already passed!", Toast.LENGTH_LONG).show();
            // A past date reopens the date picker instead of moving on; only an accepted date
            // leads to the time picker.
            showDatePicker();
        } else {
            year = Integer.toString(thisYear);
            month = Integer.toString(pickedMonth);
            day = Integer.toString(dayOfMonth);
            showTimePicker();
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minuteOfHour) {
        // isTimeInFuture reads the date strings set by onDateSet. That method has always run
        // first, since the time picker is opened only from there or from here.
        if (!isTimeInFuture(hourOfDay, minuteOfHour)) {
            Toast.makeText(this, "Selected time has already passed!", Toast.LENGTH_LONG).show();
            showTimePicker();
        } else {
            minute = Integer.toString(minuteOfHour);
            hour = Integer.toString(hourOfDay);

            // For example, 9 and 5 become "09" and "05".
            if (minute.length() < 2) {
                minute = "0" + minute;
            }
            if (hour.length() < 2) {
                hour = "0" + hour;
            }

            // Display form is "day/month/year  hh:mm", with two spaces before the time and day and
            // month not padded.
            StringBuilder value = new StringBuilder()
                    .append(day + "/").append(month + "/").append(year + "  ")
                    .append(hour + ":").append(minute);

            scheduleRequiredTextView.setVisibility(View.GONE);
            scheduleDateTextView.setVisibility(View.VISIBLE);
            scheduleDateTextView.setText(value);
            // Marks that a full date and time have been chosen.
            isScheduled = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked image (request code 1 with RESULT_OK) goes to cropping, and a cancelled pick
        // does nothing. Request code 6709 goes to onPhotoResult whatever its result code.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startPhotoCrop(data.getData());
        } else if (requestCode == 6709) {
            onPhotoResult(resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_schedule);
        descriptionEditText = (EditText) findViewById(R.id.descriptionEditText);
        exclusiveCheckBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
        scheduleEventTextView = (TextView) findViewById(R.id.scheduleEventTextView);
        scheduleRequiredTextView = (TextView) findViewById(R.id.scheduleEventRequiredTextView);
        scheduleDateTextView = (TextView) findViewById(R.id.scheduleEventDateTextView);
        mediaContainer = (MediaUploadContainer) findViewById(R.id.mediaContainer);
        // The default image shows until a crop succeeds.
        mediaContainer.setPhoto(R.drawable.live_post_default_image);
        notificationEditText = (EditText) findViewById(R.id.notificationEditText);

        ImageView closeView = (ImageView) findViewById(R.id.btnBack);
        closeView.setOnClickListener(new ScheduleCloseClickListener(this));

        RelativeLayout imageView = (RelativeLayout) findViewById(R.id.imageLayout);
        imageView.setOnClickListener(new ImagePickClickListener(this));
        RelativeLayout scheduleLayout = (RelativeLayout) findViewById(R.id.scheduleLayout);
        scheduleLayout.setOnClickListener(new ScheduleResetClickListener(this));

        TextView shareView = (TextView) findViewById(R.id.btnPost);
        shareView.setOnClickListener(new ScheduleSaveClickListener(this));
    }
}
