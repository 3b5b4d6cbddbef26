/*
 * Turns the dialog's user events into changes to the view model and to the adapter's rows, then
 * pushes the results back to the view as a new chart, total text and refreshed list. The row list
 * lives in the adapter, while the view model keeps the week array and is handed the rows when it
 * needs them. Every event handler depends on onAfterInject having set the view and on getAdapter
 * having created the adapter.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investtime;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;

public class InvestTimeDialogFragmentPresenterImpl implements InvestTimeDialogFragmentPresenter {

    Context context;

    ViewModel viewModel;

    RecyclerAdapter weekRowAdapter;
    /* for binding */
    view view;
    
    @Override
    public RecyclerAdapter getAdapter(RecyclerAdapter.OnWeekRowListener listener) {
        // Created once, on the first call from initRecyclerView; later events use weekRowAdapter,
        // so they rely on onBindViews having run.
        if(weekRowAdapter == null) {
            weekRowAdapter = new RecyclerAdapter(context, listener);
            weekRowAdapter.setDatas(viewModel.getWeekRowDatas());
        }
        return weekRowAdapter;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onAfterInject(InvestTimeDialogFragmentPresenter.view _view,
                              int amount, int startDate, int endDate, int taskType, int[] week) {
        this.view = _view;
        
        viewModel.setAmount(amount);
        viewModel.setStartDate(startDate);
        viewModel.setEndDate(endDate);
        viewModel.setTaskType(taskType);
        // Cloned so that edits change only the view model's copy until onFinish hands it out.
        viewModel.setWeek(week.clone());
    }

    @Override
    public void onBindViews() {
        view.initRecyclerView();
        view.setAmountView(viewModel.getTaskType(), viewModel.getAmount(), viewModel.getStartDate(), viewModel.getEndDate(), viewModel.getWeek());
        view.setTotalTime(viewModel.getTotalTimeText());
    }

    @Override
    public void onTimePicked(int hour, int minute) {
        WeekRowItemData weekRowItemData = new WeekRowItemData();
        // A new row marks no days, so adding it leaves the week and the total unchanged until days
        // are toggled.
        weekRowItemData.setMark(new boolean[]{false, false, false, false, false, false, false});
        // For example, 1 h 30 min gives 90.
        weekRowItemData.setTime((hour * 60) + minute);

        weekRowAdapter.add(weekRowItemData);
    }

    @Override
    public void onTimePickedInRow(WeekRowItemData finalWeekRowItemData, int hour, int minute) {
        viewModel.changeTimeInRow(finalWeekRowItemData, hour, minute);
        onResultSelectInvestTime();
    }

    @Override
    public void onWeekChanged(WeekRowItemData weekRowItemData) {
        // Rebuilds the whole week from all rows, then redraws the chart, the total and the rows.
        viewModel.applyChangeWeek(weekRowItemData, weekRowAdapter.getDatas());
        onResultSelectInvestTime();
    }

    @Override
    public void onResultSelectInvestTime() {
        view.setAmountView(viewModel.getTaskType(), viewModel.getAmount(), viewModel.getStartDate(), viewModel.getEndDate(), viewModel.getWeek());
        view.setTotalTime(viewModel.getTotalTimeText());
        weekRowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickAddNewTime() {
        // Adding stays possible while the adapter reports at most 7 items; beyond that, a toast
        // explains the limit.
        if (7 >= weekRowAdapter.getItemCount()) {
            view.onAddWeekRow();
        } else {
            view.showToast(R.string.message_cannot_add_time_more);
        }
    }

    @Override
    public void onDelete(WeekRowItemData weekRowItemData) {
        // Arguments are evaluated left to right, so the item count is read before remove takes the
        // row out, and the view model gets the pre-removal count.
        viewModel.delete(weekRowAdapter.getItemCount(), weekRowAdapter.remove(weekRowItemData),
                weekRowItemData, new ViewModel.OnDeleteListener() {
            @Override
            public void onSuccess(int taskType, int amount, int startDate, int endDate, int[] week) {
                view.setAmountView(taskType, amount, startDate, endDate, week);
                view.setTotalTime(viewModel.getTotalTimeText());
            }
        });
    }


    @Override
    public void onClickConfirm() {
        // isValidWeek shows its own toast through this listener when the week totals zero and then
        // returns false, which keeps the dialog open.
        if (viewModel.isValidWeek(new ViewModel.OnValidWeekListener() {
            @Override
            public void showToast(int messageResId) {
                view.showToast(messageResId);
            }
        })) {
            view.onFinish();
        }
    }
}
