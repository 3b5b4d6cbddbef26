/*
 * Shows a today summary card: a named D-day with its text, today's achievement rate, done time and
 * time left. After inflation the layout holds its text views, and the controller pushes
 * already-formatted strings into them through the setters. No values are computed or formatted
 * here, so callers own all display text.
 */
package com.ixmero.application.mvc.view.main.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;

public class TodayCardFragmentLayout extends FragmentLayout<BaseFragment, TodayCardFragmentLayoutListener> {

    private TextView textView_dDayName;
    private TextView textView_dDay;
    private TextView textView_todayAchievementRate;
    private TextView textView_todayDoneTime;
    private TextView textView_leftTime;
    private LinearLayout linearLayout_dDay;


    public TodayCardFragmentLayout(BaseFragment baseFragment, TodayCardFragmentLayoutListener listener, LayoutInflater layoutInflater, ViewGroup containerViewGroup) {
        super(baseFragment, listener, layoutInflater, containerViewGroup);
    }

    /**
     * Must run before any setter, since each setter writes to a view looked up here and would fail
     * on a null field otherwise.
     */
    @Override
    protected void onLayoutInflated() {


        textView_todayAchievementRate = (TextView) findViewById(R.id.textView_todayAchievementRate);
        textView_todayDoneTime = (TextView) findViewById(R.id.textView_todayDoneTime);
        textView_leftTime = (TextView) findViewById(R.id.textView_leftTime);
        textView_dDayName = (TextView) findViewById(R.id.textView_dDayName);
        textView_dDay = (TextView) findViewById(R.id.textView_dDay);
        linearLayout_dDay = (LinearLayout) findViewById(R.id.linearLayout_dDay);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_today_card;
    }

    /**
     * Setters take display-ready text and write it straight into the matching view.
     */
    public void setDDayName(String dDayName) {
        textView_dDayName.setText(dDayName);
    }

    public void setDDayString(String dDayString) {
        textView_dDay.setText(dDayString);
    }

    public void setLeftTime(String leftTime) { textView_leftTime.setText(leftTime); }

    /**
     * Writes the given string to the achievement-rate view.
     */
    public void setTodayAchievementRate(String todayPlanLeftTime) {
        textView_todayAchievementRate.setText(todayPlanLeftTime);
    }

    public void setTodayDoneTime(String todayDoneTime) { textView_todayDoneTime.setText(todayDoneTime); }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden D-day row takes no space in the card.
     */
    public void showDDayLayout(boolean show){
        if(show)
            linearLayout_dDay.setVisibility(View.VISIBLE);
        else
            linearLayout_dDay.setVisibility(View.GONE);
    }


}
