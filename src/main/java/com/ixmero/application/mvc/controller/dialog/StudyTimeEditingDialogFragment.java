/*
 * Shows a dialog with three number pickers (hours, minutes, seconds) for editing a study duration,
 * and hands the result back through OnDialogButtonClickListener. The static showDialog splits a
 * total in seconds into the three parts, keeps the original total, and shows the fragment.
 * onCreateDialog seeds the pickers from those fields, so the setters must run before the dialog is
 * created. onValueChange keeps the fields in step with the pickers. onClick reports the new total
 * and the original total, hides the soft keyboard and dismisses the dialog.
 */
package com.ixmero.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

import net.simonvt.numberpicker.NumberPicker;

/**
 * 학습 시간 직접 설정 다이얼로그를 열기 위한 다이얼로그 프래그먼트.
 */

public class StudyTimeEditingDialogFragment extends BaseDialogFragment
        implements NumberPicker.OnValueChangeListener, View.OnClickListener, NumberPicker.Formatter {

    /**
     * positive is true only for the OK button, currentDoneTimeSecond is hour*3600 + minute*60 +
     * second (1h 2m 3s gives 3723), and beforeDoneTimeSecond is whatever setBeforeDoneSecond
     * stored, 0 by default.
     */
    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(boolean positive, int currentDoneTimeSecond, int beforeDoneTimeSecond);
    }

    private NumberPicker numberPicker_hour;
    private NumberPicker numberPicker_minute;
    private NumberPicker numberPicker_second;

    private Button button_cancel;
    private Button button_ok;

    private OnDialogButtonClickListener onDialogButtonClickListener;

    /**
     * beforeDoneSecond is only passed back unchanged; hour, minute and second first seed the
     * pickers and then track them through onValueChange.
     */
    private int beforeDoneSecond = 0;
    private int hour = 0;
    private int minute = 0;
    private int second = 0;

    /**
     * NumberPicker 초기값과 최대값 설정을 위한 setter 설정
     */
    public StudyTimeEditingDialogFragment setBeforeDoneSecond(int beforeDoneSecond) {
        // Like the other setters, this returns this for chaining; values set after onCreateDialog
        // has run never reach the pickers.
        this.beforeDoneSecond = beforeDoneSecond;
        return this;
    }
    public StudyTimeEditingDialogFragment setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public StudyTimeEditingDialogFragment setMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public StudyTimeEditingDialogFragment setOnDialogButtonClickListener(
            OnDialogButtonClickListener onDialogButtonClickListener) {
        this.onDialogButtonClickListener = onDialogButtonClickListener;
        return this;
    }

    public StudyTimeEditingDialogFragment setSecond(int second) {
        this.second = second;
        return this;
    }

    /**
     * 인스턴스 생성
     */
    public static StudyTimeEditingDialogFragment newInstance() {
        return new StudyTimeEditingDialogFragment();
    }

    /**
     * 선택된 시간을 문자열 포맷에 맞게 변환
     * ex) 학습 시간이 5초인 경우 05를 뜻한다
     */
    @Override
    public String format(int value) {
        return String.format("%02d", value);
    }

    /**
     * 다이얼로그에서 버튼 클릭시 반환될 값 지정
     */
    @Override
    public void onClick(View v) {
        // With no listener a click still hides the keyboard and dismisses, so the chosen time is
        // simply lost.
        if (onDialogButtonClickListener != null) {
            onDialogButtonClickListener.onDialogButtonClick(
                    R.id.button_ok == v.getId(),
                    hour * 3600 + minute * 60 + second,
                    beforeDoneSecond);
        }

        //사용자 편의를 고려해서 소프트 키모드 사용시 키보드를 내려줌
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Each picker's window token is passed in turn, so the keyboard is hidden whichever
            // picker's text field opened it.
            imm.hideSoftInputFromWindow(numberPicker_hour.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(numberPicker_minute.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(numberPicker_second.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Dismiss runs for both buttons, after the listener has been called.
        dismiss();
    }

    /**
     * 다이얼로그 뷰 지정
     */
    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_study_time_editing, null);

        numberPicker_hour = view.findViewById(R.id.numberPicker_hour);
        numberPicker_hour.setOnValueChangedListener(this);
        numberPicker_hour.setMinValue(0);
        numberPicker_hour.setFormatter(this);
        // The hour range is normally 0 to 23 but grows to the initial hour when that is larger, so
        // a 30-hour total gives a 0 to 30 picker and the starting value stays in range.
        if (23 < hour) {
            numberPicker_hour.setMaxValue(hour);
        } else {
            numberPicker_hour.setMaxValue(23);
        }
        numberPicker_hour.setValue(hour);

        numberPicker_minute = view.findViewById(R.id.numberPicker_minute);
        numberPicker_minute.setOnValueChangedListener(this);
        numberPicker_minute.setMinValue(0);
        numberPicker_minute.setMaxValue(59);
        numberPicker_minute.setFormatter(this);
        // Minute and second are limited to 0 to 59, which the static showDialog always meets for a
        // non-negative total.
        numberPicker_minute.setValue(minute);

        numberPicker_second = view.findViewById(R.id.numberPicker_second);
        numberPicker_second.setOnValueChangedListener(this);
        numberPicker_second.setMinValue(0);
        numberPicker_second.setMaxValue(59);
        numberPicker_second.setFormatter(this);
        numberPicker_second.setValue(second);

        // Both buttons share onClick, which tells OK from cancel only by the view id.
        button_cancel = view.findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(this);
        button_ok = view.findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);

        // The inflated layout is the whole dialog content; the builder adds no buttons of its own.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    /**
     * NumberPicker의 값 변동에 따른 동작 정의
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The picker is identified by its view id, and changes from any other id are ignored.
        switch(picker.getId()){
            case R.id.numberPicker_hour:
                hour = newVal;
                break;
            case R.id.numberPicker_minute:
                minute = newVal;
                break;
            case R.id.numberPicker_second:
                second = newVal;
                break;

            default:
                break;
        }
    }

    /**
     * 사용자에 이해 선택된 학습시간을 다이얼로그를 연 프래그먼트에 돌려주기 위한 메소드
     */
    public void showDialog(FragmentManager fragmentManager, OnDialogButtonClickListener listener) {
        // Unlike the static overload, this uses whatever values the setters stored beforehand,
        // each 0 if never set.
        setOnDialogButtonClickListener(listener);
        show(fragmentManager, "StudyTimeEditingDialogFragment");
    }

    /**
     * 콜백을 위한 리스너 객체 생성 및 화면 출력을 위한 리스너 객체 생성 및 화면 출력을 위한 세이브 시간을
     * 화면에 노출 시간에 맞게 변환하는 과정
     */
    public static void showDialog(FragmentManager fragmentManager, int timeSecond, OnDialogButtonClickListener listener) {
        StudyTimeEditingDialogFragment newDialogFragment = new StudyTimeEditingDialogFragment();

        // Example: 3725 seconds gives hour 1, minute (3725 - 3600) / 60 = 2, second 3725 % 60 = 5.
        long hour = timeSecond/3600;
        long minute = (timeSecond - hour*3600)/60;
        long second = timeSecond % 60;

        newDialogFragment.setBeforeDoneSecond(timeSecond);
        newDialogFragment.setHour((int)hour);
        newDialogFragment.setMinute((int)minute);
        newDialogFragment.setSecond((int)second);
        newDialogFragment.setOnDialogButtonClickListener(listener);
        // The same tag is used as in the instance showDialog.
        newDialogFragment.show(fragmentManager, "StudyTimeEditingDialogFragment");
    }
}
