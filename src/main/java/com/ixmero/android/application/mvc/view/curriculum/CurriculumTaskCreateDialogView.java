/*
 * Builds the dialog for creating a curriculum task: it shows the curriculum name, a tappable
 * start-date box and a note about the plan length, and it reports choices through its Listener.
 * getDialog inflates the views, wires the date box and calls listener.afterViews before the dialog
 * exists, so the listener must be set first. The positive button's click handler is attached only
 * in onStart, once the fragment's dialog is built; replacing AlertDialog's own handler this way
 * keeps the dialog open when the button is tapped. Dates are passed around as yyyyMMdd integers.
 */
package com.ixmero.android.application.mvc.view.curriculum;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmero.android.application.R;
import com.ixmero.android.application.util.DateProvider;
import com.ixnovik.framework.widget.calendar.util.DateUtil;

public class CurriculumTaskCreateDialogView {
    private TextView textView_addtional;
    private LinearLayout linearLayout_startDateBox;
    private TextView textView_startDate;
    private TextView textView_name;
    Context context;
    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Dialog getDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(bindViews());
        builder.setNegativeButton(R.string.cancel,null);
        builder.setPositiveButton("커리큘럼 받기", null);

        return builder.create();
    }
    /**
     * Call this from the DialogFragment's onStart; before the dialog is created the fragment
     * returns null and nothing is wired.
     */
    public void onStart(DialogFragment dialogFragment){
       AlertDialog alertDialog = (AlertDialog) dialogFragment.getDialog();
        if (alertDialog != null) {
            Button theButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            theButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        listener.onCreateCurriculumTask();
                }
            });
        }
    }

    /**
     * The plan length used to compute the end date. It starts at 0, so setTerm must run before
     * setStartDate for the shown end date to use it.
     */
    int term;
    public void setCurriculumName(String curriName) {
        if(curriName==null){
            setDefaultCurriculumName();
            return;
        }
        textView_name.setText(curriName);
    }

    Integer startDate;
    /**
     * Only updates the text. It does not write the startDate field, which the date box reads to
     * seed the picker and which only the picker callback sets. A null argument restores the prompt
     * and shows the note again.
     */
    public void setStartDate(Integer startDate) {
        if(startDate==null){
            setDefaultStartDate();
            return;
        }

        int endDate = DateUtil.addTime(startDate,term);
        String startText = DateUtil.formatIntDateToStringDate(startDate);
        String endText = DateUtil.formatIntDateToStringDate(endDate);
        textView_startDate.setText("시작일 : "+startText+"\n종료일 : "+endText);
        // The plan-length note is hidden once a concrete date range is shown.
        textView_addtional.setVisibility(View.GONE);
    }

    public void setTerm(int term) {
        this.term = term;
        textView_addtional.setText(String.format("* 본 커리큘럼은 시작일 기준, %s일 계획이 생성됩니다.",term));
    }

    private void setDefaultCurriculumName() {
        textView_name.setText("");
    }
    private void setDefaultStartDate() {
        textView_startDate.setText("시작날짜를 설정해주세요");
        textView_addtional.setVisibility(View.VISIBLE);
    }

    void initAfterviews() {
        linearLayout_startDateBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dates are stored as yyyyMMdd integers
                int date = startDate==null? DateProvider.getInstance().getTodayIntDate() :startDate;
                // Splits yyyyMMdd into its parts. Dividing by 10000 keeps the year, the middle two
                // digits are the month, and the last two digits are the day. The month has 1
                // subtracted because DatePickerDialog counts months from 0.
                int year = date/10000;
                int month = date%10000/100-1;
                int day = date%100;
                DatePickerDialog dialog = new DatePickerDialog(context
                        , new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                         // formatDate adds the 1 back, so an unchanged date comes out of the
                         // picker as the same integer.
                         startDate = formatDate(year,month,day);
                        listener.onStartDateChagned(startDate);
                    }
                }, year, month, day);
                dialog.show();
            }
        });
        // Fires while the dialog view is still being built, before getDialog returns.
        listener.afterViews();
    }
    @SuppressLint("InflateParams")
    private View bindViews(){
        View view = LayoutInflater.from(context).inflate(R.layout.view_curriculum_create_dialog,null);
        textView_name = (TextView) view.findViewById(R.id.textView_name);
        linearLayout_startDateBox = (LinearLayout) view.findViewById(R.id.linearLayout_startDateBox);
        textView_startDate = (TextView) view.findViewById(R.id.textView_startDate);
        textView_addtional = (TextView) view.findViewById(R.id.textView_addtional);
        initAfterviews();

        return view;
    }


    /**
     * Packs a zero-based month into yyyyMMdd; for example, year Y with monthOfYear 0 and
     * dayOfMonth 5 gives Y*10000 + 100 + 5.
     */
    final int formatDate(int year,int monthOfYear,int dayOfMonth){
        return year*10000+(monthOfYear+1)*100+dayOfMonth;
    }

    public interface Listener{
        void onStartDateChagned(int startDate);
        void  onCreateCurriculumTask();
        void afterViews();
    }
}
