/*
 * Contract between the invest-time dialog and its presenter. The nested view interface lists what
 * the presenter may ask of the dialog, and the outer methods are the lifecycle steps, user events
 * and state access the dialog calls. onAfterInject must come before onBindViews, and getAdapter
 * must be called before any row event.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investtime;

import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;

public interface InvestTimeDialogFragmentPresenter {

    public interface view {

        void initRecyclerView();

        void setAmountView(int taskType, int amount, int startDate, int endDate, int[] week);

        void setTotalTime(String formatedTime);

        void onAddWeekRow();

        void showToast(int msgId);

        void onFinish();

    }

    /* Lifecycle */
    void onAfterInject(view view, int amount, int startDate, int endDate, int taskType, int[] week);

    void onBindViews();

    /* Events */
    void onTimePicked(int hour, int minute);

    void onClickAddNewTime();

    void onWeekChanged(WeekRowItemData weekRowItemData);

    void onTimePickedInRow(WeekRowItemData finalWeekRowItemData, int hour, int minute);

    void onDelete(WeekRowItemData weekRowItemData);

    void onClickConfirm();

    /* State */
    void onResultSelectInvestTime();

    RecyclerAdapter getAdapter(RecyclerAdapter.OnWeekRowListener listener);

    ViewModel getViewModel();
}
