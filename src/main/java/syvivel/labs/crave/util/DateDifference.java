/*
 * Splits date1 minus date2 into whole totals and clock-style remainders, all truncated toward
 * zero; with a null date every value stays 0, and an earlier date1 gives negative values.
 */
package syvivel.labs.crave.util;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DateDifference {
    private long millis;
    private long seconds;
    private long minutes;
    private long hours;
    private long days;
    private int remainderHours;
    private int remainderMinutes;
    private int remainderSeconds;

    public DateDifference(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar1.setTime(date1);
            calendar2.setTime(date2);
            millis = calendar1.getTimeInMillis() - calendar2.getTimeInMillis();
            seconds = millis / DateUtils.SECOND_IN_MILLIS;
            minutes = seconds / 60L;
            hours = seconds / 3600L;
            days = seconds / 86400L;

            long daySeconds = 24 * 60 * 60;
            // Example: 90061 s gives days 1, hours 25 and minutes 1501; the remainders are
            // (90061-86400)/3600 = 1 h, (90061-90000)/60 = 1 min and 90061-90060 = 1 s.
            long dd = seconds - days * 1 * daySeconds;
            // The cast applies before the division, so dd must fit in an int; below one day it
            // always does.
            remainderHours = (int) dd / 3600;

            dd = seconds - hours * 1 * 60 * 60;
            remainderMinutes = (int) dd / 60;

            dd = seconds - minutes * 1 * 60;
            remainderSeconds = (int) dd;
        }
    }

    public long getSeconds() {
        return seconds;
    }

    public long getMinutes() {
        return minutes;
    }

    public long getHours() {
        return hours;
    }

    public long getDays() {
        return days;
    }


    public int getRemainderHours() {
        return remainderHours;
    }

    public int getRemainderMinutes() {
        return remainderMinutes;
    }

    public int getRemainderSeconds() {
        return remainderSeconds;
    }
}
