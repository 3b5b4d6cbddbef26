/*
 * Holds one value of any type per weekday in a hash map, keyed 0 for Sunday through 6 for
 * Saturday. It can be read or written by index, by named day, or as a seven-element list in that
 * order. Days never set read back as null, whether read singly or through the list, so callers
 * must allow for gaps.
 */
package com.ixnovik.framework.widget.chart.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DayOfWeekData 원소가 요일 순서대로 구성된 클래스
 *
 *
 */
public class DayOfWeekData<DATA> {
    public static final int INDEX_SUNDAY = 0;
    public static final int INDEX_MONDAY = 1;
    public static final int INDEX_TUESDAY = 2;
    public static final int INDEX_WEDNESDAY = 3;
    public static final int INDEX_THURSDAY = 4;
    public static final int INDEX_FRIDAY = 5;
    public static final int INDEX_SATURDAY = 6;

    /**
     * Keys stay within 0 to 6: setData checks the range, setDataAsArray only writes indices 0 to
     * 6, and the named setters use the constants.
     */
    private HashMap<Integer, DATA> dataHashMap = new HashMap<Integer, DATA>(7);

    /**
     * Takes any int, but an index outside 0 to 6 finds no entry and returns null.
     */
    public DATA getData(int dayOfWeekIndex) {
        return dataHashMap.get(dayOfWeekIndex);
    }

    /**
     * 요일 순서대로 정렬된 리스트 return (index 0 은 일요일)
     */
    public List<DATA> getDataAsArray() {
        // Builds a new list on each call, so adding or replacing its entries does not touch the
        // map. Unset days become null entries, which keeps every day at its fixed position.
        List<DATA> list = new ArrayList<DATA>(7);
        list.add(0, dataHashMap.get(INDEX_SUNDAY));
        list.add(1, dataHashMap.get(INDEX_MONDAY));
        list.add(2, dataHashMap.get(INDEX_TUESDAY));
        list.add(3, dataHashMap.get(INDEX_WEDNESDAY));
        list.add(4, dataHashMap.get(INDEX_THURSDAY));
        list.add(5, dataHashMap.get(INDEX_FRIDAY));
        list.add(6, dataHashMap.get(INDEX_SATURDAY));

        return list;
    }

    public DATA getFriday() {
        return dataHashMap.get(INDEX_FRIDAY);
    }

    public DATA getMonday() {
        return dataHashMap.get(INDEX_MONDAY);
    }

    public DATA getSaturday() {
        return dataHashMap.get(INDEX_SATURDAY);
    }

    public DATA getSunday() {
        return dataHashMap.get(INDEX_SUNDAY);
    }

    public DATA getThursday() {
        return dataHashMap.get(INDEX_THURSDAY);
    }

    public DATA getTuesday() {
        return dataHashMap.get(INDEX_TUESDAY);
    }

    public DATA getWednesday() {
        return dataHashMap.get(INDEX_WEDNESDAY);
    }

    public void setData(int dayOfWeekIndex, DATA data) {
        // Indices out of range, such as -1 or 7, are ignored without error. A null value is stored
        // and reads back as null, just like an unset day.
        if (0 <= dayOfWeekIndex && INDEX_SATURDAY >= dayOfWeekIndex) {
            dataHashMap.put(dayOfWeekIndex, data);
        }
    }

    public void setDataAsArray(List<DATA> dayOfWeekList) {
        // A list of any other length, for example six entries, changes nothing. A seven-element
        // list overwrites every day, with element 0 as Sunday.
        if (7 == dayOfWeekList.size()) {
            for (int i = 0; i < dayOfWeekList.size(); i++) {
                dataHashMap.put(i, dayOfWeekList.get(i));
            }
        }
    }

    public void setFriday(DATA data) {
        dataHashMap.put(INDEX_FRIDAY, data);
    }

    public void setMonday(DATA data) {
        dataHashMap.put(INDEX_MONDAY, data);
    }

    public void setSaturday(DATA data) {
        dataHashMap.put(INDEX_SATURDAY, data);
    }

    public void setSunday(DATA data) {
        dataHashMap.put(INDEX_SUNDAY, data);
    }

    public void setThursday(DATA data) {
        dataHashMap.put(INDEX_THURSDAY, data);
    }

    public void setTuesday(DATA data) {
        dataHashMap.put(INDEX_TUESDAY, data);
    }

    public void setWednesday(DATA data) {
        dataHashMap.put(INDEX_WEDNESDAY, data);
    }

}
