/*
 * Holds the dialog's state in a ViewModel and a lazily built RecyclerAdapter, and turns user
 * actions into view-model changes followed by view refreshes. Several actions end in
 * onResultSelectInvestAmount, which redraws the chart and total and rebinds the rows.
 * weekRowAdapter exists only after getAdapter, which the view's initRecyclerView calls from
 * onBindViews. The add, delete and pick handlers therefore need the dialog's views bound first.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

import android.content.Context;

import com.draradex.proto.R;

public class InvestAmountDialogFragmentPresenterImpl implements InvestAmountDialogFragmentPresenter {


    Context context;

    ViewModel viewModel;

    RecyclerAdapter weekRowAdapter;

    InvestAmountDialogFragmentPresenter.view view;


    @Override
    public RecyclerAdapter getAdapter(RecyclerAdapter.OnWeekRowListener listener) {
        // Built once and reused. The adapter keeps the list returned by getWeekRowDatas as its
        // own, so its add and remove act on that list object.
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
    public void onAfterInject(InvestAmountDialogFragmentPresenter.view view, int amount, String unit, int startDate, int endDate, int taskType, int[] week, int supplementDayOfWeekIndex) {
        this.view = view;

        // The week array is copied so changes through the view model leave the fragment's argument
        // array untouched; week must be non-null here or clone throws.
        viewModel
            .setAmount(amount)
            .setUnit(unit)
            .setStartDate(startDate)
            .setEndDate(endDate)
            .setTaskType(taskType)
            .setWeek(week.clone())
            .setSupplementDayOfWeekIndex(supplementDayOfWeekIndex);
    }

    @Override
    public void onAmountPickedInRow(WeekAmountRowItemData weekAmountRowItemData, int amount) {
        viewModel.changeAmountInRow(weekAmountRowItemData, amount);
        onResultSelectInvestAmount();
    }

    @Override
    public void onBindViews() {
        view.initRecyclerView();
        view.setAmountView(viewModel.getTaskType(), viewModel.getAmount(), viewModel.getStartDate(), viewModel.getEndDate(), viewModel.getWeek());
        view.setTotalAmount(viewModel.getTotalTimeText());
    }

    @Override
    public void onClickAddNewAmount() {
        // Another row may be added while the adapter reports at most 7 items; otherwise a toast
        // explains the limit.
        if(7 >= weekRowAdapter.getItemCount()) {
            view.onAddWeekRow();
        } else {
            view.showToast(R.string.message_cannot_add_amount_more);
        }
    }

    @Override
    public void onClickConfirm() {
        // isValidWeek reports any problem through the toast callback; only a valid week reaches
        // onFinish and closes the dialog.
        if(viewModel.isValidWeek(resId -> view.showToast(resId))) {
            view.onFinish();
        }
    }

    @Override
    public void onDelete(WeekAmountRowItemData weekAmountRowItemData) {
        // Java evaluates arguments left to right, so the count is taken before remove runs: with 4
        // items, 4 is passed and the row is then removed. The callback lets the view model redraw
        // the chart.
        viewModel.delete(
            weekRowAdapter.getItemCount(),
            weekRowAdapter.remove(weekAmountRowItemData),
            weekAmountRowItemData,
            (taskType, amount, startDate, endDate, week) -> view.setAmountView(taskType, amount, startDate, endDate, week)

        );
        view.setTotalAmount(viewModel.getTotalTimeText());
    }

    @Override
    public void onNewAmountPicked(int amount) {
        WeekAmountRowItemData weekAmountRowItemData = new WeekAmountRowItemData();
        // A new row starts with all seven days unmarked and uses the view model's unit;
        // adapter.add notifies the list itself.
        weekAmountRowItemData.setMark(new int[]{0, 0, 0, 0, 0, 0, 0});
        weekAmountRowItemData.setAmount(amount);
        weekAmountRowItemData.setUnit(viewModel.getUnit());
        weekRowAdapter.add(weekAmountRowItemData);
    }

    @Override
    public void onResultSelectInvestAmount() {
        view.setAmountView(viewModel.getTaskType(), viewModel.getAmount(), viewModel.getStartDate(), viewModel.getEndDate(), viewModel.getWeek());
        view.setTotalAmount(viewModel.getTotalTimeText());
        // Rebinds every row, so marks that applyChangeWeek changed in other rows are redrawn too.
        weekRowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWeekChanged(WeekAmountRowItemData weekAmountRowItemData) {
        viewModel.applyChangeWeek(weekAmountRowItemData, weekRowAdapter.getDatas());
        onResultSelectInvestAmount();
    }
}
