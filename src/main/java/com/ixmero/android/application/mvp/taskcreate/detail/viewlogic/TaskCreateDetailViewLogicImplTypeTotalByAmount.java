/*
 * Produces the text, icons and dialog flags for a Total task whose weekly schedule holds amounts
 * instead of times. The amount is the total and its unit separated by a space. The schedule line
 * comes from WeekAmountRowConverter, fed with the week array, the unit and the supplement day.
 * Only the amount dialog flag is true, and the schedule icon is a flag.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.viewlogic;

import com.draradex.proto.R;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.dialog.investamount.WeekAmountRowConverter;
import com.ixmero.android.application.mvp.taskcreate.dialog.investamount.WeekAmountRowItemData;

import java.util.List;

public class TaskCreateDetailViewLogicImplTypeTotalByAmount extends TaskCreateDetailViewLogicImpl {
    @Override
    public String getTextToTaskTypeFromDTO(TaskCreateViewData data) {
        return resources.getString(R.string.label_total);
    }

    @Override
    public String getTextToAmountFromDTO(TaskCreateViewData data) {
        // Gives "120 p" for an amount of 120 and a unit of "p".
        return data.getAmountFromTypeAll() + " " + data.getUnit();
    }

    @Override
    public String getTextToInvestmentTimeFromDTO(TaskCreateViewData data) {
        // The week, the unit and the supplement day go to the converter; the rows it returns
        // become strings joined with commas.
        List<WeekAmountRowItemData> weekRows = WeekAmountRowConverter.getWeekAmountRowItemDatas(data.getWeek(),
                data.getUnit(), data.getSupplementDayOfWeek());
        return WeekAmountRowConverter.makeStringListToComaString(
                WeekAmountRowConverter.makeWeekString(context, weekRows));
    }

    @Override
    public int getInvestmentTimeIconImageId(TaskCreateViewData data) {
        return R.drawable.baseline_outlined_flag_24_px;
    }

    @Override
    public int getTypeIconImageId(TaskCreateViewData data) {
        return R.drawable.ic_plan_type_total;
    }

    @Override
    public boolean isInvestmentAmountDialogType(TaskCreateViewData data) {
        // Reverses the flags of the time-based Total type: the amount dialog is true and the time
        // dialog is false.
        return true;
    }

    @Override
    public boolean isInvestmentTimeDialogType(TaskCreateViewData data) {
        return false;
    }
}
