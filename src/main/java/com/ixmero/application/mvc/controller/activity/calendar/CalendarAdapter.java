/*
 * Supplies per-date cell data and cell views to a calendar widget base class. For dates up to
 * today it reads a shared map of precomputed results and fills any gaps with placeholder entries.
 * For later dates it asks Realm whether any non-archived task's date range covers that day. Every
 * result is written back into the map, so lookups change the map passed to the constructor or to
 * setdData.
 */
package com.ixmero.application.mvc.controller.activity.calendar;

import android.content.Context;

import com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.util.DateProvider;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.HashMap;

public class CalendarAdapter  extends CalendarViewAdapter<CalendarItemData, CalendarItemView2> {

    private HashMap<Integer, CalendarItemData> datas;

    private Realm realm;

    public CalendarAdapter(Context context, Realm realm, HashMap<Integer, CalendarItemData> datas) {
        super(context, CalendarItemView2.class);
        this.realm = realm;
        this.datas = datas;
    }

    /**
     * Only swaps the reference; the earlier map is left as it is, and later lookups write into the
     * new one.
     */
    public void setdData(HashMap<Integer, CalendarItemData> datas){
        this.datas = datas;
    }

    @Override
    public CalendarItemData getCalendarCellData(int realDateNumber) {
        CalendarItemData itemData;

        int todayDate = DateProvider.getInstance().getTodayIntDate();
        // Dates are compared as plain integers against today's value, so today itself takes the
        // map branch.
        if(todayDate >= realDateNumber){
            itemData = datas.get(realDateNumber);
            if(itemData == null){
                // A missing past entry becomes a shown cell with zero rate and zero seconds, and
                // it is cached so later lookups reuse it.
                itemData = new CalendarItemData(realDateNumber, true);
                datas.put(realDateNumber, itemData);
            }


        }else{
            // Matches task dates whose start is on or before the day and whose end is on or after
            // it. For example, start 10 and end 20 match day 15 but not day 21.
            RealmQuery<TaskDate> query = realm.where(TaskDate.class)
                .equalTo("task.archived", false)
                .lessThanOrEqualTo(TaskDate.Companion.get_startDate(), realDateNumber)
                .greaterThanOrEqualTo(TaskDate.Companion.get_endDate(), realDateNumber);

            RealmResults<TaskDate> results = query.findAll();

            // True when at least one task date matches; for later dates the entry is rebuilt and
            // overwritten on every call.
            boolean isPassed = 0 < results.size();

            itemData = new CalendarItemData(realDateNumber, isPassed);
            datas.put(realDateNumber, itemData);
        }

        return itemData;
    }

    @Override
    protected CalendarItemView2 onCreateView(Context context) {
        return new CalendarItemView2(context);
    }

}
