/*
 * Draws one horizontal chart row: a bar over a background track, plus a title, all inflated from a
 * layout into this RelativeLayout. Each constructor inflates the layout before reading XML
 * attributes, because the attribute step writes the title into a TextView that only exists after
 * inflation. Callers then set the title, the bar's background resource and a percentage. The
 * percentage is turned into a bar width once the track has been laid out, and the bar grows to it
 * in an animation.
 */
package com.ixmero.android.application.mvp.report.helper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draradex.proto.R;

public class DailyReportChartView extends RelativeLayout{
    View view_chartBarBackground;
    View view_chartBar;
    TextView textView_chartTitle;
    public DailyReportChartView(Context context) {
        super(context);
        initView();
    }

    public DailyReportChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // initView has to come first: setTypeArray writes into textView_chartTitle, which is still
        // null until the layout is inflated.
        getAttrs(attrs);
    }

    public DailyReportChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        getAttrs(attrs, defStyleAttr);
    }

    private void getAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DailyReportChartView);
        setTypeArray(typedArray);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_daily_report_chart_view, this, false);
        addView(view);
        view_chartBar = findViewById(R.id.view_chartBar);
        view_chartBarBackground = findViewById(R.id.view_chartBarBackground);
        textView_chartTitle = (TextView) findViewById(R.id.textView_chartTitle);
    }

    private void setTypeArray(TypedArray typedArray) {
        // Reads the string at index 1 of the styleable array. The TypedArray is recycled right
        // after, so it must not be used once this method returns.
        String chartTitle = typedArray.getString(1);
        textView_chartTitle.setText(chartTitle);
        typedArray.recycle();
    }

    private void getAttrs(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DailyReportChartView, defStyle, 0);
        setTypeArray(typedArray);
    }

    public void setChartBarBackground(int color) {
        // The value goes to setBackgroundResource, so it must be a resource id, not a packed ARGB
        // color.
        view_chartBar.setBackgroundResource(color);
    }

    public void setChartPercent(final int chartPercent) {
        // Posting waits until the track has been laid out; before that, getWidth would return 0
        // and the bar would never grow.
        view_chartBarBackground.post(new Runnable() {
            @Override
            public void run() {
                int width = view_chartBarBackground.getWidth();
                // The target width is the track width times percent/100, rounded and capped at the
                // track width. For example, width 400 at 37 gives 148, and 150 gives 600, which is
                // capped to 400. The bar animates from 0 over 1500 ms.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, Math.min(Math.round(width*(chartPercent/100f)), width)).setDuration(1500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        // Each animation frame writes the width into the bar's layout params, and
                        // requestLayout makes the new width take effect.
                        view_chartBar.getLayoutParams().width = value;
                        view_chartBar.requestLayout();
                    }
                });
                valueAnimator.start();
            }
        });
    }

    public void setChartTitle(String chartTitle) {
        textView_chartTitle.setText(chartTitle);
    }
}
