/*
 * Converts between a week array of daily amounts and WeekAmountRowItemData rows, and turns rows
 * into display labels. getWeekAmountRowItemDatas groups days that share an amount into one row.
 * makeWeekString and makeWeekStringItem name each row's days as everyday, weekday, weekend or a
 * Monday-first list of day names, using is to test mark patterns. Arrays are indexed Sunday first,
 * matching dayOfWeekStrings, and day marks use 0 for off, 1 for study and 2 for supplement.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

import android.content.Context;

import com.draradex.proto.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeekAmountRowConverter {
    /**
     * Label resources in index order, so index 0 is Sunday and 6 is Saturday.
     */
    public static final int[] dayOfWeekStrings = new int[] {
            R.string.label_sun,
            R.string.label_mon,
            R.string.label_tue,
            R.string.label_wed,
            R.string.label_thu,
            R.string.label_fri,
            R.string.label_sat
    };

    /**
     * Returns the week value at the first flagged day, or 0 when none is flagged; both arrays need
     * at least seven entries.
     */
    public static int getAmountByDayOfWeek(boolean[] existAmountWeekDay, int[] week) {
        if (existAmountWeekDay[0])
            return week[0];
        else if (existAmountWeekDay[1])
            return week[1];
        else if (existAmountWeekDay[2])
            return week[2];
        else if (existAmountWeekDay[3])
            return week[3];
        else if (existAmountWeekDay[4])
            return week[4];
        else if (existAmountWeekDay[5])
            return week[5];
        else if (existAmountWeekDay[6])
            return week[6];
        return 0;
    }

    /**
     * Concatenates the labels of study days with no separator, leaving supplement days out. When
     * the given indexes fit in mark they set the order, which lets callers pass 1 to 6 and then 0
     * to put Sunday last.
     */
    private static String getDayOfWeekString(Context context, int[] mark, int... markIndexes) {
        StringBuilder sb = new StringBuilder();
        if (0 < markIndexes.length && mark.length >= markIndexes.length) {
            for (int i = 0; i < markIndexes.length; i++) {
                if (mark[markIndexes[i]] == 1) {
                    sb.append(context.getString(dayOfWeekStrings[markIndexes[i]]));
                }
            }
        } else {
            for (int i = 0; i < mark.length; i++) {
                if (mark[i] == 1) {
                    sb.append(context.getString(dayOfWeekStrings[i]));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Treats time as minutes: 90 gives hour 1, returned with a leading space, and anything under
     * 60 gives an empty string.
     */
    public static String getHourStringOf(Context context, int time) {
        int hour = time / 60;
        if (0 != hour) {
            String hourOfdayString = context.getString(R.string.format_hour_text, hour);
            return " " + hourOfdayString;
        }
        return "";
    }

    /**
     * Takes the leftover minutes, so 90 gives 30 with a leading space and whole hours give an
     * empty string.
     */
    public static String getMinuteStringOf(Context context, int time) {
        int minute = time % 60;
        if (0 != minute) {
            String minuteOfHourString = context.getString(R.string.format_minute_text, minute);
            return " " + minuteOfHourString;
        }
        return "";
    }

    /**
     * Each nonzero day not yet claimed starts a row, and later days with the same amount join it;
     * rows come out in order of their first day. Example: {0,30,30,0,60,30,0} gives a 30 row
     * marking Monday, Tuesday and Friday, then a 60 row marking Thursday. week needs at most seven
     * entries.
     */
    public static List<WeekAmountRowItemData> getWeekAmountRowItemDatas(int[] week, String unit, int supplementDayOfWeekIndex) {
        List<WeekAmountRowItemData> result = new ArrayList<>();
        boolean[] checkedWeek = new boolean[7];
        Arrays.fill(checkedWeek, false);

        for (int i = 0; i < week.length; i++) {
            final int amount = week[i];
            if (0 == amount || checkedWeek[i]) continue;

            WeekAmountRowItemData data = new WeekAmountRowItemData();
            data.setAmount(amount);
            data.setUnit(unit);
            data.setMark(new int[]{0, 0, 0, 0, 0, 0, 0});
            data.markAsStudyAtIndex(i);

            for (int j = i + 1; j < week.length; j++) {
                final int amount2 = week[j];
                if (0 == amount2 || amount2 != amount || checkedWeek[j]) continue;

                checkedWeek[j] = true;

                data.markAsStudyAtIndex(j);
            }

            result.add(data);
        }

        // With no nonzero day, one unmarked row with amount 1 is returned, so the list is never
        // empty and the supplement step has a row to use.
        if (0 == result.size()) {
            WeekAmountRowItemData data = new WeekAmountRowItemData();
            data.setUnit(unit);
            data.setAmount(1);
            data.setMark(new int[]{0, 0, 0, 0, 0, 0, 0});

            result.add(data);
        }

        // 보충을 삽입해준다.
        if (-1 != supplementDayOfWeekIndex) {
            // The supplement, held as 0 in week, is restored on the first row only.
            result.get(0).markAsSupplementAtIndex(supplementDayOfWeekIndex);
        }

        return result;
    }

    public static boolean is(int[] mark, int markValue, int... markIndexes) {
        // Sorting lets the last index be checked against mark's length; the sort reorders the
        // varargs array in place.
        Arrays.sort(markIndexes);
        if (1 >= markIndexes.length)        return true;
        if (!(mark.length > markIndexes[markIndexes.length - 1]))   return false;

        // Every listed position must hold markValue.
        for (int index : markIndexes) {
            if (markValue != mark[index])   return false;
        }
        return true;
    }

    /**
     * Joins with ", " between items only; an empty list gives an empty string.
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

    public static List<String> makeWeekString(Context context, List<WeekAmountRowItemData> datas) {
        final List<String> result = new ArrayList<>();
        for (WeekAmountRowItemData data : datas) {
            final int[] mark = data.getMark();
            final int amount = data.getAmount();
            final String unit = data.getUnit();

            StringBuilder sb = new StringBuilder();
            // A mark of 2 breaks these patterns. For example, Monday to Friday as study with
            // Saturday as supplement fails is(mark, 0, 0, 6) and falls through to the day list.
            if (is(mark, 1, 0, 1, 2, 3, 4, 5, 6)) {
                // 매일
                sb.append(context.getString(R.string.label_everyday));
            } else if (is(mark, 1, 1, 2, 3, 4, 5) && is(mark, 0, 0, 6)) {
                sb.append(context.getString(R.string.label_weekday));
                // 평일
            } else if (is(mark, 1, 0, 6) && is(mark, 0, 1, 2, 3, 4, 5)) {
                // 주말
                sb.append(context.getString(R.string.label_weekend));
            } else {
                sb.append(getDayOfWeekString(context, mark, 1, 2, 3, 4, 5, 6, 0));
            }

            sb.append(String.format(" %d %s", amount, unit));

            result.add(sb.toString());
        }

        // Adds at most one supplement line, taken from the first row holding a supplement day and
        // its lowest supplement index, then stops.
        for (WeekAmountRowItemData data : datas) {
            if (data.containsSupplementDay()) {
                final int[] mark = data.getMark();
                for (int i = 0; i < mark.length; i++) {
                    if (mark[i] == 2) {
                        result.add(context.getString(dayOfWeekStrings[i]) + " " + context.getString(R.string.label_supplement));
                        return result;
                    }
                }
                break;
            }
        }

        return result;
    }

    public static class WeekRowTimeItem {
        public int amount;
        public String weekString;
        public int time;
    }

    /**
     * Uses the same day labels as makeWeekString, but keeps the amount as a field instead of text
     * and adds no supplement line.
     */
    public static List<WeekRowTimeItem> makeWeekStringItem(Context context, List<WeekAmountRowItemData> datas, int[] times) {
        final List<WeekRowTimeItem> result = new ArrayList<>();
        for (WeekAmountRowItemData data : datas) {
            WeekRowTimeItem item = new WeekRowTimeItem();
            final int[] mark = data.getMark();
            final int amount = data.getAmount();

            StringBuilder sb = new StringBuilder();
            if (is(mark, 1, 0, 1, 2, 3, 4, 5, 6)) {
                // 매일
                sb.append(context.getString(R.string.label_everyday));
            } else if (is(mark, 1, 1, 2, 3, 4, 5) && is(mark, 0, 0, 6)) {
                sb.append(context.getString(R.string.label_weekday));
                // 평일
            } else if (is(mark, 1, 0, 6) && is(mark, 0, 1, 2, 3, 4, 5)) {
                // 주말
                sb.append(context.getString(R.string.label_weekend));
            } else {
                sb.append(getDayOfWeekString(context, mark, 1, 2, 3, 4, 5, 6, 0));
            }

            item.weekString = sb.toString();
            item.amount = amount;

            result.add(item);
        }

        return result;
    }
}
