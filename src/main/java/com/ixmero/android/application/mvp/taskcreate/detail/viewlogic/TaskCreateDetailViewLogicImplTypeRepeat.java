/*
 * Produces the text, icons and dialog flags for the Repeat task type. The schedule line depends on
 * the repeat type: none, weekly with a run of day labels, or every N days. Any supplement day is
 * then appended after a comma. Day labels come from getWeekString, which reads a Sunday-first
 * array, and the supplement day's name comes from WeekAmountRowConverter's day table. Both dialog
 * flags are false for this type.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.viewlogic;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.dialog.investamount.WeekAmountRowConverter;

/**
 * Helper for defining UI text by {@link TaskCreateViewData}
 * <p>
 * TaskType : Repeat
 */
public class TaskCreateDetailViewLogicImplTypeRepeat extends TaskCreateDetailViewLogicImpl {

    // week[0] is Sunday, week[6] is Saturday
    private String getWeekString(int[] week) {
        // The array needs at least seven entries, and any positive value marks a day. Labels are
        // joined with no separator, so {0,1,0,1,0,0,0} yields label_mon's text followed directly
        // by label_wed's.
        StringBuilder resultStringBuilder = new StringBuilder();

        if (week[0] > 0)
            resultStringBuilder.append(context.getString(R.string.label_sun));
        if (week[1] > 0)
            resultStringBuilder.append(context.getString(R.string.label_mon));
        if (week[2] > 0)
            resultStringBuilder.append(context.getString(R.string.label_tue));
        if (week[3] > 0)
            resultStringBuilder.append(context.getString(R.string.label_wed));
        if (week[4] > 0)
            resultStringBuilder.append(context.getString(R.string.label_thu));
        if (week[5] > 0)
            resultStringBuilder.append(context.getString(R.string.label_fri));
        if (week[6] > 0)
            resultStringBuilder.append(context.getString(R.string.label_sat));

        return resultStringBuilder.toString();
    }

    @Override
    public String getTextToTaskTypeFromDTO(TaskCreateViewData data) {
        return resources.getString(R.string.label_repeat);
    }

    @Override
    public String getTextToAmountFromDTO(TaskCreateViewData data) {
        // Amount and unit are separated by one space, as in the Total type.
        return data.getAmountFromTypeAll() + " " + data.getUnit();
    }

    @Override
    public String getTextToInvestmentTimeFromDTO(TaskCreateViewData data) {
        TaskRepeatType repeatType = data.getRepeatType();
        // Built before the branch even though only the weekly case uses it.
        String investmentTimeString = getWeekString(data.getWeek());

        String result;

        // Any repeat type other than none or week takes the every-N-days text with getRepeatDay.
        if (TaskRepeatType.none == repeatType) {
            result = resources.getString(R.string.label_repeat_type_none);
        } else if (TaskRepeatType.week == repeatType) {
            result = resources.getString(R.string.format_every_week, investmentTimeString);
        } else {
            result = resources.getString(R.string.format_every_n_day, data.getRepeatDay());
        }

        int supplementDay = data.getSupplementDayOfWeek();
        // -1 means no supplement day
        if (supplementDay != -1) {
            // The supplement day indexes dayOfWeekStrings directly, so any value other than -1
            // must lie within that array or the lookup throws.
            int res = WeekAmountRowConverter.dayOfWeekStrings[supplementDay];
            String resDay = context.getString(res);
            String label = context.getString(R.string.label_supplement);
            // A weekly text W with day name D becomes "W, D " followed by the supplement label.
            result = String.format("%s, %s %s", result, resDay, label);
        }

        return result;
    }

    @Override
    public int getInvestmentTimeIconImageId(TaskCreateViewData data) {
        return R.drawable.ic_plan_repeat;
    }

    @Override
    public int getTypeIconImageId(TaskCreateViewData data) {
        return R.drawable.ic_plan_type_total;
    }

    @Override
    public boolean isInvestmentAmountDialogType(TaskCreateViewData data) {
        return false;
    }

    @Override
    public boolean isInvestmentTimeDialogType(TaskCreateViewData data) {
        // Neither dialog flag is set for this type.
        return false;
    }
}
