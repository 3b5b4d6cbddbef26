/*
 * Produces the text, icons and dialog flags for the Total task type whose weekly investment is
 * edited as times. The amount is the total with its unit. The schedule line is built through
 * WeekRowConverter, with Monday first and Sunday last.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.viewlogic;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.application.util.WeekRowConverter;

import java.util.List;

/**
 * Helper for defining UI text by {@link TaskCreateViewData}
 * <p>
 * TaskType : All
 */
public class TaskCreateDetailViewLogicImplTypeAll extends TaskCreateDetailViewLogicImpl {

    @Override
    public String getTextToTaskTypeFromDTO(TaskCreateViewData data) {
        return resources.getString(R.string.label_total);
    }

    @Override
    public String getTextToAmountFromDTO(TaskCreateViewData data) {
        // Amount and unit are separated by one space, so 120 and "p" give "120 p".
        return data.getAmountFromTypeAll() + " " + data.getUnit();
    }

    @Override
    public String getTextToInvestmentTimeFromDTO(TaskCreateViewData data) {
        // day order: Monday .. Saturday, then Sunday (0)
        List<WeekRowItemData> weekRows = WeekRowConverter.getWeekRowItemDatas(
                "", data.getWeek(), 1,
                2, 3,
                4, 5,
                6, 0);

        // The rows built from the week array become one string per row, joined into one
        // comma-separated line.
        return WeekRowConverter.makeStringListToComaString(WeekRowConverter.makeWeekString(context, weekRows));
    }

    @Override
    public int getInvestmentTimeIconImageId(TaskCreateViewData data) {
        return R.drawable.ic_plan_addtime;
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
        // Only the time dialog is flagged for this type; the amount flag above is false.
        return true;
    }
}
