/*
 * Shows one task's progress: total amount and period rates, today's amount and time, seven-day bar
 * series and day-by-day trend series from the start date. onAttach opens a Realm, onCreateView
 * restores the task id, loads the task through that Realm and fills every section, then registers
 * on the Otto bus so a RefreshViewEvent from another sender repeats the load and fill. Non-time
 * tasks get the amount sections; time tasks switch the layout to time mode, and the time sections
 * run for both. The totals and trend sections go through AsyncProcessor, whose process step opens
 * its own Realm and queries the task again by id, while the weekly and today sections read the
 * fragment's live task directly.
 */
package com.ixmero.application.mvc.controller.activity.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixnovik.framework.util.DateCounter;
import com.ixnovik.framework.widget.chart.SeriesValueFormatter;
import com.ixnovik.framework.widget.chart.model.Series;
import com.ixnovik.framework.widget.chart.model.TotalAndPartSeries;
import com.ixnovik.framework.widget.fadingactionbar.Utils;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.Week;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.application.mvc.view.detail.TaskProgressRateFragmentLayout;
import com.ixmero.application.mvc.view.detail.TaskProgressRateFragmentLayoutListener;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;

/**
 *
 * 목표 상세 페이지 프래그먼트
 * | 전체 이룬양 | 전체 기간
 * | 일 평균 이룬양 그래프
 * | 주간 일일 이룬양 그래프
 * @see com.ixnovik.framework.otto.OttoUtil
 */
public class TaskProgressRateFragment extends BaseFragment implements TaskProgressRateFragmentLayoutListener {

	private TaskProgressRateFragmentLayout fragmentLayout;
	/**
	 * Opened in onAttach and closed in onDetach; task is read from this Realm, so it is usable
	 * only between those two calls.
	 */
	private Realm realm;
	private Task task;
	/**
	 * Set through setTaskId or restored from the saved bundle; stays 0 if neither happened, and
	 * the query then looks up id 0.
	 */
	private long taskId;

	/**
	 * Carries the two whole-period rates from the processor step to its listener.
	 */
	private static class TaskProgressRateData {
		private float amountRate;
		private float totalPeriodRate;
	}

	/**
	 * A trend series plus the integer average over the days that were counted.
	 */
	private static class TrendRateData {
		private Series series;
		private int averageOfSize;
	}

	/**
	 * Weekly series holding a done and an expected value per day, plus the average of the counted
	 * days.
	 */
	private static class WeeklyData {
		private TotalAndPartSeries series;
		private int averageOfSize;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Opened here so it exists before onCreateView calls loadTask.
		realm = IxmeroRealm.get().ixmero();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentLayout = new TaskProgressRateFragmentLayout(this, this, inflater, container);
		// A saved id replaces whatever setTaskId stored, so a recreated fragment shows the same
		// task.
		if(null != savedInstanceState) {
			taskId = savedInstanceState.getLong(KEY_TASK_ID);
		}
		loadTask();
		setTaskToView();
		// Registered after the first fill and unregistered in onDestroyView, so events arrive only
		// while a view exists.
		OttoUtil.getInstance().register(this);
		return fragmentLayout.getRootView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		OttoUtil.getInstance().unregister(this);
	}

	@Override
	public void onDetach() {
		realm.close();
		super.onDetach();
	}

	@Subscribe
	public void onRefreshViewEvent(RefreshViewEvent event) {
		// Compares the sender by identity and skips events this fragment posted itself.
		if(this != event.getFrom()) {
			loadTask();
			setTaskToView();
		}
	}

	private void setTaskToView(){
		// Every section reads task.getTaskDates().first(), so nothing is drawn unless the task
		// exists and has at least one TaskDate.
		if(isAdded() && null != task && !task.getTaskDates().isEmpty()) {
			if(TaskType.time != task.getType()) {
				setTotalProgressRate();
				setTodayProgressRate();
				setWeeklyAmountRate();
				setTrendAmountRate();
			} else {
				fragmentLayout.setTimeTaskMode();
			}
			setWeeklyTimeRate();
			setTrendTimeRate();
		}
	}

