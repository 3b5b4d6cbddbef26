/*
 * Builds a dialog for entering a daily amount and its unit, with suggestions for the unit field.
 * getDialog inflates the layout, binds the two inputs and places the view in an AlertDialog. The
 * unit field takes its adapter from the listener, and the complete button passes both raw strings
 * back through Listener.onComplete. setListener must therefore be called before getDialog.
 * setAmount and setUnit work only after it, because the input fields are assigned during binding.
 */
package com.ixmero.android.application.mvc.view.create.todo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.ixnovik.framework.util.ScreenUtil;
import com.ixmero.android.application.R;
import com.ixmero.android.application.widget.AutoCompleteEditText;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 하루 학습량 다이얼로그 뷰
 *
 * 주요 기능
 * 1. 하루 학습량 입력
 * 2. 학습단위 입력
 * 3. 학습단위 자동완성
 */
@EBean
public class AmountUnitInputDialogView {

    // --------------------------------------------------------------------------------------
    //
    //  Properties (private)
    //
    // --------------------------------------------------------------------------------------
    @RootContext
    Context context;

    /**
     * Assigned in bindViews, so null until getDialog has run.
     */
    EditText editText_dailyAmount;
    AutoCompleteEditText autoCompleteEditText_unit;

    Listener listener;

    // --------------------------------------------------------------------------------------
    //
    //  Init
    //
    // --------------------------------------------------------------------------------------
    public Dialog getDialog(){
        // Each call inflates a new view and replaces the field references, so the setters only
        // affect the dialog built last.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = bindViews();
        builder.setView(v);

        return builder.create();
    }

    @SuppressLint("InflateParams")
    private View bindViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent because the dialog becomes its container once the view is set
        // on the builder; the lint warning for this is suppressed above.
        View v = layoutInflater.inflate(R.layout.view_dailyamount_input, null);

        editText_dailyAmount = (EditText) v.findViewById(R.id.editText_dailyAmountInput_amount);
        autoCompleteEditText_unit = (AutoCompleteEditText) v.findViewById(R.id.autoCompleteEditText_dailyAmountInput_unit);
        // The listener is read here, so calling getDialog before setListener fails at this point.
        autoCompleteEditText_unit.setAdapter(listener.getAutoCompleteAdapter());
        autoCompleteEditText_unit.setDropDownWidth((int) ScreenUtil.dipToPixel(context, 128d));
        autoCompleteEditText_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCompleteEditText_unit.showDropDown();
            }
        });
        // hasFocus is not checked, so the suggestion list is requested both when focus is gained
        // and when it is lost.
        autoCompleteEditText_unit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                autoCompleteEditText_unit.showDropDown();
            }
        });

        Button button_complte = (Button) v.findViewById(R.id.button_dailyAmountInput_complete);
        button_complte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are passed as typed text with no parsing, so an empty field gives an
                // empty string; the dialog is not dismissed here.
                String amountString = editText_dailyAmount.getText().toString();
                String unitString = autoCompleteEditText_unit.getText().toString();
                listener.onComplete(amountString, unitString);
            }
        });

        return v;
    }

    // --------------------------------------------------------------------------------------
    //
    //  Public Method
    //
    // --------------------------------------------------------------------------------------
    public void setListener(Listener listener){
        this.listener = listener;
    }

    public void setAmount(int amount){
        // The number is shown in decimal, e.g. 30 becomes "30".
        editText_dailyAmount.setText(String.valueOf(amount));
    }

    public void setUnit(String unit){
        autoCompleteEditText_unit.setText(unit);
    }

    // --------------------------------------------------------------------------------------
    //
    //  Inner Class (public)
    //
    // --------------------------------------------------------------------------------------
    public interface Listener{

        /**
         * The generic bound accepts any adapter that is both a ListAdapter and Filterable, with
         * the concrete type inferred at the call site.
         */
        @SuppressWarnings("unchecked")
        <T extends ListAdapter & Filterable> T getAutoCompleteAdapter();

        void onComplete(String amount, String unit);
    }

}
