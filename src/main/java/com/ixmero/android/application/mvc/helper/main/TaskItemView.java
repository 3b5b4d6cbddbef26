/*
 * Draws one task row in the task list and sends its clicks to a Listener. refreshView chooses a
 * drawing path: the expired-item flag comes first, then the task state (BeforeStarting, Completed,
 * OffDay), and otherwise the task type picks the time, check or amount style. Each path sets the
 * background, the category strip, the stopwatch button and play icon, the pie chart, the title and
 * the subtitle. Rows are reused, so each path sets the views it relies on itself. The colours are
 * resolved once in bindViews and shared by all paths.
 */
package com.ixmero.android.application.mvc.helper.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.mvc.helper.main.index.PlayIconView;

/**
 * Listener receives row click, row long click, stopwatch click and the plan-finish header click;
 * the adapter wires the header click to the same listener.
 */
public class TaskItemView extends RecyclerItemView<TaskItemData>{
	public interface Listener {
		void onItemClick(TaskItemData data);
		boolean onItemLongClick(TaskItemData data);
		void onStopwatchClick(TaskItemData data);
		void onPlanFinishConfirmationHeaderClick();
	}

	private LinearLayout linearLayout_container;
	private View view_categoryColor;
	private FrameLayout frameLayout_startStopwatch;
	private PlayIconView playIconView;
	private PieChartView pieChartView;
	private TextView textView_title;
	private TextView textView_subTitle;
	/**
	 * Opaque light grey used for text on the coloured (green or red) backgrounds.
	 */
	private int textWhiteColor = 0xfff2f2f2;
	private Listener listener;
	private int textTitleColor;
	private int textContentColor;

	public TaskItemView(Context context, ViewGroup rootView) {
		super(context, rootView, R.layout.view_task_index_item);
		bindViews();
	}


