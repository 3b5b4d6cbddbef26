/*
 * Static helpers that convert between Date objects, epoch timestamps, yyyyMMdd integers or
 * strings, and display text. Methods that read string resources use a static Context, so
 * setContext must run before any of them are called. Several conversions reuse shared
 * SimpleDateFormat and Calendar instances. Each of those is dedicated to one method and locked on
 * itself during use, because these classes keep mutable state between calls. "Today" comes from
 * DateProvider in the getToday and getDiffDateFromToday families, while the getReal methods use
 * the device clock.
 */
package com.ixmero.application.util;

import android.content.Context;

import com.draradex.proto.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.util.DateProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /**
     * Null until setContext is called. Any method that calls context.getString before then fails
     * with a NullPointerException.
     */
    private static Context context;

    /**
     * All yyyyMMdd patterns parse to midnight in the default time zone. That is why round-tripping
     * a Date through them strips the time of day.
     */
    private static SimpleDateFormat dateFormat_parseDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private static SimpleDateFormat dateFormat_formatToInt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private static SimpleDateFormat dateFormat_formatToString = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private static SimpleDateFormat dateFormatTimeStamp_formatToTimestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

    private static SimpleDateFormat dateFormatSlash_formatToStringSlash = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private static Calendar calendar_getTodayDate = Calendar.getInstance();
    private static Calendar calendar_getDateFrom = Calendar.getInstance();
    private static Calendar calendar_getDiffDateFromToday = Calendar.getInstance();
    private static Calendar calendar_getDiffDateFromRealToday = Calendar.getInstance();
    private static SimpleDateFormat dateFormat_getDiffDayCount = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private static Calendar calendar_judgeDayOfWeek = Calendar.getInstance();
    private static Calendar calendar_addDate = Calendar.getInstance();
    private static Calendar calendar_addTime = Calendar.getInstance();
    private static Calendar calendar_timestampToCalendar = Calendar.getInstance();
    private static SimpleDateFormat alarmDateFormat = new SimpleDateFormat("a hh:mm", Locale.getDefault());

    /**
     * The lock covers the whole set-add-read sequence, so two threads cannot interleave on the
     * shared calendar. A negative count moves the date backwards.
     */
    public static Date addDate(Date date, int count) {
        synchronized (calendar_addDate) {
            calendar_addDate.setTime(date);
            calendar_addDate.add(Calendar.DATE, count);

            return calendar_addDate.getTime();
        }
    }

    /**
     * Takes and returns a yyyyMMdd integer. Adding 1 to the last day of a month rolls over to the
     * first of the next month, because Calendar normalises the date. An unparseable input falls
     * back to today's date through parseDate.
     */
    public static int addTime(int date, int count) {
        synchronized (calendar_addTime) {
            calendar_addTime.setTime(parseDate(date));
            calendar_addTime.add(Calendar.DATE, count);

            return formatToInt(calendar_addTime.getTime());
        }
    }

    /**
     * Expects "H:mm" text. Fewer than two colon-separated parts, or non-numeric parts, throw from
     * array access or Integer.parseInt. Only hour and minute are set, so the date part comes from
     * the current moment, and the output pattern comes from a string resource.
     */
    public static String changeTimeFormat(String time) {
        String[] splitTime = time.split(":");

        int hourValue = Integer.parseInt(splitTime[0]);
        int minuteValue = Integer.parseInt(splitTime[1]);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourValue);
        calendar.set(Calendar.MINUTE, minuteValue);

        String format = context.getString(R.string.format_a_hour_minute_colon);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * The timestamp is in milliseconds, and the output is always 24-hour "HH:mm".
     */
    public static String formatDateToString(long timestamp) {
        return formatDateToString(timestampToDate(timestamp));
    }

    public static String formatDateToString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        return dateFormat.format(date);
    }

    /**
     * Subtracting hours*3600 leaves the seconds within the hour, and dividing by 60 gives minutes.
     * For example, 3725 gives 1 hour and 2 minutes. The format resource must take two integers.
     */
    public static String formatDoneSecondToTime(Context context, int doneSecond, int formatResId) {
        int totalDoneSeconds = doneSecond;

        int hours = totalDoneSeconds / 3600;
        int minutes = (totalDoneSeconds - hours * 3600) / 60;

        return context.getString(formatResId, hours, minutes);
    }

    public static String formatTimeStampToString(long timestamp, String formatText) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatText, Locale.getDefault());
        // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds.
        return simpleDateFormat.format(timestamp);
    }

    public static String formatTimeStampToStringDate(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(R.string.format_yyyy_mm_dd), Locale.getDefault());
        return simpleDateFormat.format(timestamp);
    }

    public static int formatTimestampToIntDate(long timestamp) {
        return formatToInt(timestampToDate(timestamp));
    }

    /**
     * yyyyMMdd 형식의 string 을 날짜 + 요일 형식으로 변환
     */
    public static String formatToDailyReportDate(String stringdate) {
        // A new formatter is made on each call, so no locking is needed. On a parse failure, the
        // exception is logged to Crashlytics and an empty string is returned.
        SimpleDateFormat bd_format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = bd_format.parse(stringdate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 indexes
            // this Sunday-first array.
            String[] day = {
                    context.getString(R.string.label_sunday),
                    context.getString(R.string.label_monday),
                    context.getString(R.string.label_tuesday),
                    context.getString(R.string.label_wednesday),
                    context.getString(R.string.label_thursday),
                    context.getString(R.string.label_friday),
                    context.getString(R.string.label_saturday)
            };

            String string = parseStringtoFormat(date,
                    context.getString(R.string.format_yyyy_mm_dd)) + " "
                    + day[calendar.get(Calendar.DAY_OF_WEEK) - 1];

            return string;
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return "";
    }

    /**
     * yyyyMMdd 형식의 string 을 04.24 Sat 2016 형식으로 리턴
     */
    public static String formatToDate(String stringdate) {
        SimpleDateFormat bd_format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = bd_format.parse(stringdate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            String[] day = {
                    context.getString(R.string.label_sun),
                    context.getString(R.string.label_mon),
                    context.getString(R.string.label_tue),
                    context.getString(R.string.label_wed),
                    context.getString(R.string.label_thu),
                    context.getString(R.string.label_fri),
                    context.getString(R.string.label_sat)
            };

            // Builds month.day, then the short weekday label, then the four-digit year, separated
            // by spaces.
            String string = parseStringtoFormat(date, "MM.dd") + " "
                    + day[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " "
                    + parseStringtoFormat(date, "yyyy");

            return string;
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    /**
     * Hours are not wrapped at 24. For example, 90061 s gives "25:01:01".
     */
    public static String formatToHHMMSSColon(int durationtime) {
        String format = "%02d:%02d:%02d";
        String hmsTime = String.format(format,
                TimeUnit.SECONDS.toHours(durationtime),
                TimeUnit.SECONDS.toMinutes(durationtime) % 60,
                TimeUnit.SECONDS.toSeconds(durationtime) % 60);

        return hmsTime;
    }

    /**
     * Splits the seconds into hours, minutes and seconds; 3725 gives 1, 2 and 5. The resource
     * format must take three integers.
     */
    public static String formatToHHMMSSString(Context context, int durationSeconds) {
        int hours = durationSeconds / 3600;
        int minutes = (durationSeconds % 3600) / 60;
        int seconds = durationSeconds % 60;

        return context.getString(R.string.format_hour_minute_second_colon, hours, minutes, seconds);
    }

    public static String formatToHHMMSSStringByTaskType(Context context, int durationSeconds, TaskType taskType) {
        int hours = durationSeconds / 3600;
        int minutes = (durationSeconds % 3600) / 60;
        int seconds = durationSeconds % 60;

        // A zero duration gives a literal "00:00:00" for time-type tasks and an empty string for
        // other types. Any non-zero duration is prefixed with " | " so it can be appended after
        // other text.
        if(hours == 0 && minutes == 0 && seconds == 0) {

            if(taskType == TaskType.time) {
                return "00:00:00";
            } else {
                return "";
            }

        } else {
            return " | " + context.getString(R.string.format_hour_minute_second_colon, hours, minutes, seconds);
        }
    }

    /**
     * The int is parsed as yyyyMMdd, so the base Date is midnight of that day.
     */
    public static Date getDateFrom(int date, int days) {
        return getDateFrom(parseDate(date), days);
    }

    public static Date getDateFrom(Date date, int days) {
        synchronized (calendar_getDateFrom) {
            calendar_getDateFrom.setTime(date);
            // Adding to DAY_OF_YEAR also carries into the year, so the result can cross a year
            // boundary.
            calendar_getDateFrom.add(Calendar.DAY_OF_YEAR, days);

            return calendar_getDateFrom.getTime();
        }
    }

    /**
     * The ints are turned into digit strings and parsed by the String overload, so they must be
     * yyyyMMdd numbers.
     */
    public static int getDiffDayCount(int startDate, int endDate) {
        return getDiffDayCount(String.valueOf(startDate), String.valueOf(endDate));
    }

    /**
     * Both dates are rounded through yyyyMMdd to drop the time of day before subtracting, so 23:00
     * to 01:00 on the next day counts as 1. The result is rounded to the nearest whole day after
     * dividing by 86,400,000 ms, so a 23- or 25-hour day still counts as 1.
     */
    public static int getDiffDayCount(Date startDate, Date endDate) {
        int startIntDate = formatToInt(startDate);
        int endIntDate = formatToInt(endDate);

        Date startExecDate = parseDate(startIntDate);
        Date endExecDate = parseDate(endIntDate);

        long diff = endExecDate.getTime() - startExecDate.getTime();

        int diffDays = (int) Math.round(diff / (24.0 * 60 * 60 * 1000));

        return diffDays;
    }

    public static int getDiffDayCount(long startDate, long endDate) {
        return getDiffDayCount(timestampToDate(startDate), timestampToDate(endDate));
    }

    /**
     * Input that cannot be parsed gives 0 instead of an exception. The formatter lock stays held
     * while the Date overload takes the yyyyMMdd locks.
     */
    public static int getDiffDayCount(String startDate, String endDate) {
        try {
            synchronized (dateFormat_getDiffDayCount) {
                return getDiffDayCount(dateFormat_getDiffDayCount.parse(startDate), dateFormat_getDiffDayCount.parse(endDate));
            }
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Keeps the current time of day, because the device-clock Date is not truncated to midnight.
     */
    public static Date getDiffDateFromRealToday(int days) {
        Date today = getRealTodayDate();

        synchronized (calendar_getDiffDateFromRealToday) {
            calendar_getDiffDateFromRealToday.setTime(today);
            calendar_getDiffDateFromRealToday.add(Calendar.DAY_OF_YEAR, days);

            return calendar_getDiffDateFromRealToday.getTime();
        }
    }

    /**
     * Same arithmetic as getDiffDateFromRealToday, but starting from DateProvider's today.
     */
    public static Date getDiffDateFromToday(int days) {
        Date today = getTodayDate();

        synchronized (calendar_getDiffDateFromToday) {
            calendar_getDiffDateFromToday.setTime(today);
            calendar_getDiffDateFromToday.add(Calendar.DAY_OF_YEAR, days);

            return calendar_getDiffDateFromToday.getTime();
        }
    }

    /**
     * Both arguments are in seconds. The difference becomes a Date that many seconds after the
     * epoch, formatted in GMT so no zone offset shifts it. For example, 5400 s formats as 1 hour
     * 30 minutes. The hour field only covers differences under one day.
     */
    public static String getDiffHourAndMinuteText(long startTime, long endTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.format_hour_and_minute), Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        return dateFormat.format(new Date((endTime - startTime) * 1000L));
    }

    /**
     * The same hours/minutes/seconds split as formatToHHMMSSString, but using the static context.
     */
    public static String getDoneTimeText(int doneSeconds) {
        int totalSeconds = doneSeconds;
        int totalHours = totalSeconds / 3600;
        int totalMinutes = (totalSeconds % 3600) / 60;
        int totalSeconds2 = totalSeconds % 60;

        return context.getString(R.string.format_hour_minute_second_colon, totalHours, totalMinutes, totalSeconds2);
    }

    /**
     * Returns a yyyyMMdd integer; for example, days = -1 gives the previous day.
     */
    public static int getIntDateFrom(int date, int days) {
        return formatToInt(getDateFrom(date, days));
    }

    public static int getIntDateFrom(Date date, int days) {
        return formatToInt(getDateFrom(date, days));
    }

    public static int getIntDiffDateFromRealToday(int days) {
        return formatToInt(getDiffDateFromRealToday(days));
    }

    public static int getIntDiffDateFromToday(int days) {
        return formatToInt(getDiffDateFromToday(days));
    }

    /**
     * Takes today from DateProvider, not from the device clock.
     */
    public static int getIntTodayDate() {
        return DateProvider.getInstance().getTodayIntDate();
    }

    public static int getIntTodayDate(String timezone) {
        return DateProvider.getInstance().getTodayIntDate();
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static String getAlarmTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        // The shared alarmDateFormat pattern puts the AM/PM marker before a 12-hour hour, and the
        // marker text follows the default locale.
        return alarmDateFormat.format(calendar.getTime());
    }

    /**
     * Takes seconds and splits them into days, hours mod 24, minutes mod 60 and seconds mod 60.
     * For example, 90061 gives "1", "1", "1", "1". The values are passed as strings, so the
     * resource format needs string placeholders.
     */
    public static String getDateBeforeTimeText(long totaltime) {
        String format = context.getString(R.string.format_day_time_minute_second);
        String sb = String.format(format,
                Long.toString(TimeUnit.SECONDS.toDays(totaltime)),
                Long.toString(TimeUnit.SECONDS.toHours(totaltime) % 24),
                Long.toString(TimeUnit.SECONDS.toMinutes(totaltime) % 60),
                Long.toString(TimeUnit.SECONDS.toSeconds(totaltime) % 60));

        return sb;
    }

    public static String getDateDiffText(long time) {
        Context context = DateUtil.context;

        // The argument is in epoch milliseconds and the difference is in seconds. A time in the
        // future gives a negative difference and lands in the first branch.
        long timeDiffSeconds = (Calendar.getInstance().getTimeInMillis() - time) / 1000;

        if (timeDiffSeconds < 60) {//1분 미만 전
            return context.getString(R.string.label_just_before);
        } else if (timeDiffSeconds < 60 * 60) {//1시간 미만 전
            return timeDiffSeconds / 60l + context.getString(R.string.label_few_minute_ago);
        } else if (timeDiffSeconds < 60 * 60 * 24) {// 1일 미만
            // For example, 7200 s ago gives 7200/60/60 = 2 in front of the hours-ago label. Seven
            // days or more falls through to a month-and-day date.
            return timeDiffSeconds / 60l / 60l + context.getString(R.string.label_few_hour_ago);
        } else if (timeDiffSeconds < 60 * 60 * 24 * 7) {// 7일 미만
            return timeDiffSeconds / 60l / 60l / 24l + context.getString(R.string.label_few_day_ago);
        } else {
            Date date = new Date(time);
            return parseStringtoFormat(date, context.getString(R.string.format_month_day_text));
        }
    }

    /**
     * The argument is in seconds and is converted to milliseconds for Date.
     */
    public static String getHourAndMinuteColonText(long time) {
        String format = context.getString(R.string.format_hour_colon_minute);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());

        return dateFormat.format(new Date(time * 1000));
    }

    public static int getHourInDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns the current minute of the day minus the given one. At 10:30, "09:00" gives 630 - 540
     * = 90. The result is negative when the given time is later today.
     */
    public static int getMinuteDiffAtNow(String time) {
        String[] splitTime = time.split(":");
        int hourValue = Integer.parseInt(splitTime[0]);
        int minuteValue = Integer.parseInt(splitTime[1]);

        int diffMinute = 0;
        diffMinute -= (hourValue * 60 + minuteValue);
        diffMinute += (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE));

        return diffMinute;
    }

    public static int getRealIntTodayDate() {
        return formatToInt(getRealTodayDate());
    }

    public static Date getRealTodayDate() {
        return new Date();
    }

    /**
     * The value is unboxed, so null throws. For example, 3,723,000 ms gives 1 hour, 2 minutes and
     * 3 seconds.
     */
    public static String getRemainingTimeText(Long totalMilliseconds) {
        long hours = totalMilliseconds / (1000 * 60 * 60);
        long minutes = (totalMilliseconds - (1000l * 60l * 60l * hours)) / (1000l * 60l);
        long seconds = (totalMilliseconds - (1000l * 60l * 60l * hours) - (1000l * 60 * minutes)) / 1000;

        String remainTime = context.getString(R.string.label_time_remaining, hours, minutes, seconds);
        return remainTime;
    }

    /**
     * Same split as the one-argument version. The caller's format must accept three long values in
     * hour, minute, second order.
     */
    public static String getRemainingTimeText(Long totalMilliseconds, String format) {
        long hours = totalMilliseconds / (1000 * 60 * 60);
        long minutes = (totalMilliseconds - (1000l * 60l * 60l * hours)) / (1000l * 60l);
        long seconds = (totalMilliseconds - (1000l * 60l * 60l * hours) - (1000l * 60 * minutes)) / 1000;

        String remainTime = String.format(format, hours, minutes, seconds);

        return remainTime;
    }

    /**
     * Seconds since the epoch; getTimestampInMillis returns milliseconds.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000l;
    }

    public static long getTimestampInMillis() {
        return System.currentTimeMillis();
    }

    public static Date getTodayDate() {
        return DateProvider.getInstance().getTodayDate();
    }

    public static Date getTodayDate(String timezone) {
        return DateProvider.getInstance().getTodayDate();
    }

    /**
     * The time is in milliseconds, and a new formatter is made on each call.
     */
    public static String getYYYY_MM_DDText(Context context, Long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

        return simpleDateFormat.format(date);
    }

    /**
     * 일요일 1... 토요일 7로 표시
     */
    public static int judgeDayOfWeek(int intdate) {
        Date date = parseDate(intdate);
        return judgeDayOfWeek(date);
    }

    /**
     * The result uses Calendar's numbering, where Sunday is 1.
     */
    public static int judgeDayOfWeek(Date date) {
        synchronized (calendar_judgeDayOfWeek) {
            calendar_judgeDayOfWeek.setTime(date);
            return calendar_judgeDayOfWeek.get(Calendar.DAY_OF_WEEK);
        }
    }

    /**
     * The shared formatter is lenient by default. A parse failure does not throw but returns
     * DateProvider's today, so callers cannot tell bad input from today.
     */
    public static Date parseDate(String date) {
        try {
            synchronized (dateFormat_parseDate) {
                return dateFormat_parseDate.parse(date);
            }
        } catch (ParseException e) {
            return DateProvider.getInstance().getTodayDate();
        }
    }

    public static Date parseDate(int date) {
        return parseDate(String.valueOf(date));
    }

    /**
     * The long goes through the yyyyMMdd parser as digits, not as epoch time.
     */
    public static Date parseDate(long timestamp) {
        return parseDate(String.valueOf(timestamp));
    }

    public static String parseStringtoFormat(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * The month is used as given and not shifted, so Calendar.MONTH values need +1 first. Year 5,
     * month 3, day 7 gives "00050307", which is 50307.
     */
    public static int formatToInt(int year, int month, int day) {
        String format = "%04d%02d%02d";
        return Integer.parseInt(String.format(format, year, month, day));
    }

    /**
     * Gives the date as a yyyyMMdd number, such as an eight-digit int for four-digit years.
     */
    public static int formatToInt(Date date) {
        synchronized (dateFormat_formatToInt) {
            return Integer.parseInt(dateFormat_formatToInt.format(date));
        }
    }

    /**
     * Produces "MM.dd ~ MM.dd". If either input fails to parse, it logs to Crashlytics and returns
     * an empty string.
     */
    public static String formatToRangeDate(String sdate, String edate) {
        SimpleDateFormat ss_format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date sdate_date = ss_format.parse(sdate);
            Date edate_date = ss_format.parse(edate);

            String date = parseStringtoFormat(sdate_date, "MM.dd") +
                    " ~ " + parseStringtoFormat(edate_date, "MM.dd");
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    public static String formatToString(Date date) {
        synchronized (dateFormat_formatToString) {
            return dateFormat_formatToString.format(date);
        }
    }

    public static String formatToStringSlash(Date date) {
        synchronized (dateFormatSlash_formatToStringSlash) {
            return dateFormatSlash_formatToStringSlash.format(date);
        }
    }

    public static String formatToStringSlash(int date) {
        return formatToStringSlash(parseDate(date));
    }

    /**
     * Formats to second precision as yyyyMMdd_HHmmss.
     */
    public static String formatToTimestamp(Date date) {
        synchronized (dateFormatTimeStamp_formatToTimestamp) {
            return dateFormatTimeStamp_formatToTimestamp.format(date);
        }
    }

    /**
     * The timestamp is in milliseconds.
     */
    public static Date timestampToDate(long timestamp) {
        return new Date(timestamp);
    }
}
