/*
 * Builds a dialog with three rows for the repeat choices none, weekly and every-n-days, each row
 * having a mark icon. getDialog inflates the layout and wires a click on each row to the matching
 * Listener method. The dialog does not update its own marks on click. The caller shows the current
 * choice through setRepeatType, which must come after getDialog because the row and icon fields
 * are assigned there.
 */
package com.ixmero.android.application.mvc.view.create.todo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 반복 설정 다이얼로그 뷰
 *
 * 주요 기능
 * 1. 없음 설정
 * 2. 주간 설정
 * 3. 일간 설정
 */
@EBean
public class RepeatSettingDialogView {

    // --------------------------------------------------------------------------------------
    //
    //  Properties (private)
    //
    // --------------------------------------------------------------------------------------
    @RootContext
    Context context;

    /**
     * Each row layout receives the click, while the ImageView beside it is only a mark switched by
     * setRepeatType.
     */
    LinearLayout linearLayout_none;
    ImageView imageView_none;
    LinearLayout linearLayout_week;
    ImageView imageView_week;
    LinearLayout linearLayout_day;
    ImageView imageView_day;
    
    Listener listener;

    // --------------------------------------------------------------------------------------
    //
    //  Init
    //
    // --------------------------------------------------------------------------------------
    public Dialog getDialog(){
        // A new view per call replaces all six field references, so setRepeatType affects the
        // dialog built last.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = bindViews();
        builder.setView(v);

        return builder.create();
    }

    @SuppressLint("InflateParams")
    private View bindViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.view_repeat_setting, null);

        linearLayout_none = (LinearLayout) v.findViewById(R.id.linearLayout_repeatSetting_none);
        // The listener is looked up when the row is tapped, not when it is bound, so setListener
        // may come after getDialog.
        linearLayout_none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectNone();
            }
        });
        imageView_none = (ImageView) v.findViewById(R.id.imageView_repeatSetting_none);
        linearLayout_week = (LinearLayout) v.findViewById(R.id.linearLayout_repeatSetting_week);
        linearLayout_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectWeek();
            }
        });
        imageView_week = (ImageView) v.findViewById(R.id.imageView_repeatSetting_week);
        linearLayout_day = (LinearLayout) v.findViewById(R.id.linearLayout_repeatSetting_day);
        linearLayout_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectDay();
            }
        });
        imageView_day = (ImageView) v.findViewById(R.id.imageView_repeatSetting_day);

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

    public void setRepeatType(Task.RepeatType repeatType){
        // Each recognised type shows its own icon and hides the other two. A null type, or any
        // value outside these three, matches no branch and leaves the icons as they were.
        if(Task.RepeatType.NONE == repeatType){
            imageView_none.setVisibility(View.VISIBLE);
            imageView_week.setVisibility(View.GONE);
            imageView_day.setVisibility(View.GONE);
        } else if(Task.RepeatType.WEEK == repeatType){
            imageView_none.setVisibility(View.GONE);
            imageView_week.setVisibility(View.VISIBLE);
            imageView_day.setVisibility(View.GONE);
        }else if(Task.RepeatType.DAY == repeatType){
            imageView_none.setVisibility(View.GONE);
            imageView_week.setVisibility(View.GONE);
            imageView_day.setVisibility(View.VISIBLE);
        }
    }

    // --------------------------------------------------------------------------------------
    //
    //  Inner Class (public)
    //
    // --------------------------------------------------------------------------------------
    public interface Listener{

        /**
         * One callback per row with no arguments, so which method is called tells the caller the
         * choice.
         */
        void onSelectNone();

        void onSelectWeek();

        void onSelectDay();
    }
}
