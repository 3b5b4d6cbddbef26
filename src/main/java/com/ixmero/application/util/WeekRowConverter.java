/*
 * Groups per-weekday values and turns the groups into display text. Every boolean or int array
 * here is indexed 0 for Sunday through 6 for Saturday, matching dayOfWeekStrings.
 * getWeekRowItemDatas merges days that share the same non-zero time into one WeekRowItemData with
 * those days marked. makeWeekString and makeWeekStringItem then label each group using is() to
 * spot every day, Monday to Friday, or Sunday plus Saturday. Any other set of days falls back to
 * concatenated day names listed from Monday.
 */
package com.ixmero.application.util;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeekRowConverter {
	/**
	 * Index i holds the label resource for day i, starting with label_sun at 0.
	 */
	private static final int[] dayOfWeekStrings = { R.string.label_sun,
			R.string.label_mon, R.string.label_tue, R.string.label_wed,
			R.string.label_thu, R.string.label_fri, R.string.label_sat };

	/**
	 * Returns the amount of the first marked day, checking Sunday to Saturday. E.g. with only
	 * Tuesday and Thursday marked it returns amounts[2]. With no day marked it returns 0.
	 */
	public static int getAmountByDayOfWeek(boolean[] dayOfWeeks, int[] amounts) {
		if (dayOfWeeks[0]) {
			return amounts[0];
		}
		if (dayOfWeeks[1]) {
			return amounts[1];
		}
		if (dayOfWeeks[2]) {
			return amounts[2];
		}
		if (dayOfWeeks[3]) {
			return amounts[3];
		}
		if (dayOfWeeks[4]) {
			return amounts[4];
		}
		if (dayOfWeeks[5]) {
			return amounts[5];
		}
		if (dayOfWeeks[6]) {
			return amounts[6];
		}

		return 0;
	}

	/**
	 * Appends the names of marked days with no separator, visiting days in the given orders when
	 * there is at least one and dayOfWeeks is long enough. Otherwise it visits them by index.
	 * Passing 1..6,0 puts Sunday last.
	 */
	private static String getDayOfWeekString(Context context,
			boolean[] dayOfWeeks, int... orders) {
		StringBuilder sb = new StringBuilder();
		if (orders.length > 0 && dayOfWeeks.length >= orders.length) {
			for (int i = 0; i < orders.length; i++) {
				if (dayOfWeeks[orders[i]]) {
					sb.append(context.getString(dayOfWeekStrings[orders[i]]));
				}
			}
		} else {
			for (int i = 0; i < dayOfWeeks.length; i++) {
				if (dayOfWeeks[i]) {
					sb.append(context.getString(dayOfWeekStrings[i]));
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Treats time as a count where 60 makes one hour, e.g. 135 gives hour 2. A zero hour gives "",
	 * and the leading space separates the text from the day label.
	 */
	public static String getHourStringOf(Context context, int time) {
		int hour = time / 60;
		if (hour == 0) {
			return "";
		}
		return " " + context.getString(R.string.format_hour_text, hour);
	}

	/**
	 * Takes the remainder after whole hours, e.g. 135 gives 15, and 120 gives "".
	 */
	public static String getMinuteStringOf(Context context, int time) {
		int minute = time % 60;
		if (minute == 0) {
			return "";
		}
		return " " + context.getString(R.string.format_minute_text, minute);
	}

	/**
	 * orders must be non-empty and hold indexes 0..6, since dayChecked has seven slots. Example:
	 * times {0,30,30,30,30,30,60} with orders 1..6,0 gives two groups: Monday to Friday at 30,
	 * then Saturday at 60. Sunday is skipped because its time is 0.
	 */
	public static List<WeekRowItemData> getWeekRowItemDatas(String screenName,
			int[] times, int... orders) {
		List<WeekRowItemData> ret = new ArrayList<WeekRowItemData>();
		// Sorts a copy to find the highest index, so the caller's order, which decides group
		// order, is kept.
		int[] temp = Arrays.copyOf(orders, orders.length);
		Arrays.sort(temp);
		int last = temp[temp.length - 1];
		if (times.length <= last) {
			return ret;
		}
		// Marks days already merged into an earlier group so they do not start a group of their
		// own.
		boolean dayChecked[] = new boolean[7];
		Arrays.fill(dayChecked, false);
		for (int i = 0; i < orders.length; i++) {
			int day = orders[i];
			int time = times[day];
			if (time != 0 && !dayChecked[day]) {
				WeekRowItemData data = new WeekRowItemData();
				data.setScreenName(screenName);
				data.setTime(time);
				data.setMark(new boolean[] { false, false, false, false, false,
						false, false });
				data.markTrue(day);
				for (int j = i + 1; j < orders.length; j++) {
					int nextDay = orders[j];
					int nextTime = times[nextDay];
					if (nextTime != 0 && !dayChecked[nextDay]
							&& time == nextTime) {
						dayChecked[nextDay] = true;
						data.markTrue(nextDay);
					}
				}
				ret.add(data);
			}
		}
		return ret;
	}

	/**
	 * Sorts orders in place, then returns true when every listed day equals compareValue. With
	 * zero or one order it returns true without looking at the array. It returns false when the
	 * highest index falls outside dayOfWeeks.
	 */
	public static boolean is(boolean[] dayOfWeeks,
			boolean compareValue, int... orders) {
		Arrays.sort(orders);
		int maxOrder = 0;

		if (1 >= orders.length) {
			return true;
		}

		maxOrder = orders[orders.length - 1];
		if (dayOfWeeks.length <= maxOrder) {
			return false;
		}

		for (int i = 0; i < orders.length; i++) {
			if (compareValue != dayOfWeeks[orders[i]]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Joins entries with ", ", e.g. [a, b, c] gives "a, b, c". An empty list gives "".
	 */
	public static String makeStringListToComaString(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
			if (list.size() - 1 > i) {
				sb.append(", ");
			}
		}
		return sb.toString();
	}

	/**
	 * Builds one line per group: its day label followed by hour and minute text. The weekday and
	 * weekend branches also require the other days to be unmarked, so a mixed set falls through to
	 * the day names.
	 */
	public static List<String> makeWeekString(Context context,
			List<WeekRowItemData> list) {
		List<String> result = new ArrayList<String>();

		for (WeekRowItemData data : list) {
			boolean[] dayOfWeeks = data.getMark();
			int time = data.getTime();
			StringBuilder sb = new StringBuilder();

			if (is(dayOfWeeks, true, 0, 1, 2, 3, 4, 5, 6)) {
				sb.append(context.getString(R.string.label_everyday));
			} else if (is(dayOfWeeks, true, 1, 2, 3, 4, 5)
					&& is(dayOfWeeks, false, 0, 6)) {
				sb.append(context.getString(R.string.label_weekday));
			} else if (is(dayOfWeeks, true, 0, 6)
					&& is(dayOfWeeks, false, 1, 2, 3, 4, 5)) {
				sb.append(context.getString(R.string.label_weekend));
			} else {
				sb.append(getDayOfWeekString(context, dayOfWeeks, 1, 2, 3, 4,
						5, 6, 0));
			}

			sb.append(getHourStringOf(context, time));
			sb.append(getMinuteStringOf(context, time));

			result.add(sb.toString());
		}

		return result;
	}

	/**
	 * Uses the same day labels as makeWeekString but leaves the time out of the text. The item
	 * also carries the amount of the group's first marked day.
	 */
	public static List<WeekRowTimeItem> makeWeekStringItem(Context context,
			List<WeekRowItemData> list, int[] amounts) {
		List<WeekRowTimeItem> result = new ArrayList<WeekRowTimeItem>();

		for (WeekRowItemData data : list) {

			WeekRowTimeItem item = new WeekRowTimeItem();
			boolean[] dayOfWeeks = data.getMark();
			int time = data.getTime();
			StringBuilder sb = new StringBuilder();

			if (is(dayOfWeeks, true, 0, 1, 2, 3, 4, 5, 6)) {
				sb.append(context.getString(R.string.label_everyday));
			} else if (is(dayOfWeeks, true, 1, 2, 3, 4, 5)
					&& is(dayOfWeeks, false, 0, 6)) {
				sb.append(context.getString(R.string.label_weekday));
			} else if (is(dayOfWeeks, true, 0, 6)
					&& is(dayOfWeeks, false, 1, 2, 3, 4, 5)) {
				sb.append(context.getString(R.string.label_weekend));
			} else {
				sb.append(getDayOfWeekString(context, dayOfWeeks, 1, 2, 3, 4,
						5, 6, 0));
			}

			item.weekString = sb.toString();
			item.time = time;
			item.amount = getAmountByDayOfWeek(dayOfWeeks, amounts);

			result.add(item);
		}

		return result;
	}

	/**
	 * Plain holder filled by makeWeekStringItem.
	 */
	public static class WeekRowTimeItem {
		public String weekString;
		public int time;
		public int amount;
	}
}