	@TargetApi(23)
	private void bindViews() {
		linearLayout_container = (LinearLayout) findViewById(R.id.linearLayout_container);
		// Click handlers read getData() when the click happens, so a recycled row reports the task
		// it currently shows.
		linearLayout_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TaskItemView.this.listener != null) {
					TaskItemView.this.listener.onItemClick(getData());
				}
			}
		});
		linearLayout_container.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (TaskItemView.this.listener != null) {
					return TaskItemView.this.listener.onItemLongClick(getData());
				}
				// Without a listener the long click is reported as not consumed.
				return false;
			}
		});

		view_categoryColor = findViewById(R.id.view_categoryColor);

		frameLayout_startStopwatch = (FrameLayout) findViewById(R.id.frameLayout_startStopwatch);
		frameLayout_startStopwatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TaskItemView.this.listener != null) {
					TaskItemView.this.listener.onStopwatchClick(getData());
				}
			}
		});

		playIconView = (PlayIconView) findViewById(R.id.playIconView);
		pieChartView = (PieChartView) findViewById(R.id.pieChartView);
		textView_title = (TextView) findViewById(R.id.textView_titleAndNumOfDay);
		// Selecting the text views lets a marquee scroll work, if the layout enables it, on titles
		// too long to fit.
		textView_title.setSelected(true);
		textView_subTitle = (TextView) findViewById(R.id.textView_leftAmount);
		textView_subTitle.setSelected(true);

		// Context.getColor exists from API 23 on; the Resources.getColor path serves older levels.
		if (23 < Build.VERSION.SDK_INT ){
			textTitleColor = getContext().getColor(R.color.text_title);
			textContentColor = getContext().getColor(R.color.text_content);
		} else {
			Resources resources = getContext().getResources();
			textTitleColor = resources.getColor(R.color.text_title);
			textContentColor = resources.getColor(R.color.text_content);
		}

	}

	/**
	 * Builds "done / expected unit" and also sets the row background to match the day state.
	 * Example: done 3, expected 10, unit "pages", range 1 to 5, in progress gives "3 / 10 pages 1
	 * - 5" with the range shrunk to 0.618 size. On other day states the whole text is white on
	 * green and no range is appended.
	 */
	private SpannableStringBuilder getAmountString(int doneAmount, int expectAmount, String unit, int startPoint, int endPoint, TaskType taskType, DayState dayState) {

		SpannableString strDoneAmount = new SpannableString(String.valueOf(doneAmount));
		SpannableString strDivide = new SpannableString(" / ");
		SpannableString strExpectAmount = new SpannableString(String.valueOf(expectAmount));
		SpannableString strUnit = new SpannableString(unit);
		SpannableString strRangeString = null;
		if (DayState.InProgress == dayState) {
			linearLayout_container.setBackgroundResource(R.drawable.selector_background_white);
			strDoneAmount.setSpan(new ForegroundColorSpan(textTitleColor), 0, strDoneAmount.length(), 256);
			strExpectAmount.setSpan(new ForegroundColorSpan(textTitleColor), 0, strExpectAmount.length(), 256);

			if (TaskType.range_by_time == taskType || TaskType.range_by_amount == taskType) {
				strRangeString = new SpannableString(String.format(" %d - %d", startPoint, endPoint));
				strRangeString.setSpan(new RelativeSizeSpan(0.618f), 0, strRangeString.length(), 256);
			}
		} else {
			linearLayout_container.setBackgroundResource(R.drawable.selector_background_green);
			strDoneAmount.setSpan(new ForegroundColorSpan(textWhiteColor), 0, strDoneAmount.length(), 256);
			strDivide.setSpan(new ForegroundColorSpan(textWhiteColor), 0, strDivide.length(), 256);
			strUnit.setSpan(new ForegroundColorSpan(textWhiteColor), 0, strUnit.length(), 256);
			strExpectAmount.setSpan(new ForegroundColorSpan(textWhiteColor), 0, strExpectAmount.length(), 256);
		}

		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(strDoneAmount).append(strDivide).append(strExpectAmount).append(" ").append(strUnit);
		if (strRangeString != null) {
			builder.append(strRangeString);
		}
		return builder;
	}

	private String getNameDoneTimeString(String taskName, int doneSecond) {
		final StringBuilder sb = new StringBuilder();
		sb.append(taskName);
		// Time is appended only when some time was logged. Example: 3725 seconds gives hour 1,
		// minute (3725 - 3600) / 60 = 2, second 5, so "Name | 01:02:05".
		if(0 < doneSecond){
			int hour = doneSecond / 3600;
			int minute = (doneSecond - hour * 3600) / 60;
			int second = doneSecond % 60;

			sb.append(String.format(" | %02d:%02d:%02d", hour, minute, second));
		}
		return sb.toString();
	}

	private void setBeforeStartingTask(TaskItemData taskItemData) {
		linearLayout_container.setBackgroundResource(R.drawable.selector_background_gray);
		setCategoryLabel(taskItemData.getCategoryColor());
		// The stopwatch area is disabled and the play icon hidden, so a task that has not started
		// cannot be timed.
		frameLayout_startStopwatch.setEnabled(false);
		playIconView.setVisibility(View.GONE);

		pieChartView.setEnabled(false);
		pieChartView.setText("%");


		textView_title.setVisibility(View.VISIBLE);
		textView_title.setText(taskItemData.getTaskName());
		textView_title.setTextColor(textContentColor);

		SpannableString subTitle = new SpannableString(getContext().getString(R.string.message_task_before_start));
		subTitle.setSpan(new ForegroundColorSpan(textContentColor), 0, subTitle.length(), 256);
		textView_subTitle.setText(subTitle);

	}

	private void setCategoryLabel(int color) {
		if (-1 != color) {
			view_categoryColor.setVisibility(View.VISIBLE);
			view_categoryColor.setBackgroundColor(color);
		} else {
			view_categoryColor.setVisibility(View.INVISIBLE);
		}
	}

	private void setCompletedTask(TaskItemData taskItemData) {
		linearLayout_container.setBackgroundResource(R.drawable.selector_background_gray);
		setCategoryLabel(taskItemData.getCategoryColor());
		frameLayout_startStopwatch.setEnabled(false);
		playIconView.setVisibility(View.GONE);

		pieChartView.setEnabled(false);
		pieChartView.setText("100%");


		textView_title.setVisibility(View.VISIBLE);
		textView_title.setText(taskItemData.getTaskName());
		textView_title.setTextColor(textContentColor);

		SpannableString subTitle = new SpannableString(getContext().getString(R.string.label_task_completed));
		subTitle.setSpan(new ForegroundColorSpan(textContentColor), 0, subTitle.length(), 256);
		textView_subTitle.setText(subTitle);

	}

	/**
	 * The expired row always hides the category strip and uses the hand-set expired title, not the
	 * task name.
	 */
	private void setExpiredTask(TaskItemData taskItemData) {
		linearLayout_container.setBackgroundResource(R.drawable.selector_background_red);
		view_categoryColor.setVisibility(View.INVISIBLE);
		frameLayout_startStopwatch.setEnabled(false);
		playIconView.setVisibility(View.GONE);

		// The chart is filled fully to mark the expired row.
		pieChartView.setProgress(1.0f);
		pieChartView.setText("%");

		textView_title.setVisibility(View.VISIBLE);
		textView_title.setText(taskItemData.getExpiredTitle());
		textView_title.setTextColor(textWhiteColor);

		SpannableString subTitle = new SpannableString(getContext().getString(R.string.label_show_expired_tasks));
		subTitle.setSpan(new ForegroundColorSpan(textWhiteColor), 0, subTitle.length(), 256);
		textView_subTitle.setText(subTitle);

	}

	/**
	 * Used for daily and every type that is not time or check; the chart and subtitle both compare
	 * done with expected amount.
	 */
	private void setInProgressAmountTask(TaskItemData taskItemData) {
		DayState dayState = taskItemData.getDayState();
		int expectOrInitAmount = taskItemData.getExpectAmount();
		int doneAmount = taskItemData.getDoneAmount();


		setCategoryLabel(taskItemData.getCategoryColor());
		frameLayout_startStopwatch.setEnabled(true);
		playIconView.setVisibility(View.VISIBLE);
		setProgressChart(doneAmount, expectOrInitAmount);

		textView_title.setText(getNameDoneTimeString(taskItemData.getTaskName(), taskItemData.getDoneSecond()));
		textView_title.setVisibility(View.VISIBLE);

		// The background set here is set again inside getAmountString for the same day state.
		if (DayState.InProgress == dayState) {
			linearLayout_container.setBackgroundResource(R.drawable.selector_background_white);
			textView_title.setTextColor(textTitleColor);
		} else {
			linearLayout_container.setBackgroundResource(R.drawable.selector_background_green);
			textView_title.setTextColor(textWhiteColor);
		}

		textView_subTitle.setText(getAmountString(doneAmount, expectOrInitAmount, taskItemData.getUnit(), taskItemData.getDayStartPoint(), taskItemData.getDayEndPoint(), taskItemData.getType(), dayState));
	}

	private void setInProgressCheckTask(TaskItemData taskItemData) {
		setCategoryLabel(taskItemData.getCategoryColor());
		frameLayout_startStopwatch.setEnabled(true);
		playIconView.setVisibility(View.VISIBLE);

		// Check tasks hide the title and show the task name as the subtitle instead.
		textView_title.setVisibility(View.GONE);

		SpannableString subTitle = new SpannableString(taskItemData.getTaskName());

		// A check task has no partial progress: the chart is either empty or full, with no
		// percentage text.
		if (taskItemData.isDone()) {
			pieChartView.setProgress(1.0f);
			pieChartView.setText("");
			pieChartView.setEnabled(true);
			linearLayout_container.setBackgroundResource(R.drawable.selector_background_green);

			subTitle.setSpan(new ForegroundColorSpan(textWhiteColor), 0, subTitle.length(), 256);
		} else {

			pieChartView.setProgress(0.0f);
			pieChartView.setText("");
			pieChartView.setEnabled(true);

			linearLayout_container.setBackgroundResource(R.drawable.selector_background_white);

			subTitle.setSpan(new ForegroundColorSpan(textTitleColor), 0, subTitle.length(), 256);
		}

		textView_subTitle.setText(subTitle);

	}

	private void setInProgressTimeTask(TaskItemData taskItemData) {
		DayState dayState = taskItemData.getDayState();
		int expectSecond = taskItemData.getExpectSecond();
		int doneSecond = taskItemData.getDoneSecond();

		// Example: 3725 seconds splits into 1 h, 2 min, 5 s; the expected time is split the same
		// way.
		int hour_done = doneSecond / 3600;
		int min_done = (doneSecond % 3600) / 60;
		int sec_done = doneSecond % 60;
		int hour_expect = expectSecond / 3600;
		int min_expect = (expectSecond % 3600) / 60;
		int sec_expect = expectSecond % 60;

		setCategoryLabel(taskItemData.getCategoryColor());
		frameLayout_startStopwatch.setEnabled(true);
		playIconView.setVisibility(View.VISIBLE);
		setProgressChart(doneSecond, expectSecond);

		String strDoneTime = getContext().getString(R.string.format_hour_minute_second_colon, hour_done, min_done, sec_done);
		String strExpectTime = getContext().getString(R.string.format_hour_minute_second_colon, hour_expect, min_expect, sec_expect);

		// Done and expected times share one string so a single colour span covers both.
		SpannableString subTitle = new SpannableString(strDoneTime + " " + strExpectTime);
		if (DayState.InProgress == dayState) {
			textView_title.setTextColor(textTitleColor);
			linearLayout_container.setBackgroundResource(R.drawable.selector_background_white);
			subTitle.setSpan(new ForegroundColorSpan(textTitleColor), 0, subTitle.length(), 256);
		} else {
			textView_title.setTextColor(textWhiteColor);
			linearLayout_container.setBackgroundResource(R.drawable.selector_background_green);
			subTitle.setSpan(new ForegroundColorSpan(textWhiteColor), 0, subTitle.length(), 256);
		}

		// Shrinks everything after the done time, that is the separating space and the expected
		// time, to 0.64 size.
		subTitle.setSpan(new RelativeSizeSpan(0.64f), strDoneTime.length(), subTitle.length(), 256);

		textView_title.setVisibility(View.VISIBLE);
		textView_title.setText(taskItemData.getTaskName());
		textView_subTitle.setText(subTitle);
	}

	private void setOffDayTask(TaskItemData taskItemData, TaskType taskType) {
		linearLayout_container.setBackgroundResource(R.drawable.selector_background_gray);
		setCategoryLabel(taskItemData.getCategoryColor());
		frameLayout_startStopwatch.setEnabled(false);
		pieChartView.setEnabled(false);

		// Check tasks keep the play icon visible on an off day; other types hide it and show a
		// bare "%".
		if (taskType == TaskType.check) {
			playIconView.setVisibility(View.VISIBLE);
			pieChartView.setText("");
		}else {
			playIconView.setVisibility(View.GONE);
			pieChartView.setText("%");
		}

		textView_title.setVisibility(View.VISIBLE);
		textView_title.setText(taskItemData.getTaskName());
		textView_title.setTextColor(textContentColor);

		// TODO : offDay 진행률표시 해야할까?

		SpannableString subTitle = new SpannableString(getContext().getString(R.string.message_today_is_off_day));
		subTitle.setSpan(new ForegroundColorSpan(textContentColor), 0, subTitle.length(), 256);
		textView_subTitle.setText(subTitle);

	}

	/**
	 * Puts the done/expected ratio on the chart. With expect 0 and done 0 the chart is empty and
	 * disabled; with expect 0 and done above 0 it is full at "100%". Otherwise done 30 and expect
	 * 40 gives 30 / 40 * 100 = 75, shown as "75%"; the value is truncated by the int cast and can
	 * go past 100 when done exceeds expect.
	 */
	private void setProgressChart(int done, int expect) {

		if (expect == 0) {
			if (done == 0) {
				pieChartView.setProgress(0.0f);
				pieChartView.setText("%");
				pieChartView.setEnabled(false);
			} else {
				pieChartView.setProgress(1.0f);
				pieChartView.setText(String.valueOf(100) + "%");
				pieChartView.setEnabled(true);
			}

		} else {
			pieChartView.setProgress((float) done, (float) expect);
			pieChartView.setText((int) ((float) done / (float) expect * 100.0f) + "%");
			pieChartView.setEnabled(true);
		}

	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	protected void refreshView(TaskItemData data) {

		// The expired flag wins over any task state or type.
		if(data.isExpiredItem()){
			setExpiredTask(data);
		} else {
			TaskType taskType = data.getType();
			TaskState taskState = data.getTaskState();

			if (TaskState.BeforeStarting == taskState) {
				setBeforeStartingTask(data);
			} else if (TaskState.Completed == taskState) {
				setCompletedTask(data);
			} else if (TaskState.OffDay == taskState) {
				setOffDayTask(data, taskType);
			} else {
				if (TaskType.time == taskType) {
					setInProgressTimeTask(data);
				} else if (TaskType.check == taskType) {
					setInProgressCheckTask(data);
				} else if (TaskType.daily == taskType) {
					setInProgressAmountTask(data);
				} else {
					setInProgressAmountTask(data);
				}
			}
		}

	}
}
