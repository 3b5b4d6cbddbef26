/*
 * Static helpers that convert between Date values, int dates in yyyyMMdd form such as 20141001,
 * formatted strings and epoch seconds, and that shift dates by whole days. The date treated as
 * today comes from the replaceable dateProvider, while the Real variants read the system clock
 * directly. SimpleDateFormat and Calendar are not thread-safe, so each method that reuses a shared
 * static instance locks on that instance for the whole set, compute and read sequence. Methods
 * that build a fresh formatter on each call need no lock.
 */
package com.ixnovik.framework.widget.calendar.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	public interface DateProvider {
		public Date getTodayDate();
	}

	private static Context context;
	/**
	 * Starts as a system-clock provider until setDateProvider replaces it; getTodayDate and every
	 * method built on it read through this field.
	 */
	private static DateProvider dateProvider = new DateProvider() {
		@Override
		public Date getTodayDate() {
			return new Date();
		}
	};

	/**
	 * Each method gets its own formatter or Calendar, so callers of different methods contend only
	 * on the instances they actually use.
	 */
	private static final SimpleDateFormat dateFormat_parseDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	private static final SimpleDateFormat dateFormat_formatToInt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	private static final SimpleDateFormat dateFormat_formatToString = new SimpleDateFormat("yyyyMMdd",
			Locale.getDefault());
	private static final SimpleDateFormat dateFormatTimeStamp_formatToTimestamp = new SimpleDateFormat(
			"yyyyMMdd_HHmmss", Locale.getDefault());
	private static final SimpleDateFormat dateFormatSlash_formatToStringSlash = new SimpleDateFormat("yyyy.MM.dd",
			Locale.getDefault());

	private static final Calendar calendar_getTodayDate = Calendar.getInstance();
	private static final Calendar calendar_getDateFrom = Calendar.getInstance();
	private static final Calendar calendar_getDiffDateFromToday = Calendar.getInstance();
	private static final Calendar calendar_getDiffDateFromRealToday = Calendar.getInstance();
	private static final SimpleDateFormat dateFormat_getDiffDayCount = new SimpleDateFormat("yyyyMMdd",
			Locale.getDefault());
	private static final Calendar calendar_judgeDayOfWeek = Calendar.getInstance();
	private static final Calendar calendar_addDate = Calendar.getInstance();

	private static final Calendar calendar_addTime = Calendar.getInstance();
	private static final Calendar calendar_timestampToCalendar = Calendar.getInstance();
	private static final Calendar calendar_getTimestampFromDate = Calendar.getInstance();

	/**
	 * Shifts by whole calendar days and carries overflow into month and year, so Oct 30 plus 3
	 * gives Nov 2. getTime copies the result out before the lock is released.
	 */
	public static Date addDate(Date date, int addValue) {
		synchronized (calendar_addDate) {
			calendar_addDate.setTime(date);
			calendar_addDate.add(Calendar.DATE, addValue);
			return calendar_addDate.getTime();
		}
	}

	/**
	 * Adds addTimeValue days, not hours, to an int yyyyMMdd date: 20141030 with 3 parses to Oct 30
	 * at midnight, moves to Nov 2 and formats back to 20141102.
	 */
	public static int addTime(int lDate, int addTimeValue) {
		synchronized (calendar_addTime) {
			calendar_addTime.setTime(DateUtil.parseDate(lDate));
			calendar_addTime.add(Calendar.DATE, addTimeValue);
			return DateUtil.formatToInt(calendar_addTime.getTime());
		}
	}

	/**
	 * Builds a new formatter on every call, so no lock is needed; lDate is a yyyyMMdd value, so
	 * 20141001 gives 2014.10.01.
	 */
	public static String formatIntDateToStringDate(long lDate) {
		return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(parseDate(lDate));
	}

	/**
	 * The argument goes through timestampToDate, which treats it as seconds, and then becomes
	 * yyyyMMdd in the default time zone.
	 */
	public static int formatTimestampToIntDate(long timestampInMillis) {
		return formatToInt(timestampToDate(timestampInMillis));
	}

	public static String formatTimestampToString(Date date) {
		return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
	}

	/**
	 * The month is written as given, so callers pass it 1-based: (2014, 10, 1) pads to 20141001.
	 */
	public static int formatToInt(int year, int month, int dayOfMonth) {
		return Integer.parseInt(String.format("%04d%02d%02d", year, month, dayOfMonth));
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

	public static String formatToTimestamp(Date date) {
		synchronized (dateFormatTimeStamp_formatToTimestamp) {
			return dateFormatTimeStamp_formatToTimestamp.format(date);
		}
	}

	/**
	 * Adding to DAY_OF_YEAR also rolls across year ends, so Dec 31 plus 1 gives Jan 1 of the next
	 * year; a negative diff moves backward.
	 */
	public static Date getDateFrom(Date from, int diff) {
		synchronized (calendar_getDateFrom) {
			calendar_getDateFrom.setTime(from);
			calendar_getDateFrom.add(Calendar.DAY_OF_YEAR, diff);
			return calendar_getDateFrom.getTime();
		}
	}

	/**
	 * Reads the system clock, ignores dateProvider, and keeps the current time of day in the
	 * result.
	 */
	public static Date getDiffDateFromRealToday(int diff) {
		Date nowDate = getRealTodayDate();
		synchronized (calendar_getDiffDateFromRealToday) {
			calendar_getDiffDateFromRealToday.setTime(nowDate);
			calendar_getDiffDateFromRealToday.add(Calendar.DAY_OF_YEAR, diff);
			return calendar_getDiffDateFromRealToday.getTime();
		}
	}

	/**
	 * The provider is called before the lock is taken, so a custom provider never runs while this
	 * Calendar is held.
	 */
	public static Date getDiffDateFromToday(int diff) {
		Date todayDate = getTodayDate();
		synchronized (calendar_getDiffDateFromToday) {
			calendar_getDiffDateFromToday.setTime(todayDate);
			calendar_getDiffDateFromToday.add(Calendar.DAY_OF_YEAR, diff);
			return calendar_getDiffDateFromToday.getTime();
		}
	}

	/**
	 * Renders both ints as decimal strings so that the String overload can parse them as yyyyMMdd.
	 */
	public static int getDiffDayCount(int lang, int lat) {
		return getDiffDayCount(String.valueOf(lang), String.valueOf(lat));
	}

	public static int getDiffDayCount(String lang, String lat) {
		try {
			// The shared parser stays locked through the nested call, which in turn locks the
			// formatToInt and parseDate instances, so those are always taken after this one.
			synchronized (dateFormat_getDiffDayCount) {
				return getDiffDayCount(dateFormat_getDiffDayCount.parse(lang), dateFormat_getDiffDayCount.parse(lat));
			}
		} catch (ParseException e) {
			// Unparseable input yields 0 rather than an exception, the same result as two equal
			// dates.
			return 0;
		}
	}

	public static int getDiffDayCount(Date lang, Date lat) {
		// Round-tripping through yyyyMMdd drops the time of day, so 23:59 on Oct 30 to 00:01 on
		// Nov 1 counts 2 days; the result is negative when lat precedes lang.
		int startDate = formatToInt(lang);
		int endDate = formatToInt(lat);
		// Rounded to the nearest whole day, so a 23- or 25-hour day across a daylight-saving change
		// still counts as 1.
		int diffDay = (int) Math.round((DateUtil.parseDate(endDate).getTime() - DateUtil.parseDate(startDate).getTime()) / (24.0 * 60 * 60 * 1000));
		return diffDay;
	}

	public static int getIntDateFrom(Date from, int diff) {
		return formatToInt(getDateFrom(from, diff));
	}

	public static int getIntDateFrom(int from, int diff) {
		return formatToInt(getDateFrom(parseDate(from), diff));
	}

	public static int getIntDiffDateFromRealToday(int diff) {
		return formatToInt(getDiffDateFromRealToday(diff));
	}

	public static int getIntDiffDateFromToday(int diff) {
		return formatToInt(getDiffDateFromToday(diff));
	}

	public static int getIntTodayDate() {
		return formatToInt(getTodayDate());
	}

	public static int getIntTodayDate(String timeSub) {
		return formatToInt(getTodayDate(timeSub));
	}

	/**
	 * 새벽 시간대를 고려하지 않고 현재 날짜를 반환
	 */
	public static int getRealIntTodayDate() {
		return formatToInt(getRealTodayDate());
	}

	/**
	 * Always the system clock, never the provider, unlike getTodayDate.
	 */
	public static Date getRealTodayDate() {
		return new Date();
	}

	/**
	 * Seconds since the epoch, the unit that timestampToCalendar and the parseTimeStampFromServer
	 * methods work in.
	 */
	public static long getTimestamp() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Returns milliseconds, unlike getTimestamp; the server parsers divide this by 1000.
	 */
	public static long getTimestampFromDate(Date date) {
		synchronized (calendar_getTimestampFromDate) {
			calendar_getTimestampFromDate.setTime(date);
			return calendar_getTimestampFromDate.getTimeInMillis();
		}
	}

	public static long getTimestampInMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * 설정된 DateProvider 가 제공하는 오늘 날짜를 반환
	 */
	public static Date getTodayDate() {
		return dateProvider.getTodayDate();
	}

	public static Date getTodayDate(String timeSub) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		// With no offset, returns midnight of the current day, because formatting to yyyyMMdd and
		// parsing back drops the time.
		if (timeSub == null) {
			return DateUtil.parseDate(sdf.format(new Date()));
		}

		// timeSub must be hours and minutes separated by a colon, such as "03:00"; a missing colon
		// or a non-digit part throws at runtime.
		String[] timeSubStr = timeSub.split(":");
		int hours = Integer.parseInt(timeSubStr[0]);
		// Holds the whole offset in minutes, so "03:30" gives 210.
		int minutes = (hours * 60) + Integer.parseInt(timeSubStr[1]);

		synchronized (calendar_getTodayDate) {
			calendar_getTodayDate.setTime(new Date());
			// Offsets before noon move now back: with "03:00", 02:00 on Oct 2 becomes 23:00 on Oct
			// 1, so the day changes only at 03:00.
			if (hours >= 0 && hours < 12) {
				calendar_getTodayDate.add(Calendar.MINUTE, -minutes);
			} else {
				// Other offsets move forward by the rest of the day: with "22:00", 1440 - 1320 =
				// 120 minutes, so 23:00 on Oct 1 becomes 01:00 on Oct 2.
				int todayMinute = 1440 - minutes; // 1440 = 24 * 60
				calendar_getTodayDate.add(Calendar.MINUTE, todayMinute);
			}
			return calendar_getTodayDate.getTime();
		}
	}

	public static int judgeDayOfWeek(int lDate) {
		return judgeDayOfWeek(DateUtil.parseDate(lDate));
	}

	public static int judgeDayOfWeek(Date date) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		synchronized (calendar_judgeDayOfWeek) {
			calendar_judgeDayOfWeek.setTime(date);
			return calendar_judgeDayOfWeek.get(Calendar.DAY_OF_WEEK);
		}
	}

	public static String formatIntDateToStringDate(Date date) {
		// The weekday name from E follows the default locale; the trailing non-ASCII characters
		// are copied literally.
		return new SimpleDateFormat("yyyy.MM.dd | E요일", Locale.getDefault()).format(date);
	}

	public static String formatTimestampToString(long timestampInMillis) {
		return formatTimestampToString(timestampToDate(timestampInMillis));
	}

	public static String formatToStringSlash(int lDate) {
		return formatToStringSlash(DateUtil.parseDate(lDate));
	}

	/**
	 * Both numeric overloads go through String.valueOf, so the value must already hold the eight
	 * yyyyMMdd digits.
	 */
	public static Date parseDate(int lDate) {
		return parseDate(String.valueOf(lDate));
	}

	public static Date parseDate(long lDate) {
		return parseDate(String.valueOf(lDate));
	}

	/**
	 * yyyyMMdd 형식의 문자열을 Date 로 변환. 실패하면 현재 시각을 반환
	 */
	public static Date parseDate(String lDate) {
		// The parser is lenient by default, so an out-of-range field rolls over: 20141301 reads as
		// Jan 1 2015.
		try {
			synchronized (dateFormat_parseDate) {
				return dateFormat_parseDate.parse(lDate);
			}
		} catch (ParseException e) {
			return new Date();
		}
	}

	public static long parseTimeStampFromServer(String timestamp) {
		try {
			// The pattern has no zone, so the text is read in the default time zone; text that
			// does not match returns 0.
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
			return getTimestampFromDate(f.parse(timestamp)) / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}

	public static long parseTimeStampFromServerPreference(String timestamp) {
		try {
			// Same as parseTimeStampFromServer, but with a space in place of the T separator.
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			return getTimestampFromDate(f.parse(timestamp)) / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}

	public static void setContext(Context context) {
		DateUtil.context = context;
	}

	public static void setDateProvider(DateProvider dateProvider) {
		// A null argument restores a system-clock provider instead of storing null, so
		// getTodayDate always has a provider to call.
		if (dateProvider != null) {
			DateUtil.dateProvider = dateProvider;
		} else {
			DateUtil.dateProvider = new DateProvider() {
				@Override
				public Date getTodayDate() {
					return new Date();
				}
			};

		}
	}

	/**
	 * 초 단위 timestamp 를 공유 Calendar 에 세팅하여 반환
	 */
	public static Calendar timestampToCalendar(long timestampInMillis) {
		synchronized (calendar_timestampToCalendar) {
			calendar_timestampToCalendar.setTimeInMillis(timestampInMillis * 1000);
			return calendar_timestampToCalendar;
		}
	}

	public static Date timestampToDate(long timestampInMillis) {
		return timestampToCalendar(timestampInMillis).getTime();
	}

	public static int formatToInt(Date date) {
		// Parsing the formatted digits yields 20141001 for Oct 1 2014, and for four-digit years
		// these ints sort in the same order as the dates.
		synchronized (dateFormat_formatToInt) {
			return Integer.parseInt(dateFormat_formatToInt.format(date));
		}
	}
}
