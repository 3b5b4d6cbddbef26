/*
 * Shows the split of tasks into in progress, done, expired and not yet started, as a four-segment
 * donut chart plus four count labels. onLayoutInflated caches the chart and label views and
 * resolves three of the segment colours from resources. onDataLoaded draws the chart first and
 * then fills the labels from the same TaskPresentCondition. The first three labels colour only
 * their number with the matching chart colour, so each count visually links to its segment. The
 * not-started count uses a fixed light grey in the chart and plain text in its label.
 */
package com.ixmero.application.mvc.view.statistics.entire.cardview;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;
import com.ixnovik.framework.widget.chart.StackedDonutChartView;
import com.ixmero.application.model.util.statistics.TaskPresentCondition;

/**
 * 실행 성과 현황 카드
 */
public class TaskPresentConditionCard extends CardView<TaskPresentCondition> {
    private StackedDonutChartView stackedDonutChartView;

    private TextView textView_inProgress;

    private TextView textView_done;

    private TextView textView_expired;

    private TextView textView_beforeStrarting;

    /**
     * Resolved once in onLayoutInflated and shared by the chart segments and the label spans, so
     * each count's text matches its segment colour.
     */
    private int inProgressColor;
    private int completeColor;
    private int expiredColor;

    public TaskPresentConditionCard(Context context) {
        super(context);
    }

    public TaskPresentConditionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_task_present_condition;
    }

    @Override
    protected void onLayoutInflated() {

        stackedDonutChartView = (StackedDonutChartView) findViewById(R.id.stackedDonutChartView);
        textView_inProgress = (TextView) findViewById(R.id.textView_inProgress);
        textView_done = (TextView) findViewById(R.id.textView_done);
        textView_expired = (TextView) findViewById(R.id.textView_expired);
        textView_beforeStrarting = (TextView) findViewById(R.id.textView_beforeStrarting);
        // The colours are looked up here rather than per load, so setDoughnutChart and
        // setTextViews depend on this having run first; before that, all three colours are 0.
        Resources resources = getContext().getResources();
        inProgressColor = resources
                .getColor(R.color.ixmero_green);
        completeColor = resources
                .getColor(R.color.ixmero_lilac);
        expiredColor = resources
                .getColor(R.color.ixmero_red);

    }

    @Override
    protected void onDataLoaded(TaskPresentCondition taskPresentCondition) {
        setDoughnutChart(taskPresentCondition);
        setTextViews(taskPresentCondition);
    }

    /**
     * Segments are added in a fixed order of in progress, done, expired and not started, and each
     * segment's size is the raw count. This is public, so it can redraw the chart alone without
     * touching the labels.
     */
    public void setDoughnutChart(TaskPresentCondition taskPresentCondition) {
        StackedDonutChartView.Data data = new StackedDonutChartView.Data();
        data.addData(taskPresentCondition.getInProgressTaskCount(), inProgressColor);
        data.addData(taskPresentCondition.getDoneTaskCount(), completeColor);
        data.addData(taskPresentCondition.getExpiredTaskCount(), expiredColor);
        // The not-started segment uses a literal grey instead of a resource colour, matching the
        // fallback grey used on the ranking card.
        data.addData(taskPresentCondition.getBeforeStratingTaskCount(), 0xFFEDEDED);
        stackedDonutChartView.setData(data);
    }

    /**
     * Each of the first three labels is a coloured count followed by a space and the shared suffix
     * string. For example, 4 in-progress tasks produce "4 " in green, then the suffix in the
     * default text colour.
     */
    private void setTextViews(TaskPresentCondition taskPresentCondition) {
        int inProgressTaskCount = taskPresentCondition.getInProgressTaskCount();
        SpannableString ss_inProgressTaskCount = new SpannableString(String.valueOf(inProgressTaskCount));
        // The span covers only the digits, from 0 to the string's length, so the suffix appended
        // later stays uncoloured.
        ss_inProgressTaskCount.setSpan(new ForegroundColorSpan(inProgressColor), 0, ss_inProgressTaskCount.length(), SpannableStringBuilder.SPAN_COMPOSING);
        // The builder starts from the spanned string and keeps its colour span, so text appended
        // afterwards extends past the coloured range.
        SpannableStringBuilder ssb_inProgressTaskCount = new SpannableStringBuilder(ss_inProgressTaskCount);
        ssb_inProgressTaskCount.append(" ").append(getContext().getString(R.string.fragment_entire_card_task_present_condition_textview_format));
        textView_inProgress.setText(ssb_inProgressTaskCount);

        int doneTaskCount = taskPresentCondition.getDoneTaskCount();
        SpannableString ss_doneTaskCount = new SpannableString(String.valueOf(doneTaskCount));
        ss_doneTaskCount.setSpan(new ForegroundColorSpan(completeColor), 0, ss_doneTaskCount.length(), SpannableStringBuilder.SPAN_COMPOSING);
        SpannableStringBuilder ssb_doneTaskCount = new SpannableStringBuilder(ss_doneTaskCount);
        ssb_doneTaskCount.append(" ").append(getContext().getString(R.string.fragment_entire_card_task_present_condition_textview_format));
        textView_done.setText(ssb_doneTaskCount);

        int expiredTaskCount = taskPresentCondition.getExpiredTaskCount();
        SpannableString ss_expiredTaskCount = new SpannableString(String.valueOf(expiredTaskCount));
        ss_expiredTaskCount.setSpan(new ForegroundColorSpan(expiredColor), 0, ss_expiredTaskCount.length(), SpannableStringBuilder.SPAN_COMPOSING);
        SpannableStringBuilder ssb_expiredTaskCount = new SpannableStringBuilder(ss_expiredTaskCount);
        ssb_expiredTaskCount.append(" ").append(getContext().getString(R.string.fragment_entire_card_task_present_condition_textview_format));
        textView_expired.setText(ssb_expiredTaskCount);

        int beforeStartingTaskCount = taskPresentCondition.getBeforeStratingTaskCount();
        // Unlike the other three labels, this one gets no colour span, and its count is formatted
        // with String.format using the default locale's digits.
        textView_beforeStrarting.setText(String.format("%d %s", beforeStartingTaskCount, getContext().getString(R.string.fragment_entire_card_task_present_condition_textview_format)));
    }

}
