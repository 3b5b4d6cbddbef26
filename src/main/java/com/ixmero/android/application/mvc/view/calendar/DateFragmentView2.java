/*
 * Holds the views of the date page and switches it between a timetable container and a daily
 * summary container, hiding the no-task text in both cases. The generated subclass injects the
 * views and context, then calls initAfterViews, which applies any scroll listener already stored.
 * setOnTouchScrollListener also applies the listener directly once views exist, so the two can
 * happen in either order. The show methods dereference the views and need them bound first.
 */
package com.ixmero.android.application.mvc.view.calendar;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.application.mvc.view.calendar.date.ObservableTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EBean
public class DateFragmentView2 {

    public static final int TIMETABLE_LAYOUT_ID = R.id.frameLayout_timetable;
    public static final int SUMMARY_LAYOUT_ID = R.id.frameLayout_dailySummary;
    public static final int LAYOUT_ID = R.layout.fragment_date2;


    @ViewById
    FrameLayout frameLayout_dailySummary;

    @ViewById
    FrameLayout frameLayout_timetable;

    @ViewById
    ObservableTextView textView_noTask;

    OnTouchScrollListener onTouchScrollListener;

    @RootContext
    Context context;

    @AfterViews
    void initAfterViews() {
        // The listener is still null here if setOnTouchScrollListener has not been called yet;
        // that later call then applies it.
        textView_noTask.setOnTouchScrollListener(onTouchScrollListener);
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
        if (textView_noTask != null) {
            textView_noTask.setOnTouchScrollListener(onTouchScrollListener);
        }
    }


    public void showTimetable(boolean isAnimate){
        if(isAnimate){
            // The animated path changes and fades only views whose state actually changes, so a
            // container already in place does not replay a fade. The timetable is faded in only
            // when it is INVISIBLE, so a GONE timetable stays hidden on this path.
            if(frameLayout_dailySummary.getVisibility() == View.VISIBLE){
                frameLayout_dailySummary.setVisibility(View.INVISIBLE);
                frameLayout_dailySummary.startAnimation(AnimationUtils.loadAnimation(context, com.ixnovik.framework.R.anim.fade_out));
            }
            if(textView_noTask.getVisibility() == View.VISIBLE){
                textView_noTask.setVisibility(View.GONE);
                textView_noTask.startAnimation(AnimationUtils.loadAnimation(context, com.ixnovik.framework.R.anim.fade_out));
            }
            if(View.INVISIBLE == frameLayout_timetable.getVisibility() ){
                frameLayout_timetable.setVisibility(View.VISIBLE);
                frameLayout_timetable.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            }


        } else {
            // Without animation all three states are forced regardless of current visibility. The
            // hidden container uses INVISIBLE, which keeps its layout space, while the no-task
            // text uses GONE.
            frameLayout_dailySummary.setVisibility(View.INVISIBLE);
            textView_noTask.setVisibility(View.GONE);
            frameLayout_timetable.setVisibility(View.VISIBLE);
        }
    }

    public void showDailySummary(boolean isAnimate) {
        if (isAnimate) {
            // Mirror of showTimetable with the two containers swapped, including the
            // INVISIBLE-only check before fading the summary in.
            if (frameLayout_timetable.getVisibility() == View.VISIBLE) {
                frameLayout_timetable.setVisibility(View.INVISIBLE);
                frameLayout_timetable.startAnimation(AnimationUtils.loadAnimation(context, com.ixnovik.framework.R.anim.fade_out));
            }
            if (textView_noTask.getVisibility() == View.VISIBLE) {
                textView_noTask.setVisibility(View.GONE);
                textView_noTask.startAnimation(AnimationUtils.loadAnimation(context, com.ixnovik.framework.R.anim.fade_out));
            }
            if (View.INVISIBLE == frameLayout_dailySummary.getVisibility()) {
                frameLayout_dailySummary.setVisibility(View.VISIBLE);
                frameLayout_dailySummary.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            }

        } else {
            frameLayout_timetable.setVisibility(View.INVISIBLE);
            textView_noTask.setVisibility(View.GONE);
            frameLayout_dailySummary.setVisibility(View.VISIBLE);
        }
    }


}
