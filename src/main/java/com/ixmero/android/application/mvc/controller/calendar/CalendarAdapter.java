/*
 * Supplies the calendar widget with one CalendarItemData per cell, cached in a map keyed by int
 * date. createDayAll rebuilds the cache from a task's Day records. It first computes the list of
 * dates that have a Day, so each cell can tell whether the day before and the day after also have
 * one, and then notifies the widget. Cells without a Day get a bare CalendarItemData, created on
 * demand by getCalendarCellData. Cell views come from CalendarItemView_.build.
 */
package com.ixmero.android.application.mvc.controller.calendar;

import android.content.Context;

import com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Diary;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.view.calendar.CalendarItemView;
import com.ixmero.android.application.mvc.view.calendar.CalendarItemView_;
import com.ixmero.application.mvc.controller.activity.detail.calendar.CalendarItemData;
import com.ixmero.application.util.DateUtil;

import java.util.HashMap;
import java.util.List;

public class CalendarAdapter extends CalendarViewAdapter<CalendarItemData, CalendarItemView> {

    private Task task;

    /* Key : intDate(yyyyMMdd) / Value : 날짜 데이터 */
    private HashMap<Integer, CalendarItemData> dataHashMap = new HashMap<>();

    /**
     * Dates that have a Day. createDayAll must fill this before any cell is built, because
     * buildCalendarItemData reads it for the neighbour checks.
     */
    List<Integer> datesToDays;

    public CalendarAdapter(Context context, Task task) {
        super(context, CalendarItemView.class);
        this.task = task;
    }

    /**
     * Synchronized lookup-or-create. A position with no entry gets an empty CalendarItemData
     * stored under the same key, so later calls for that position return the same object.
     */
    @Override
    public synchronized CalendarItemData getCalendarCellData(int position) {
        int key = position;
        CalendarItemData itemData = dataHashMap.get(key);
        if(itemData == null) {
            itemData = new CalendarItemData(position);
            dataHashMap.put(key, itemData);
        }
        return itemData;
    }

    /**
     * Clearing first means a lookup in the loop only finds an entry when dayAll repeats a date; in
     * that case the first Day for the date wins. notifyDataSetChanged runs only when at least one
     * cell was built, so an empty list clears the map without a refresh.
     */
    public void createDayAll(List<Day> dayAll) {
        dataHashMap.clear();
        datesToDays = Day.Companion.getDatesToDays(dayAll);
        boolean isNeedToNotifyDataSetChange = false;
        for(Day day: dayAll) {
            CalendarItemData cellData = dataHashMap.get(day.getDate());
            if(cellData == null) {
                cellData = buildCalendarItemData(new CalendarItemData(day.getDate()), task, day);
                dataHashMap.put(day.getDate(), cellData);
                isNeedToNotifyDataSetChange = true;
            }
        }
        if(isNeedToNotifyDataSetChange)
           notifyDataSetChanged();
    }

    private CalendarItemData buildCalendarItemData(CalendarItemData dataVo, Task task, Day day) {
        // 전날/다음날에 Day 가 있는지 여부
        boolean leftExist = datesToDays.contains(DateUtil.getIntDateFrom(day.getDate(), -1));
        boolean rightExist = datesToDays.contains(DateUtil.getIntDateFrom(day.getDate(), 1));
        int date = day.getDate();
        dataVo.setTaskType(task.getType());
        dataVo.setTaskRepeatType(task.getRepeatTypeEnum());
        dataVo.setIntDate(date);
        dataVo.setDoneSecond(day.getDoneSecond());
        dataVo.setExpectedSecond(day.getExpectSecond());
        dataVo.setDoneAmount(day.getDoneAmount());
        dataVo.setExpectedAmount(day.getExpectAmount());
        dataVo.setDone(day.getDone());
        dataVo.setLeftExist(leftExist);
        dataVo.setRightExist(rightExist);
        dataVo.setDayAllocated(true);
        dataVo.setAchievementRate(day.getAchievementRate());
        dataVo.setScore((float) day.getScore());
        dataVo.setStartPoint(day.getStartPoint());
        dataVo.setEndPoint(day.getEndPoint());
        // A Day with several diaries shows only the first one; a Day with none leaves the cell's
        // diary null.
        Diary diary = day.getDiaries().isEmpty() ? null : day.getDiaries().first();
        dataVo.setDiary(diary);
        dataVo.setOffDay(day.getState() == DayState.OffDay);
        // The result of judgeDayOfWeek is lowered by one before it is compared with
        // task.getSupplementDayOfWeek(). The cell is marked only on exact equality.
        boolean supplementDay = DateUtil.judgeDayOfWeek(day.getDate()) - 1 == task.getSupplementDayOfWeek();
        dataVo.setSupplementDay(supplementDay);

        return dataVo;
    }

    @Override
    protected CalendarItemView onCreateView(Context context) {
        return CalendarItemView_.build(context);
    }
}