	private void setTodayProgressRate(){
		// Only the first TaskDate is used here and in every other section.
		TaskDate taskDate = task.getTaskDates().first();
		int today = DateUtil.getIntTodayDate();
		Day day = taskDate.getDay(today);
		// No Day record for today is shown as zero amounts and time with the OffDay state.
		if(null == day) {
			fragmentLayout.setTodayAmount(0, 0, task.getUnit(), 0f, DayState.OffDay);
			fragmentLayout.setTodayTime(0, 0);
		} else {
			int doneAmount = day.getDoneAmount();
			int expectAmount = day.getExpectAmount();
			float rate = day.getAchievementRate();
			fragmentLayout.setTodayAmount(doneAmount, expectAmount, task.getUnit(), rate, day.getState());

			int expectMinute;
			if (!task.getType().isTodoType() && null != taskDate.getWeek()) {
				expectMinute = Utils.toInts(taskDate.getWeek().getArray())[DateUtil.judgeDayOfWeek(day.getDate()) - 1];
			} else {
				expectMinute = day.getExpectSecond() / 60; // sec -> min
			}

			// Done time is passed in seconds and expected time in minutes.
			fragmentLayout.setTodayTime(day.getDoneSecond(), expectMinute);
		}
	}

	private void setTotalProgressRate(){
		// Passes the id rather than the live Task; process opens its own Realm, re-queries, and
		// closes it before returning plain floats.
		AsyncProcessor.newProcessor(task.getId(), new AsyncProcessor.Processor<Long, TaskProgressRateData>() {

			@Override
			public TaskProgressRateData process(Long taskId) {
				Realm realm = IxmeroRealm.get().ixmero();
				Task task = realm.where(Task.class).equalTo("id", taskId).findFirst();
				TaskProgressRateData data = new TaskProgressRateData();
				TaskDate taskDate = task.getTaskDates().first();
				data.amountRate = taskDate.getAmountProgress();
				// Any exception from the period calculation is shown as a rate of 0.
				try {
					data.totalPeriodRate = taskDate.getPeriodProgress();
				} catch (Exception e) {
					data.totalPeriodRate = 0f;
				}
				realm.close();
				return data;
			}
		}).setListener(new AsyncProcessor.Listener<TaskProgressRateData>() {
			@Override
			public void onProcessed(TaskProgressRateData data) {
				fragmentLayout.setTotalAmountRate(data.amountRate);
				fragmentLayout.setTotalPeriodRate(data.totalPeriodRate);
			}
		}).process();
	}

	private void setTrendAmountRate(){
		// Read before the processor starts; the placeholder is filled with the 1-based day
		// position.
		final String xAxisFormat = getString(R.string.format_days);
		AsyncProcessor.newProcessor(task.getId(), new AsyncProcessor.Processor<Long, TrendRateData>() {
			@Override
			public TrendRateData process(Long taskId) {
				Realm realm = IxmeroRealm.get().ixmero();
				Task task = realm.where(Task.class).equalTo("id", taskId).findFirst();
				final TaskDate taskDate = task.getTaskDates().first();
				final TrendRateData data = new TrendRateData();
				final Series series = new Series();

				final Calendar calendar = Calendar.getInstance();
				Date startDate = DateUtil.parseDate(taskDate.getStartDate());
				calendar.setTime(startDate);

				int today = DateUtil.getIntTodayDate();
				// Ends at the earlier of today and the end date, relying on the int dates ordering
				// chronologically; if that yields 0, today is used instead.
				int endDateInt = today < taskDate.getNotNullEndDate() ? today : taskDate.getNotNullEndDate();
				if(0 == endDateInt){
					endDateInt = today;
				}
				// Single-element arrays let the anonymous iterator accumulate into locals.
				final int[] averageAmount = {0};
				final float[] size = {0f};

				DateCounter.iterate(taskDate.getStartDate(), endDateInt, new DateCounter.Iterator() {
					@Override
					public void dateAt(int pos, int dateInt) {
						String label = String.format(xAxisFormat, pos + 1);
						int value = 0;
						Day day = taskDate.getDay(dateInt);
						if(null != day) {
							value = day.getDoneAmount();
							// OffDay days are still plotted but left out of the average: done 4, 0
							// (OffDay), 6 gives (4 + 6) / 2 = 5.
							if(DayState.OffDay != day.getState()) {
								averageAmount[0] += value;
								size[0] += 1;
							}
						}
						series.addData(label, value);
					}
				});

				series.setSeriesValueFormatter(new SeriesValueFormatter() {
					@Override
					public String format(float value) {
						return String.valueOf((int)value);
					}
				});

				data.series = series;
				// Float division then truncation; with no counted days this is 0 / 0f, which is
				// NaN and casts to 0.
				data.averageOfSize = (int) (averageAmount[0] / size[0]);
				realm.close();
				return data;
			}
		}).setListener(new AsyncProcessor.Listener<TrendRateData>() {
			@Override
			public void onProcessed(TrendRateData data) {
				// The result arrives through the listener, so the layout is touched only while the
				// fragment is still added; the unit comes from the fragment's own task.
				if(!isAdded()) return;
				fragmentLayout.setTrendAmountRate(data.series, data.averageOfSize, task.getUnit());
			}
		}).process();
	}

