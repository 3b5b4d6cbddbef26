/*
 * Builds a dialog for choosing the interval in days at which a task repeats, using a number picker
 * and a complete button. getDialog inflates the layout, sets the picker's range and wires the
 * button. The button reports the picker's current value through Listener.onComplete. setRepeatDay
 * works only after getDialog has assigned the picker.
 */
package com.ixmero.android.application.mvc.view.create.todo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixmero.android.application.R;

import net.simonvt.numberpicker.NumberPicker;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * n일마다 다이얼로그 뷰
 *
 * 주요 기능
 * 1. n일마다 설정하기 위해 반복주기 설정
 */
@EBean
public class RepeatDayDialogView {

    // --------------------------------------------------------------------------------------
    //
    //  Properties (private)
    //
    // --------------------------------------------------------------------------------------
    @RootContext
    Context context;

    NumberPicker numberPicker_repeatDay;

    Listener listener;

    // --------------------------------------------------------------------------------------
    //
    //  Init
    //
    // --------------------------------------------------------------------------------------
    public Dialog getDialog(){
        // Each call builds a new view and replaces the picker reference, so setRepeatDay affects
        // the dialog built last.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = bindViews();
        builder.setView(v);

        return builder.create();
    }

    @SuppressLint("InflateParams")
    private View bindViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.view_repeat_day, null);

        numberPicker_repeatDay = (NumberPicker) v.findViewById(R.id.numberPicker_repeatDay_day);
        // A range of 1 to Integer.MAX_VALUE means zero or negative intervals cannot be picked.
        // With wrapping off, scrolling below 1 stops there instead of jumping to the maximum.
        numberPicker_repeatDay.setMinValue(1);
        numberPicker_repeatDay.setMaxValue(Integer.MAX_VALUE);
        numberPicker_repeatDay.setWrapSelectorWheel(false);

        Button button_complete = (Button) v.findViewById(R.id.button_repeatDay_complete);
        button_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may follow getDialog as long
                // as it comes before the tap; the dialog is not dismissed here.
                listener.onComplete(numberPicker_repeatDay.getValue());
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

    public void setRepeatDay(int repeatDay){
        // Needs a prior getDialog call, since the picker field is assigned only in bindViews.
        numberPicker_repeatDay.setValue(repeatDay);
    }

    // --------------------------------------------------------------------------------------
    //
    //  Inner Class (public)
    //
    // --------------------------------------------------------------------------------------
    public interface Listener{

        void onComplete(int repeatDay);
    }
}
