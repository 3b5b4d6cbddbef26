/*
 * Produces the text, icons and dialog flags for the Range task type, where the amount is a span
 * from a start point to an end point. The schedule line is built through WeekRowConverter with
 * Monday first and Sunday last. Only the time dialog flag is true.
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
 * TaskType : Range
 */
public class TaskCreateDetailViewLogicImplTypeRange extends TaskCreateDetailViewLogicImpl {

    @Override
    public String getTextToTaskTypeFromDTO(TaskCreateViewData data) {
        return resources.getString(R.string.label_range);
    }

    @Override
    public String getTextToAmountFromDTO(TaskCreateViewData data) {
        // The unit follows each point with no space, and label_to sits between them; 10, 30 and
        // "p" give "10p", then the label text, then "30p".
        return   data.getStartPoint() + data.getUnit()
                + resources.getString(R.string.label_to)
                + data.getEndPoint() + data.getUnit();
    }

    @Override
    public String getTextToInvestmentTimeFromDTO(TaskCreateViewData data) {

        // day order: Monday .. Saturday, then Sunday (0)
        List<WeekRowItemData> weekRows = WeekRowConverter.getWeekRowItemDatas(
                "", data.getWeek(), 1,
                2, 3,
                4, 5,
                6, 0);

        // The rows become one string per row, joined into a single comma-separated line.
        return WeekRowConverter.makeStringListToComaString(WeekRowConverter.makeWeekString(context, weekRows));
    }

    @Override
    public int getInvestmentTimeIconImageId(TaskCreateViewData data) {
        return R.drawable.ic_plan_addtime;
    }

    @Override
    public int getTypeIconImageId(TaskCreateViewData data) {
        return R.drawable.ic_plan_type_range;
    }

    @Override
    public boolean isInvestmentAmountDialogType(TaskCreateViewData data) {
        return false;
    }

    @Override
    public boolean isInvestmentTimeDialogType(TaskCreateViewData data) {
        // Paired with the false amount flag, so exactly one dialog flag is set.
        return true;
    }
}