	private void setTrendTimeRate(){
		final String xAxisFormat = getString(R.string.format_days);
		AsyncProcessor.newProcessor(task.getId(), new AsyncProcessor.Processor<Long, TrendRateData>() {
			@Override
			public TrendRateData process(Long taskId) {
				// Skips the query once the fragment is no longer added; the listener then receives
				// null and draws nothing.
				if(!isAdded()) return null;
				Realm realm = IxmeroRealm.get().ixmero();
				Task task = realm.where(Task.class).equalTo("id", taskId).findFirst();
				// With no TaskDate the step returns null and the listener draws nothing.
				if(!task.getTaskDates().isEmpty()) {
					final TaskDate taskDate = task.getTaskDates().first();
					final TrendRateData data = new TrendRateData();
					final Series series = new Series();

					final Calendar calendar = Calendar.getInstance();
					Date startDate = DateUtil.parseDate(taskDate.getStartDate());
					calendar.setTime(startDate);

					int today = DateUtil.getIntTodayDate();
					// Time tasks always run to today; other types end at the earlier of today and
					// the end date, with no fallback for 0.
					int endDateInt = TaskType.time == task.getType() ? today : today < taskDate.getNotNullEndDate() ? today : taskDate.getNotNullEndDate();
					final int[] averageTime = {0};
					final float[] size = {0f};

					DateCounter.iterate(taskDate.getStartDate(), endDateInt, new DateCounter.Iterator() {
						@Override
						public void dateAt(int pos, int dateInt) {
							String label = String.format(xAxisFormat, pos + 1);
							int value = 0;
							Day day = taskDate.getDay(dateInt);
							if (null != day) {
								value = day.getDoneSecond();
								// Unlike the amount trend, an OffDay with recorded time still
								// counts: 0 s on an OffDay is skipped, 600 s on an OffDay is
								// averaged in.
								if (DayState.OffDay != day.getState() || day.getDoneSecond() > 0) {
									averageTime[0] += value;
									size[0] += 1;
								}
							}
							series.addData(label, value);
						}
					});

					series.setSeriesValueFormatter(new SeriesValueFormatter() {
						@Override
						public String format(float value) {
							// Seconds become HH:MM with the seconds dropped: 3725 gives 62
							// minutes, shown as 01:02.
							int minutes = (int) value / 60;
							int hours = minutes / 60;
							minutes = minutes % 60;
							return String.format("%02d:%02d", hours, minutes);
						}
					});

					data.series = series;
					data.averageOfSize = (int) (averageTime[0] / size[0]);
					realm.close();
					return data;
				}
				return null;
			}
		}).setListener(new AsyncProcessor.Listener<TrendRateData>() {
			@Override
			public void onProcessed(TrendRateData data) {
				if(null != data){
					fragmentLayout.setTrendTimeRate(data.series, data.averageOfSize);
				}
			}
		}).process();
	}

