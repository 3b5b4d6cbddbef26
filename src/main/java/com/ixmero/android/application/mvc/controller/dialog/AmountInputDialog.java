/*
 * Lets the user pick one whole number on a NumberPicker and returns it through a listener when
 * Save is pressed. The chained setters record the bounds, the starting value and the listener on
 * the instance before it is shown. onCreateDialog copies them onto the picker, and onClick reads
 * the picker back, hands the value over and dismisses.
 */
package com.ixmero.android.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

import net.simonvt.numberpicker.NumberPicker;

public class AmountInputDialog extends BaseDialogFragment implements View.OnClickListener {

    private int minValue = 0;
    /**
     * The default upper bound is 100,000,000 unless setMaxValue replaces it.
     */
    private int maxValue = 1000000000 / 10;
    private int initialAmount = 0;

    private NumberPicker numberPicker_doneAmount;

    private int getNewAmount() {
        return numberPicker_doneAmount.getValue();
    }

    private AmountInputDialog.Listener listener;

    /**
     * Does nothing once detached from the activity; otherwise it closes any keyboard opened for
     * the picker's text field.
     */
    private void hideSoftKey() {
        if (null != getActivity()) {
            InputMethodManager mgr =
                    (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

            mgr.hideSoftInputFromWindow(numberPicker_doneAmount.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public interface Listener {
        void onInputted(int newAmount);
    }

    public static AmountInputDialog newInstance() {
        AmountInputDialog amountInputDialog = new AmountInputDialog();
        return amountInputDialog;
    }

    /**
     * Each setter returns this for chaining and has to run before onCreateDialog, since the values
     * are only applied there.
     */
    public AmountInputDialog setListener(AmountInputDialog.Listener listener) {
        this.listener = listener;
        return this;
    }

    public AmountInputDialog setMinValue(int minValue) {
        this.minValue = minValue;
        return this;
    }

    public AmountInputDialog setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public AmountInputDialog setInitialAmount(int initialAmount) {
        this.initialAmount = initialAmount;
        return this;
    }


    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bounds, start value and listener live only in fields that are not saved, so an instance
        // recreated from saved state dismisses itself instead of showing defaults with no
        // listener.
        if (savedInstanceState != null) {
            dismiss();
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_daily_studying_amount_input, null);

        numberPicker_doneAmount = (NumberPicker) view.findViewById(R.id.numberPicker_doneAmount);
        numberPicker_doneAmount.setMinValue(minValue);
        numberPicker_doneAmount.setMaxValue(maxValue);
        // No wrapping, so scrolling stops at the bounds rather than jumping from maxValue to
        // minValue.
        numberPicker_doneAmount.setWrapSelectorWheel(false);
        numberPicker_doneAmount.setValue(initialAmount);

        Button button_save = (Button) view.findViewById(R.id.button_save);
        button_save.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_save) {
            hideSoftKey();

            // Without a listener the chosen value is discarded, and the dialog still closes.
            if(null != listener) {
                listener.onInputted(getNewAmount());
            }

            dismiss();
        }
    }
}
