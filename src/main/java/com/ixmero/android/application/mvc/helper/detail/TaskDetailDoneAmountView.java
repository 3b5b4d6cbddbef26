/*
 * Shows a day's progress for a task in one of two modes: a pie chart with a done/total amount for
 * counting tasks, or a check image with a cancel/complete label for check tasks. The setters
 * choose the mode through togglePieChartOrCheckButton and then fill in the texts. Taps reach
 * onDayCheckToggle and onEditDoneAmountClick through click listeners attached by
 * TaskDetailDoneAmountView_. That subclass also binds every view field, so the setters need that
 * binding to have happened first.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.PieChartView;

public class TaskDetailDoneAmountView extends LinearLayout {
    PieChartView pieChartView_todayProgress;
    ImageView imageView_check;
    TextView textView_doneAmount;
    TextView textView_expectAmount;
    TextView textView_editDoneAmount;
    TextView textView_editCheck;

    OnDayCheckToggleListener dayCheckToggleListener;
    OnEditDoneAmountClickListener doneAmountClickListener;

    public TaskDetailDoneAmountView(Context context) {
        super(context);
    }

    public TaskDetailDoneAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //region api setter, getter
    public void setEditEnabled(boolean enabled) {
        // INVISIBLE rather than GONE keeps the edit label's space in the layout when editing is
        // disabled.
        textView_editDoneAmount.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public void setOnDayCheckToggleListener(OnDayCheckToggleListener listener) {
        this.dayCheckToggleListener = listener;
    }

    public void setOnEditDoneAmountClickListener(OnEditDoneAmountClickListener listener) {
        this.doneAmountClickListener = listener;
    }
    //endregion

    //region set action
    public void setCheck(boolean isChecked, String broadCastCheckLabelMsg) {
        // Check mode swaps the amount edit label for the check edit label. setDoneAmount and
        // setDoneRangeAmount do not switch these back.
        textView_editDoneAmount.setVisibility(GONE);
        textView_editCheck.setVisibility(VISIBLE);
        textView_editCheck.setText(getContext().getResources().getString(isChecked ? R.string.label_cancel : R.string.label_complete));
        textView_editCheck.setTextColor(getContext().getResources().getColor(R.color.ixmero_new_dark_gray));

        togglePieChartOrCheckButton(false);

        imageView_check.setSelected(isChecked);
        textView_doneAmount.setText(broadCastCheckLabelMsg);

        // The expected amount is hidden whenever the done amount text is showing.
        if (textView_doneAmount.getVisibility() == VISIBLE) {
            textView_expectAmount.setVisibility(GONE);
        }
    }

    public void setDoneAmount(float achievementRate, int doneValue, int totalLearningAmount, String expectedAmountText) {
        togglePieChartOrCheckButton(true);

        pieChartView_todayProgress.setProgress(achievementRate);
        pieChartView_todayProgress.setText(getAchievementRateText(achievementRate));
        textView_doneAmount.setText(getDoneAmountText(doneValue, totalLearningAmount, expectedAmountText));

        if (textView_doneAmount.getVisibility() == VISIBLE) {
            textView_expectAmount.setVisibility(GONE);
        }
    }

    public void setDoneRangeAmount(float achievementRate, int doneValue, int rangeMin, int rangeMax, int totalLearningAmount, String expectedAmountText) {
        togglePieChartOrCheckButton(true);

        pieChartView_todayProgress.setProgress(achievementRate);
        pieChartView_todayProgress.setText(getAchievementRateText(achievementRate));
        textView_doneAmount.setText(getDoneAmountText(doneValue, totalLearningAmount, expectedAmountText));

        // With a total of zero the range is hidden. Otherwise it is shown only when the done
        // amount text is not visible. Its text is updated in every case; for example, min 5 and
        // max 8 gives "5 - 8".
        if (totalLearningAmount == 0) {
            textView_expectAmount.setVisibility(GONE);
        } else if (textView_doneAmount.getVisibility() != VISIBLE) {
            textView_expectAmount.setVisibility(VISIBLE);
        }
        textView_expectAmount.setText(getRangeAmountText(rangeMin, rangeMax));
    }
    //endregion

    //region draw views
    private void togglePieChartOrCheckButton(boolean isCountingTask) {
        if (isCountingTask) {
            // Visibility is written only when it would change, for both the pie chart and the
            // check image.
            if (pieChartView_todayProgress.getVisibility() != VISIBLE) {
                pieChartView_todayProgress.setVisibility(VISIBLE);
            }
            if (imageView_check.getVisibility() == VISIBLE) {
                imageView_check.setVisibility(GONE);
            }
        } else {
            if (imageView_check.getVisibility() != VISIBLE) {
                imageView_check.setVisibility(VISIBLE);
            }
            if (pieChartView_todayProgress.getVisibility() == VISIBLE) {
                pieChartView_todayProgress.setVisibility(GONE);
            }
        }
    }

    private String getAchievementRateText(float rate) {
        // Rates below 1 are truncated to a whole percent, so 0.456 gives 45%. Any rate of 1 or
        // more shows 100%.
        return rate < 1 ? String.valueOf((int) (rate * 100))+"%" : "100%";
    }

    private String getDoneAmountText(int doneVallue, int totalLearningAmount, String amountLabel) {
        // For example, 3, 10 and a label of "pages" give "3 / 10 pages".
        return doneVallue + " / " + totalLearningAmount + " " + amountLabel;
    }

    private String getRangeAmountText(int min, int max) {
        return min + " - " + max;
    }
    //endregion

    //region events
    void onDayCheckToggle() {
        // The selection is flipped first and the new state is then reported, so the listener gets
        // true when the day has just been checked.
        imageView_check.setSelected(!imageView_check.isSelected());
        if (dayCheckToggleListener != null) {
            dayCheckToggleListener.onDayCheckToggle(imageView_check.isSelected());
        }
    }

    void onEditDoneAmountClick() {
        if (doneAmountClickListener != null) {
            doneAmountClickListener.onEditDoneAmountClick();
        }
    }
    //endregion

    //region listeners
    public interface OnDayCheckToggleListener {
        public void onDayCheckToggle(boolean checked);
    }
    public interface OnEditDoneAmountClickListener {
        public void onEditDoneAmountClick();
    }
    //endregion
}