	/**
	 * Runs synchronously on the fragment's Realm and live task.
	 */
	private void setWeeklyAmountRate(){
		TaskDate taskDate = task.getTaskDates().first();
		WeeklyData data = new WeeklyData();
		TotalAndPartSeries series = new TotalAndPartSeries();

		Calendar pointer = Calendar.getInstance();
		int endDateInt = taskDate.getNotNullEndDate();
		int today = DateUtil.getIntTodayDate();
		// The pointer starts at the earlier of today and the end date, steps back 7 days, and each
		// loop pass adds one day before reading, so the window is the six days before that date
		// plus the date itself.
		pointer.setTime(DateUtil.parseDate(today < endDateInt ? today : endDateInt));
		pointer.add(Calendar.DATE, -7);

		int i = 0;
		int totalAmount = 0;
		float amountDays = 0;
		for(; i < 7; i++) {
			pointer.add(Calendar.DATE, 1);
			int value1 = 0;
			int value2 = 0;
			// The label shows the day of the month.
			String label = String.format(getString(R.string.format_day), pointer.get(Calendar.DATE));
			Day day = taskDate.getDay(DateUtil.formatToInt(pointer.getTime()));
			if(null != day) {
				value1 = day.getDoneAmount();
				value2 = day.getExpectAmount();
				if(DayState.OffDay != day.getState()){
					totalAmount += value1;
					amountDays += 1;
				}
			}
			series.addData(label, value1, value2);
		}
		series.setSeriesValueFormatter(new SeriesValueFormatter() {
			@Override
			public String format(float value) {
				return String.valueOf((int)value);
			}
		});

		data.series = series;
		// If no day in the window is counted, this is 0 / 0f, NaN, which casts to 0.
		data.averageOfSize = (int) (totalAmount / amountDays);
		fragmentLayout.setWeeklyAmountRate(data.series, data.averageOfSize, task.getUnit());
	}

	private void setWeeklyTimeRate(){
		TaskDate taskDate = task.getTaskDates().first();
		WeeklyData data = new WeeklyData();
		TotalAndPartSeries series = new TotalAndPartSeries();

		Calendar pointer = Calendar.getInstance();
		int today = DateUtil.getIntTodayDate();
		// Time tasks end the window on today; other types use the earlier of today and the end
		// date.
		int endDateInt = TaskType.time == task.getType() ? today : taskDate.getNotNullEndDate();
		pointer.setTime(DateUtil.parseDate(today < endDateInt ? today : endDateInt));
		pointer.add(Calendar.DATE, -7);

		Week weekObj = taskDate.getWeek();
		// Without a Week every weekday expects 1 minute, which becomes 60 seconds in the series.
		int[] weekArray = null != weekObj ? Utils.toInts(weekObj.getArray()) : new int[]{1, 1, 1, 1, 1, 1, 1};
		int i = 0;
		int totalTime = 0;
		float timeDays = 0;
		for(; i < 7; i++) {
			pointer.add(Calendar.DATE, 1);
			int value1 = 0;
			int value2 = 0;
			String label = String.format(getString(R.string.format_day), pointer.get(Calendar.DATE));
			Day day = taskDate.getDay(DateUtil.formatToInt(pointer.getTime()));
			if(null != day) {
				value1 = day.getDoneSecond();
				// Minutes are turned into seconds so both bars share the unit of getDoneSecond;
				// days without a Day record plot 0 and 0.
				value2 = weekArray[DateUtil.judgeDayOfWeek(day.getDate()) - 1] * 60; // min -> sec
				if(DayState.OffDay != day.getState() || day.getDoneSecond() > 0) {
					totalTime += day.getDoneSecond();
					timeDays += 1;
				}
			}
			series.addData(label, value1, value2);
		}
		series.setSeriesValueFormatter(new SeriesValueFormatter() {
			@Override
			public String format(float value) {
				int minutes = (int) value / 60;
				int hours = minutes / 60;
				minutes = minutes % 60;
				return String.format("%02d:%02d", hours, minutes);
			}
		});

		data.series = series;
		data.averageOfSize = (int) (totalTime / timeDays);
		fragmentLayout.setWeeklyTimeRate(data.series, data.averageOfSize);
	}


	private void loadTask(){
		// findFirst can return null when no task has this id; setTaskToView checks for that.
		task = realm.where(Task.class).equalTo("id", taskId).findFirst();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the id across recreation so onCreateView can restore it.
		outState.putLong(KEY_TASK_ID, taskId);
	}

	/**
	 * Creates the fragment without arguments; the caller chains setTaskId before the view is
	 * created, since that is the only other source of the id.
	 */
	public static TaskProgressRateFragment newInstance() {
		TaskProgressRateFragment fragment = new TaskProgressRateFragment();
		return fragment;
	}

	public TaskProgressRateFragment setTaskId(long taskId) {
		this.taskId = taskId;
		return this;
	}

	private static final String KEY_TASK_ID = "TaskInfoFragment.KEY_TASK_ID";
}
