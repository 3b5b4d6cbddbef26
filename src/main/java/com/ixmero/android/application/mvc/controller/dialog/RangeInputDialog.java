/*
 * Takes the amount done on one date as a start-to-end range on two NumberPickers. The chained
 * setters record the earlier progress, the date's amount, the remaining amount and a starting
 * amount. onCreateDialog turns these into picker bounds with the start picker fixed. On Save,
 * getNewAmount converts the picked range back into a count for the listener before the dialog is
 * dismissed.
 */
package com.ixmero.android.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

import net.simonvt.numberpicker.NumberPicker;

public class RangeInputDialog extends BaseDialogFragment implements View.OnClickListener {

    private int startPoint = 0;
    private int doneAmountUntilPreviousDate = 0;
    private int doneAmountOfDate = 0;
    private int leftAmount = 0;
    private int initialAmount = 0;

    private NumberPicker numberPicker_startPoint;
    private NumberPicker numberPicker_endPoint;

    /**
     * Counts the range inclusively as end - start + 1. An end of 0, or an end one below the start
     * (an empty range), gives 0. With start 11, end 15 gives 5 and end 10 gives 0.
     */
    private int getNewAmount() {
        int start = numberPicker_startPoint.getValue();
        int end = numberPicker_endPoint.getValue();

        int newAmount;
        {
            if (end == 0) {
                newAmount = 0;
            } else if (Math.max(start - 1, 0) == end) {
                newAmount = 0;
            } else {
                newAmount = end - start + 1;
            }
        }

        return newAmount;
    }

    private RangeInputDialog.Listener listener;

    private void hideSoftKey() {
        Activity activity = getActivity();
        if (null != activity) {
            InputMethodManager mgr =
                    (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

            mgr.hideSoftInputFromWindow(numberPicker_startPoint.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mgr.hideSoftInputFromWindow(numberPicker_endPoint.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public interface Listener {
        void onInputted(int newAmount);
    }

    public static RangeInputDialog newInstance() {
        RangeInputDialog rangeInputDialog = new RangeInputDialog();
        return rangeInputDialog;
    }

    public RangeInputDialog setListener(RangeInputDialog.Listener listener) {
        this.listener = listener;
        return this;
    }


    public RangeInputDialog setDoneAmountUntilPreviousDate(int doneAmountUntilPreviousDate) {
        this.doneAmountUntilPreviousDate = doneAmountUntilPreviousDate;
        return this;
    }


    public RangeInputDialog setDoneAmountOfDate(int doneAmountOfDate) {
        this.doneAmountOfDate = doneAmountOfDate;
        return this;
    }


    public RangeInputDialog setStartPoint(int startPoint) {
        this.startPoint = startPoint;
        return this;
    }


    public RangeInputDialog setLeftAmount(int leftAmount) {
        this.leftAmount = leftAmount;
        return this;
    }


    public RangeInputDialog setInitialAmount(int initialAmount) {
        this.initialAmount = initialAmount;
        return this;
    }


    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // None of the inputs are saved, so a recreated instance dismisses itself rather than show
        // bounds built from defaults.
        if (savedInstanceState != null) {
            dismiss();
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_daily_studying_range_input, null);


        // the start picker is fixed right after what was done until the previous date
        int start = Math.max(startPoint + doneAmountUntilPreviousDate, 0);
        // Worked example: startPoint 1, doneAmountUntilPreviousDate 10, doneAmountOfDate 5,
        // leftAmount 20 and initialAmount 5 give start 11, previousEnd 10, endMin 10, startMin 10,
        // endMax 35, startMax 12 and end 15. getNewAmount then returns the initial 5 again.
        int previousEnd = start - 1;
        // endMin sits one below start so the end picker can express an empty range; it is clamped
        // so it never goes below 0.
        int endMin = Math.max(previousEnd, 0);
        int startMin = Math.max(previousEnd, startPoint);
        // The end may reach the date's amount plus what is left, counted from the earlier
        // progress.
        int endMax = doneAmountOfDate + endMin + leftAmount;
        // startMax is start or start + 1, capped by endMax, which keeps the fixed start inside the
        // picker's range.
        int startMax = Math.max(start, Math.min(start + 1, endMax));

        // Placing the end initialAmount above endMin makes the opening range count exactly
        // initialAmount.
        int end = endMin + initialAmount;

        numberPicker_startPoint = (NumberPicker) view.findViewById(R.id.numberPicker_startPoint);
        numberPicker_startPoint.setMinValue(startMin);
        numberPicker_startPoint.setMaxValue(startMax);
        numberPicker_startPoint.setWrapSelectorWheel(false);
        // Only the end picker is editable; the start stays where it was placed.
        numberPicker_startPoint.setEnabled(false);
        numberPicker_startPoint.setValue(start);

        numberPicker_endPoint = (NumberPicker) view.findViewById(R.id.numberPicker_endPoint);
        numberPicker_endPoint.setMinValue(endMin);
        numberPicker_endPoint.setMaxValue(endMax);
        numberPicker_endPoint.setWrapSelectorWheel(false);
        numberPicker_endPoint.setValue(end);

        Button button_save = (Button) view.findViewById(R.id.button_save);
        button_save.setOnClickListener(this);

        numberPicker_endPoint.setWrapSelectorWheel(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_save) {
            hideSoftKey();

            if(null != listener) {
                listener.onInputted(getNewAmount());
            }

            // Dismissal is posted to this thread's looper, so it runs after the click handler and
            // the listener call have returned.
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }
}
