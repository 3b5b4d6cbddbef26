/*
 * Shows a dialog with confirm and cancel buttons for editing a weekly schedule: a list of rows,
 * each an amount with a set of marked weekdays, plus a chart and a total. The fragment is the
 * passive view of an MVP pair. Row clicks from the adapter and picks from WeekAmountSelectDialog
 * go to the presenter, which updates its view model and calls back setAmountView, setTotalAmount,
 * initRecyclerView or showToast. The presenter must receive the arguments in onCreate before
 * onCreateDialog builds the views, because bindView asks it to fill them. On confirm the presenter
 * validates the week and calls onFinish, which hands the edited week and supplement day index to
 * OnTaskWeekChangedListener.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.dialog.time.WeekAmountSelectDialog;
import com.ixmero.android.application.mvp.taskcreate.widget.AmountChartView;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.Toaster;

public class InvestAmountDialogFragment extends BaseDialogFragment implements
    InvestAmountDialogFragmentPresenter.view,
    RecyclerAdapter.OnWeekRowListener {

    /**
     * Optional receiver of the result; onFinish skips it when null. The setter returns this so it
     * can be chained after build().
     */
    private OnTaskWeekChangedListener onTaskWeekChangedListener;
    public InvestAmountDialogFragment setOnTaskWeekChangedListener(OnTaskWeekChangedListener onTaskWeekChangedListener) {
        this.onTaskWeekChangedListener = onTaskWeekChangedListener;
        return this;
    }

    /**
     * Filled from the fragment arguments before onCreate passes them to the presenter; amount is
     * also the upper bound given to every WeekAmountSelectDialog opened here.
     */
    int amount, startDate, endDate, taskType;
    String unit;
    int[] week;
    int supplementDayOfWeekIndex;

    /**
     * Assigned by the subclass before super.onCreate runs, so it is available in onCreate and
     * everything after.
     */
    InvestAmountDialogFragmentPresenter presenter;

    Toaster toaster;

    RecyclerView recyclerView;
    TextView textView_totalTime;
    AmountChartView amountChartView;

    private View bindView() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invest_amount, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        textView_totalTime = (TextView) view.findViewById(R.id.textView_totalTime);
        amountChartView = (AmountChartView) view.findViewById(R.id.amountChartView);

        // Must run after the three view fields are assigned, because onBindViews calls back
        // initRecyclerView, setAmountView and setTotalAmount, which use them.
        presenter.onBindViews();

        return view;
    }

    /**
     * Returns the subclass's builder, which stores the values in an argument Bundle; its build()
     * creates the subclass that copies them back into these fields.
     */
    public static InvestAmountDialogFragment_.FragmentBuilder_ builder(){
        return InvestAmountDialogFragment_.builder();
    }

    @Override
    public void initRecyclerView() {
        recyclerView.setAdapter(presenter.getAdapter(this));
    }

    @Override
    public void onAddNewAmount() {
        presenter.onClickAddNewAmount();
    }

    @Override
    public void onAddWeekRow() {
        GA.event(AnalyticsTrackers.Target.APP)
            .category("ux")
            .action("click")
            .label("add-week-item")
            .send();

        // The picker is bounded by the task's total amount and starts at 1; the lambda's amount
        // parameter is the picked value and shadows the field.
        WeekAmountSelectDialog.builder()
            .totalAmount(amount)
            .amount(1)
            .unit(unit)
            .build()
            .setListener(amount ->{
                presenter.onNewAmountPicked(amount);
            }).show(getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the subclass has copied the arguments into the fields, so the presenter
        // receives the values passed to the builder.
        presenter.onAfterInject(this, amount, unit, startDate, endDate, taskType, week, supplementDayOfWeekIndex);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // When a saved state exists, the fragment dismisses itself rather than showing a restored
        // dialog.
        if(savedInstanceState != null) {
            dismiss();
        }


        // Both buttons get null listeners here; their real handlers are attached once the dialog
        // is shown.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setView(bindView())
            .setPositiveButton(R.string.label_confirm, null)
            .setNeutralButton(R.string.label_cancel, null)
            .create();

        // Asks for the soft keyboard to be shown when the dialog window takes focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // getButton only returns the buttons once the dialog is shown. Replacing their click
        // listeners also stops AlertDialog's automatic dismissal, so confirm keeps the dialog open
        // until the presenter accepts the week.
        dialog.setOnShowListener(dialogInterface -> {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                presenter.onClickConfirm();
            });

            Button button_cancel = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            button_cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
        });

        return dialog;
    }

    @Override
    public void onDelete(WeekAmountRowItemData weekAmountRowItemData) {
        presenter.onDelete(weekAmountRowItemData);
    }

    @Override
    public void onFinish() {
        if(onTaskWeekChangedListener != null) {
            // Reads the presenter's view-model week, which was cloned from the argument array and
            // holds the edits.
            onTaskWeekChangedListener.onTaskWeekChanged(presenter.getViewModel().getWeek(), presenter.getViewModel().getSupplementDayOfWeekIndex());
        }

        GA.event(AnalyticsTrackers.Target.APP)
            .category("ux")
            .action("click")
            .label("set-week")
            .send();

        dismiss();
    }

    @Override
    public void onSetAmount(WeekAmountRowItemData weekAmountRowItemData) {
        GA.event(AnalyticsTrackers.Target.APP)
            .category("ux")
            .action("click")
            .label("week-item-minute")
            .send();

        // Opens the picker on the row's current amount and unit; the picked value is written back
        // to that same row object.
        WeekAmountSelectDialog.builder()
            .totalAmount(amount)
            .amount(weekAmountRowItemData.getAmount())
            .unit(weekAmountRowItemData.getUnit())
            .build()
            .setListener(amount -> {
                presenter.onAmountPickedInRow(weekAmountRowItemData, amount);
            }).show(getChildFragmentManager());
    }

    @Override
    public void onWeekChanged(WeekAmountRowItemData weekAmountRowItemData) {
        presenter.onWeekChanged(weekAmountRowItemData);
    }

    @Override
    public void setAmountView(int tastType, int amount, int startDate, int endDate, int[] week) {
        amountChartView.setLayout(tastType, 2, 4, amount, startDate, endDate, week);
    }

    @Override
    public void setTotalAmount(String totalAmount) {
        textView_totalTime.setText(totalAmount);
    }

    @Override
    public void showToast(int resId) {
        toaster.show(resId);
    }

    /**
     * Called with the edited week array and supplement day index once the user confirms a valid
     * week.
     */
    public interface OnTaskWeekChangedListener {
        void onTaskWeekChanged(int[] week, int supplementDayOfWeekIndex);
    }
}
