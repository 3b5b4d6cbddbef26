/*
 * Contract between the week-amount dialog and its presenter: the outer methods are user actions
 * and lifecycle steps the fragment forwards, and the nested view lists what the presenter may call
 * back. onAfterInject must come first, since it supplies the view and the starting values the
 * other calls work on.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

public interface InvestAmountDialogFragmentPresenter {
    RecyclerAdapter getAdapter(RecyclerAdapter.OnWeekRowListener listener);
    ViewModel getViewModel();

    void onAfterInject(view view, int amount, String unit, int startDate, int endDate, int taskType, int[] week, int supplementDayOfWeekIndex);

    void onAmountPickedInRow(WeekAmountRowItemData weekAmountRowItemData, int amount);

    void onBindViews();

    void onClickAddNewAmount();

    void onClickConfirm();

    void onDelete(WeekAmountRowItemData weekAmountRowItemData);

    void onNewAmountPicked(int amount);

    void onResultSelectInvestAmount();

    void onWeekChanged(WeekAmountRowItemData weekAmountRowItemData);

    public interface view {
        void initRecyclerView();

        void onAddWeekRow();

        void onFinish();

        void setAmountView(int taskType, int amount, int startDate, int endDate, int[] week);

        void setTotalAmount(String totalAmount);

        void showToast(int resId);
    }
}
