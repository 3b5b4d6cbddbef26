/*
 * Display logic for the simple task screen. It reuses the detail view logic but fixes the type
 * label and icons and turns the amount and investment-time dialogs off. It renders time in hours
 * and minutes, and builds repeat text from the repeat type, the week flags or the day count.
 */
package com.ixmero.android.application.mvp.taskcreate.simple;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImpl;

public class TaskCreateSimpleViewLogicImplTypeCheck extends TaskCreateDetailViewLogicImpl {
    @Override
    public String getTextToAmountFromDTO(TaskCreateViewData data) {
        // Minutes come from the remainder after whole hours, and leftover seconds are dropped:
        // 3725 seconds gives hour 1 and minute (3725 - 3600) / 60 = 2.
        int amount = data.getTimeSecond();
        int hour = amount/3600;
        int minute = (amount - hour*3600)/60;
        return resources.getString(R.string.format_hour_minute_text_2,hour,minute);
    }
    @Override
    public String getTextToTaskTypeFromDTO(TaskCreateViewData data) {
        return resources.getString(R.string.label_time);
    }

    @Override
    public int getTypeIconImageId(TaskCreateViewData data) {
        return R.drawable.ic_plan_type_time;
    }

    @Override
    public int getInvestmentTimeIconImageId(TaskCreateViewData data) {
        return R.drawable.ic_plan_repeat;
    }

    @Override
    public boolean isInvestmentTimeDialogType(TaskCreateViewData data){
        return false;
    }
    @Override
    public String getTextToInvestmentTimeFromDTO(TaskCreateViewData data){

        TaskRepeatType repeatType = data.getRepeatType();
        // The week text is built before the type is checked, so the week array is read even for
        // none or day-count repeats.
        String week = getWeekString(data.getWeek());

        if(TaskRepeatType.none==repeatType){
            return resources.getString(R.string.label_repeat_type_none);
        }else if(TaskRepeatType.week==repeatType){
            return resources.getString(R.string.format_every_week, week);
        }else{
            return resources.getString(R.string.format_every_n_day, data.getRepeatDay());
        }
    }
    @Override
    public boolean isInvestmentAmountDialogType(TaskCreateViewData data) {
        return false;
    }

    /**
     * Reads indices 0 to 6 as Sunday through Saturday, so the array needs at least seven entries.
     * Each positive entry appends its day label with no separator; {0,1,0,1,0,0,0} gives the
     * Monday label followed by the Wednesday label, and all zeros gives an empty string.
     */
    private String getWeekString(int[] array){
        StringBuilder sb = new StringBuilder();
        if(array[0]>0){
            sb.append(resources.getString(R.string.label_sun));
        }
        if(array[1]>0){
            sb.append(resources.getString(R.string.label_mon));
        }
        if(array[2]>0){
            sb.append(resources.getString(R.string.label_tue));
        }
        if(array[3]>0){
            sb.append(resources.getString(R.string.label_wed));
        }
        if(array[4]>0){
            sb.append(resources.getString(R.string.label_thu));
        }
        if(array[5]>0){
            sb.append(resources.getString(R.string.label_fri));
        }
        if(array[6]>0){
            sb.append(resources.getString(R.string.label_sat));
        }
        return sb.toString();
    }
}
