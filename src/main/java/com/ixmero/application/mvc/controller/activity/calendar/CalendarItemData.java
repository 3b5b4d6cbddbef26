/*
 * Cell data for one calendar date: whether the cell is shown, an achievement rate in whole
 * percent, and the seconds done that day.
 */
package com.ixmero.application.mvc.controller.activity.calendar;

import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixmero.android.application.entity.realm.model.DailyTotalResult;

public class CalendarItemData extends CalendarCellData {
    private int achievementRate = 0;
    private boolean show;
    private long doneSecond = 0L;

    public CalendarItemData(int date, DailyTotalResult entity) {
        super(date);
        // A null daily total hides the cell and leaves the rate and seconds at zero.
        if(null == entity){
            show = false;
        }else{
            show = true;
            achievementRate = entity.getAchievementRate();
            doneSecond = entity.getDoneSecond();
        }
    }

    public CalendarItemData(int date, boolean show) {
        super(date);
        this.show = show;
    }

    public int getAchievementRate() {
        return achievementRate;
    }

    /**
     * Turns the whole-percent rate into a fraction, so 75 becomes 0.75.
     */
    public float getAchivementRate(){
        return achievementRate / 100f;
    }

    public long getDoneSecond() {
        return doneSecond;
    }

    public boolean isShow() {
        return show;
    }

}
