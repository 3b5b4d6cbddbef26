/*
 * Holds a flat snapshot of one task and its current day for a list row, so the row view can be
 * drawn without touching the task model again. The Task constructor copies the values once, and
 * later changes to the task are not reflected. The no-argument constructor plus setters builds
 * rows by hand, such as an expired-tasks row marked with expiredItem and expiredTitle.
 * TaskItemView.refreshView reads these fields to pick a layout.
 */
package com.ixmero.android.application.mvc.helper.main;

import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;

public class TaskItemData extends ItemData {

	/**
	 * Title shown only when expiredItem is true; the Task constructor never sets it.
	 */
	private String expiredTitle;
	/**
	 * When true, TaskItemView draws the row as the expired-tasks entry and ignores the task state
	 * and type.
	 */
	private boolean expiredItem;

	/**
	 * -1 means no category label; TaskItemView.setCategoryLabel hides the colour strip for this
	 * value.
	 */
	private int categoryColor = -1;
	private long taskId;
	private long taskServerId;
	private TaskType type;
	private TaskState taskState;
	private String taskName;
	private String unit;
	private DayState dayState;
	private int expectSecond;
	private int doneSecond;
	private int expectAmount;
	private int doneAmount;
	/**
	 * Start and end points are filled only for range_by_time and range_by_amount tasks and stay 0
	 * otherwise.
	 */
	private int dayStartPoint;
	private int dayEndPoint;

	private boolean done;



	public int getCategoryColor() {
		return categoryColor;
	}

	public int getDayEndPoint() {
		return dayEndPoint;
	}

	public int getDayStartPoint() {
		return dayStartPoint;
	}

	public DayState getDayState() {
		return dayState;
	}

	public int getDoneAmount() {
		return doneAmount;
	}

	public int getDoneSecond() {
		return doneSecond;
	}

	public int getExpectAmount() {
		return expectAmount;
	}

	public int getExpectSecond() {
		return expectSecond;
	}

	public String getExpiredTitle() {
		return expiredTitle;
	}

	public long getTaskId() {
		return taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public long getTaskServerId() {
		return taskServerId;
	}

	public TaskState getTaskState() {
		return taskState;
	}

	public TaskType getType() {
		return type;
	}

	public String getUnit() {
		return unit;
	}

	public boolean isDone() {
		return done;
	}

	public boolean isExpiredItem() {
		return expiredItem;
	}

	public void setCategoryColor(int categoryColor) {
		this.categoryColor = categoryColor;
	}

	public void setDayEndPoint(int dayEndPoint) {
		this.dayEndPoint = dayEndPoint;
	}

	public void setDayStartPoint(int dayStartPoint) {
		this.dayStartPoint = dayStartPoint;
	}

	public void setDayState(DayState dayState) {
		this.dayState = dayState;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void setDoneAmount(int doneAmount) {
		this.doneAmount = doneAmount;
	}

	public void setDoneSecond(int doneSecond) {
		this.doneSecond = doneSecond;
	}

	public void setExpectAmount(int expectAmount) {
		this.expectAmount = expectAmount;
	}

	public void setExpectSecond(int expectSecond) {
		this.expectSecond = expectSecond;
	}

	public void setExpiredItem(boolean expiredItem) {
		this.expiredItem = expiredItem;
	}

	public void setExpiredTitle(String expiredTitle) {
		this.expiredTitle = expiredTitle;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTaskServerId(long taskServerId) {
		this.taskServerId = taskServerId;
	}

	public void setTaskState(TaskState taskState) {
		this.taskState = taskState;
	}

	public void setType(TaskType type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public TaskItemData(Task task){

		Category category = task.getCategory();
		// An archived category is treated like a missing one, so its colour is not shown; the
		// colour value is narrowed to int by the cast.
		this.categoryColor = category == null || category.getArchived() ? -1 : (int) category.getColor();
		this.taskId = task.getId();
		this.taskServerId = task.getNotNullServerId();
		this.type = task.getType();
		this.taskState = task.getState();
		this.taskName = task.getName();
		this.unit = task.getUnit();

		// Every per-day field comes from today's Day; without one, the counts stay 0, done stays
		// false and the day is marked OffDay.
		Day today = task.getToday();
		if (today != null){
			this.dayState = today.getState();
			this.expectSecond = today.getExpectSecond();
			this.doneSecond = today.getDoneSecond();
			this.expectAmount = today.getExpectAmount();
			this.doneAmount = today.getDoneAmount();
			this.done = today.getDone();

			// Only range-typed tasks carry a start and end point, which TaskItemView appends to
			// the amount text.
			if (TaskType.range_by_time == type || TaskType.range_by_amount == type){
				this.dayStartPoint = today.getStartPoint();
				this.dayEndPoint = today.getEndPoint();
			}

		} else {
			this.dayState = DayState.OffDay;
		}
	}

	public TaskItemData() {
		
	}
}
