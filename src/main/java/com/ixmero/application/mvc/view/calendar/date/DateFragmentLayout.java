/*
 * Switches a date screen between three panes, a daily-summary frame, a timetable frame and a
 * no-task message, so that one is shown at a time. Each show method either sets visibilities
 * directly or, when animating, fades out only what is currently visible and fades in the target.
 * It also forwards a touch-scroll listener to the message view, whether the listener arrives
 * before or after inflation. It exposes the two frame ids so callers can place content in them.
 */
package com.ixmero.application.mvc.view.calendar.date;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ixnovik.framework.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;

public class DateFragmentLayout extends FragmentLayout<BaseFragment, DateFragmentLayoutListener> {

    /**
     * The two frames are hidden with INVISIBLE, while the message view is hidden with GONE; the
     * animated show methods rely on exactly these states.
     */
    private FrameLayout frameLayout_dailySummary;
    private FrameLayout frameLayout_timetable;
    private ObservableTextView textView_noTask;
    /**
     * Kept so onLayoutInflated can apply a listener that was set before the views exist.
     */
    private OnTouchScrollListener onTouchScrollListener;

    public DateFragmentLayout(BaseFragment fragment, DateFragmentLayoutListener layoutListener, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(fragment, layoutListener, layoutInflater, viewGroup);
    }

    /**
     * When animated, it fades the message out only if it is visible, so a second call does
     * nothing; otherwise the message is just set to GONE.
     */
    public void hideNoTaskTextView(boolean animate) {
        if (animate) {
            if (textView_noTask.getVisibility() == View.VISIBLE) {
                textView_noTask.setVisibility(View.GONE);
                textView_noTask.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            }
        }
        else {
            textView_noTask.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLayoutInflated() {
        frameLayout_dailySummary = (FrameLayout) findViewById(com.draradex.proto.R.id.frameLayout_dailySummary);
        frameLayout_timetable = (FrameLayout) findViewById(com.draradex.proto.R.id.frameLayout_timetable);
        textView_noTask = (ObservableTextView) findViewById(com.draradex.proto.R.id.textView_noTask);
        // Applies the stored listener, which may still be null if none was set yet.
        textView_noTask.setOnTouchScrollListener(onTouchScrollListener);
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;

        // Before inflation textView_noTask is null; the stored field covers that case.
        if (null != textView_noTask) {
            textView_noTask.setOnTouchScrollListener(onTouchScrollListener);
        }
    }

    /**
     * On the animated path each view changes only if its state differs, and the summary fades in
     * only from INVISIBLE, so a GONE frame stays hidden. The fade_out animation comes from the
     * framework's resources, and fade_in from the app's.
     */
    public void showDailySummary(boolean animate) {
        if (animate) {
            if (frameLayout_timetable.getVisibility() == View.VISIBLE) {
                frameLayout_timetable.setVisibility(View.INVISIBLE);
                frameLayout_timetable.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            }

            if (textView_noTask.getVisibility() == View.VISIBLE) {
                textView_noTask.setVisibility(View.GONE);
                textView_noTask.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            }

            if (View.INVISIBLE == frameLayout_dailySummary.getVisibility()) {
                frameLayout_dailySummary.setVisibility(View.VISIBLE);
                frameLayout_dailySummary.startAnimation(AnimationUtils.loadAnimation(getContext(), com.draradex.proto.R.anim.fade_in));
            }
        }
        else {
            frameLayout_timetable.setVisibility(View.INVISIBLE);
            textView_noTask.setVisibility(View.GONE);
            frameLayout_dailySummary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showDailySummary with the message as the target; it fades in only from GONE.
     */
    public void showNoTaskTextView(boolean animate) {
        if (animate) {
            if (frameLayout_dailySummary.getVisibility() == View.VISIBLE) {
                frameLayout_dailySummary.setVisibility(View.INVISIBLE);
                frameLayout_dailySummary.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            }

            if (frameLayout_timetable.getVisibility() == View.VISIBLE) {
                frameLayout_timetable.setVisibility(View.INVISIBLE);
                frameLayout_timetable.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            }

            if (View.GONE == textView_noTask.getVisibility()) {
                textView_noTask.setVisibility(View.VISIBLE);
                textView_noTask.startAnimation(AnimationUtils.loadAnimation(getContext(), com.draradex.proto.R.anim.fade_in));
            }
        }
        else {
            frameLayout_dailySummary.setVisibility(View.INVISIBLE);
            frameLayout_timetable.setVisibility(View.INVISIBLE);
            textView_noTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern with the timetable frame as the target, which fades in only when it is
     * INVISIBLE.
     */
    public void showTimetable(boolean animate) {
        if (animate) {
            if (frameLayout_dailySummary.getVisibility() == View.VISIBLE) {
                frameLayout_dailySummary.setVisibility(View.INVISIBLE);
                frameLayout_dailySummary.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            }

            if (textView_noTask.getVisibility() == View.VISIBLE) {
                textView_noTask.setVisibility(View.GONE);
                textView_noTask.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            }

            if (View.INVISIBLE == frameLayout_timetable.getVisibility()) {
                frameLayout_timetable.setVisibility(View.VISIBLE);
                frameLayout_timetable.startAnimation(AnimationUtils.loadAnimation(getContext(), com.draradex.proto.R.anim.fade_in));
            }
        }
        else {
            frameLayout_dailySummary.setVisibility(View.INVISIBLE);
            textView_noTask.setVisibility(View.GONE);
            frameLayout_timetable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Frame ids for callers that fill the summary or timetable container; they are fixed resource
     * ids, not looked up from the inflated views.
     */
    public int getDailySummaryContainerId() {
        return com.draradex.proto.R.id.frameLayout_dailySummary;
    }

    @Override
    protected int getLayoutResId() {
        return com.draradex.proto.R.layout.fragment_date;
    }

    public int getTimetableContainerId() {
        return com.draradex.proto.R.id.frameLayout_timetable;
    }
}
