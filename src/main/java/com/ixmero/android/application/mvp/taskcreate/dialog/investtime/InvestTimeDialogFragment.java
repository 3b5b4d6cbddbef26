/*
 * Shows an alert dialog for editing a weekly time plan, where each row pairs a time in minutes
 * with a set of marked weekdays. Every user action goes to the presenter, which updates the view
 * model and calls back into this class through its view interface. onCreate hands the
 * builder-supplied values to the presenter before onCreateDialog inflates the layout, so the
 * presenter already holds the week when it fills the views. Time pickers open as child dialogs and
 * send their results to the presenter. Confirm asks the presenter to validate, and only on success
 * does onFinish report the edited week to the registered listener and dismiss.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investtime;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.android.application.mvp.taskcreate.dialog.time.TimeSelectDialog;
import com.ixmero.android.application.mvp.taskcreate.widget.AmountChartView;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.Toaster;

public class InvestTimeDialogFragment extends BaseDialogFragment implements InvestTimeDialogFragmentPresenter.view, RecyclerAdapter.OnWeekRowListener {

    /**
     * Task values passed on to the presenter in onCreate; the view model reads week as minutes per
     * day, index 0 being Sunday.
     */
    int amount, startDate, endDate;
    int taskType;
    int[] week;

    private OnTaskWeekChangedListener onTaskWeekChangedListener;

    InvestTimeDialogFragmentPresenter presenter;
    
    Toaster toaster;

    RecyclerView recyclerView;
    TextView textView_totalTime;
    AmountChartView amountChartView;

    /**
     * Delegates to InvestTimeDialogFragment_.builder(), so callers create the dialog through that
     * builder.
     */
    public static InvestTimeDialogFragment_.FragmentBuilder_ builder() {
        return InvestTimeDialogFragment_.builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog, because bindView calls presenter.onBindViews, which
        // reads the amount, dates and week stored here.
        presenter.onAfterInject(this, amount, startDate, endDate, taskType, week);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog recreated from saved state dismisses itself rather than reappearing.
        if (savedInstanceState != null) dismiss();

        // The buttons get null listeners here and real ones in onShow, because getButton returns
        // the buttons only once the dialog is shown. A listener set directly on a button does not
        // auto-dismiss the dialog, so a confirm that fails validation leaves it open.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(bindView())
                                                 .setPositiveButton(R.string.label_confirm, null)
                                                 .setNeutralButton(R.string.label_cancel,
                                                         null)
                                                 .create();
        // Asks for the soft keyboard to be visible when the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter validates the week and calls onFinish, which dismisses,
                        // only when the total time is not zero.
                        presenter.onClickConfirm();
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        return dialog;
    }

    @Override
    public void onWeekChanged(WeekRowItemData weekRowItemData) {
        presenter.onWeekChanged(weekRowItemData);
    }

    @Override
    public void onSetTime(WeekRowItemData weekRowItemData) {
        // Logs the click, then opens a picker prefilled from the row's minutes; for example, 95
        // becomes hour 1, minute 35.
        GA.event(AnalyticsTrackers.Target.APP)
                .category("ux")
                .action("click")
                .label("week-item-minute")
                .send();
        final WeekRowItemData finalWeekRowItemData = weekRowItemData;
        TimeSelectDialog.builder()
                        .hour(finalWeekRowItemData.getTime() / 60)
                        .minute(finalWeekRowItemData.getTime() % 60)
                        .build()
                        .setListener(new TimeSelectDialog.Listener() {
                            @Override
                            public void onResult(int hour, int minute) {
                                // The picked time is applied to this row and to every day the row
                                // marks.
                                presenter.onTimePickedInRow(finalWeekRowItemData, hour, minute);
                            }
                        })
                        .show(getChildFragmentManager());
    }

    @Override
    public void onAddNewTime() {
        presenter.onClickAddNewTime();
    }

    @Override
    public void onDelete(WeekRowItemData weekRowItemData) {
        presenter.onDelete(weekRowItemData);
    }
    
    /**
     * The views must be assigned before presenter.onBindViews, which calls initRecyclerView,
     * setAmountView and setTotalTime on them.
     */
    private View bindView() {
        // Inflated with a null root because the AlertDialog supplies the container through
        // setView.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invest_time, null, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        textView_totalTime = (TextView) rootView.findViewById(R.id.textView_totalTime);
        amountChartView = (AmountChartView) rootView.findViewById(R.id.amountChartView);
        
        presenter.onBindViews();
        return rootView;
    }

    /**
     * Returns this so registration can be chained after the builder; with no listener set,
     * onFinish only logs and dismisses.
     */
    public InvestTimeDialogFragment setOnTaskWeekChangedListener(OnTaskWeekChangedListener onTaskWeekChangedListener) {
        this.onTaskWeekChangedListener = onTaskWeekChangedListener;
        return this;
    }

    @Override
    public void initRecyclerView() {
        // The presenter creates the adapter once and returns that same instance afterwards, so its
        // row list stays the one later events read.
        recyclerView.setAdapter(presenter.getAdapter(this));
    }

    @Override
    public void setAmountView(int taskType, int amount, int startDate, int endDate, int[] week) {
        amountChartView.setLayout(taskType, 2, 4, amount, startDate, endDate, week);
    }

    @Override
    public void setTotalTime(String text) {
        textView_totalTime.setText(text);
    }

    @Override
    public void onAddWeekRow() {
        GA.event(AnalyticsTrackers.Target.APP)
                .category("ux")
                .action("click")
                .label("add-week-item")
                .send();
        // A new row's picker starts at 1 hour 0 minutes, and the result adds a row with no days
        // marked.
        TimeSelectDialog.builder()
                        .hour(1)
                        .minute(0)
                        .build()
                        .setListener(new TimeSelectDialog.Listener() {
                            @Override
                            public void onResult(int hour, int minute) {
                                presenter.onTimePicked(hour, minute);
                            }
                        })
                        .show(getChildFragmentManager());
    }

    @Override
    public void showToast(int messageResId) {
        toaster.show(messageResId);
    }

    @Override
    public void onFinish() {
        if (onTaskWeekChangedListener != null) {
            // Hands over the view model's own week array, which holds the edits; the fragment's
            // week field was cloned in onAfterInject and stays untouched.
            onTaskWeekChangedListener.onTaskWeekChanged(presenter.getViewModel().getWeek());
        }
        GA.event(AnalyticsTrackers.Target.APP)
                .category("ux")
                .action("click")
                .label("set-week")
                .send();
        dismiss();
    }

    
    /**
     * Callback receiving the confirmed week, one value per day in minutes.
     */
    public interface OnTaskWeekChangedListener {

        void onTaskWeekChanged(int[] week);

    }
}
