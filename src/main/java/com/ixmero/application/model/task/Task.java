/*
 * Describes a task with a target amount, a date range, notification settings, image names stored
 * as JSON text and sync bookkeeping. It belongs to a category through categoryId. Progress is
 * derived on demand through the DAOs: the total comes from the amount and, for daily tasks, from
 * the week's per-weekday targets. The done amount is the sum over the task's days. updateState
 * turns that progress or the end date into state and writes the task back through TaskDAO.
 */
package com.ixmero.application.model.task;

import android.text.TextUtils;
import android.util.SparseArray;

import com.crashlytics.android.Crashlytics;
import com.ixnovik.framework.database.DataObject;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.application.model.category.Category;
import com.ixmero.application.model.category.dao.CategoryDAO;
import com.ixmero.application.model.task.dao.DayDAO;
import com.ixmero.application.model.task.dao.TaskDAO;
import com.ixmero.application.model.task.dao.WeekDAO;
import com.ixmero.application.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Task extends DataObject {

	private long id;
	private long categoryId;
	private long serverId;
	private long serverCategoryId;
	private String name;
	private String unit;
	/**
	 * JSON array text that setImageNames(ArrayList) and getImageNameArray keep in step with
	 * imageNameArray.
	 */
	private String imageNames; 

	private int amountType;
	private int startPoint;
	private int amount;
	private int state;

	/**
	 * Dates are ints accepted by DateUtil.parseDate. For daily tasks they are compared with
	 * DateProvider's int form of today.
	 */
	private int startDate;
	private int endDate;
	private int lastUpdatedDate;

	private boolean notificationMode;
	private String notificationTime;
	
	private int dirtyFlag;
	private long createdAt;
	private long updatedAt;
	private boolean archived;
	
	private ArrayList<String> imageNameArray;
	
	public Task() {
		this.id = -1;
		this.categoryId = -1;
		this.serverId = -1;
		this.serverCategoryId = -1;
		
		this.state = 0;
		this.dirtyFlag = 1;
		
		this.imageNameArray = new ArrayList<String>();
	}
	
	public void setId(long id) {
		this.id = id;
	}
	public long getId() {
		return this.id;
	}

	public long getCategoryId() {
		return this.categoryId;
	}
	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}
	
	public long getServerId() {
		return this.serverId;
	}
	public void setServerId(long serverId) {
		this.serverId = serverId;
	}

	public long getServerCategoryId() {
		return this.serverCategoryId;
	}
	public void setServerCategoryId(long serverCategoryId) {
		this.serverCategoryId = serverCategoryId;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return this.name;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnit() {
		return unit;
	}
	
	public void setImageNames(String imageNames) {
		this.imageNames = imageNames;
	}
	/**
	 * The given names are copied into the internal list and then serialized. Null or an empty list
	 * leaves imageNames as "[]".
	 */
	public void setImageNames(ArrayList<String> imageNameArray) {
		this.imageNameArray.clear();
		if (null != imageNameArray && 0 < imageNameArray.size()) {
			this.imageNameArray.addAll(imageNameArray);
		}

		this.objectToJsonString(this.imageNameArray);
	}
	/**
	 * For example, the names a and b become the text ["a","b"].
	 */
	private void objectToJsonString(ArrayList<String> imageArray) {
		JSONArray jsonArray = new JSONArray();
		for(String image : imageArray) {
			jsonArray.put(image);
		}
		this.imageNames = jsonArray.toString();
	}
	public String getImageNames() {
		return this.imageNames;
	}
	
	public ArrayList<String> getImageNameArray() {
		this.jsonStringToObject(this.imageNames);
		return this.imageNameArray;
	}
	/**
	 * Parsing happens again on each getImageNameArray call. Invalid JSON is logged and leaves the
	 * previous names in the list.
	 */
	private void jsonStringToObject(String imagesJsonString) {
		if (TextUtils.isEmpty(imagesJsonString)) {
			this.imageNameArray.clear();
		} else {
			try {

				JSONArray jsonArray = new JSONArray(imagesJsonString);

				this.imageNameArray.clear();

				int imageCount = jsonArray.length();
				for (int i = 0; i < imageCount; ++i) {
					this.imageNameArray.add(jsonArray.getString(i));
				}
			} catch (JSONException e) {
				Crashlytics.getInstance().core.logException(e);
			}
		}
	}
	
	/**
	 * With AMOUNT_TYPE_DAILY, amount counts per target day, and getTotalAmount multiplies it by
	 * the number of such days.
	 */
	public static final int AMOUNT_TYPE_TOTAL = 0;
	public static final int AMOUNT_TYPE_RANGE = 1;
	public static final int AMOUNT_TYPE_DAILY = 2;
	public int getAmountType() {
		return this.amountType;
	}
	public void setAmountType(int amountType) {
		this.amountType = amountType;
	}

	public int getStartPoint() {
		return this.startPoint;
	}
	public void setStartPoint(int startPoint) {
		this.startPoint = startPoint;
	}
	/**
	 * The end point is inclusive. For example, start 10 with amount 5 gives 14.
	 */
	public int getEndPoint() {
		return this.getStartPoint() + this.getAmount() - 1;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getAmount() {
		return this.amount;
	}
	
	public int getState() {
		return this.state;
	}
	public void setState(int state) {
		this.state = state;
	}

	public void setStartDate(int startDate) {
		this.startDate = startDate;
	}
	public int getStartDate() {
		return startDate;
	}
	
	public void setEndDate(int endDate) {
		this.endDate = endDate;
	}
	public int getEndDate() {
		return endDate;
	}

	public void setLastUpdatedDate(int lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}
	public int getLastUpdatedDate() {
		return this.lastUpdatedDate;
	}
	
	public boolean getNotificationMode() {
		return this.notificationMode;
	}
	public int getNotificationModeByInt() {
		return this.notificationMode ? 1 : 0;
	}
	public void setNotificationMode(boolean mode) {
		this.notificationMode = mode;
	}
	public void setNotificationMode(int mode) {
		this.notificationMode = 1 == mode;
	}
	public String getNotificationTime() {
		return this.notificationTime;
	}
	public void setNotificationTime(String time) {
		this.notificationTime = time;
	}
	/**
	 * Zero-padded "HH:mm", so hour 7 and minute 5 give "07:05".
	 */
	public void setNotificationTime(int hourOfDay, int minute) {
		this.setNotificationTime(String.format("%02d:%02d", hourOfDay, minute));
	}
	
	public int getDirtyFlag() {
		return this.dirtyFlag;
	}
	public boolean isDirty() {
		return 1 == this.dirtyFlag;
	}
	public void setDirtyFlag(int dirtyFlag) {
		this.dirtyFlag = dirtyFlag;
	}
	public void setDirtyFlag(boolean dirty) {
		this.dirtyFlag = dirty ? 1 : 0;
	}
	
	public long getCreatedAt() {
		return this.createdAt;
	}
	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}
	public long getUpdatedAt() {
		return this.updatedAt;
	}
	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}
	
	public boolean isArchived() {
		return this.archived;
	}
	public int isArchivedByInt() {
		return this.archived ? 1 : 0;
	}
	public void setArchived(boolean archived) {
		this.archived = archived;
	}
	public void setArchived(int archived) {
		this.archived = 1 == archived;
	}

	public boolean isSynced() {
		return -1 != this.serverId;
	}
	
	public Category getCategory() {
		return CategoryDAO.getInstance().find(this.categoryId);
	}
	
	public Week getWeek() {
		return WeekDAO.getInstance().findWeekOfTask(this.id);
	}
	
	public List<Day> getDays() {
		return DayDAO.getInstance().findDayListOfTask(this.id);
	}
	
	/**
	 * Map from int date to the task's Day, supplied by DayDAO.
	 */
	public SparseArray<Day> getDayOfDateHash() {
		return DayDAO.getInstance().getDayOfDateFromTask(this.id);
	}
	
	public Day getDay(int date) {
		return this.getDayOfDateHash().get(date);
	}
	
	/**
	 * For non-daily types the total is just amount. For daily tasks, each date in the range counts
	 * when the week sets positive target minutes for its weekday. For example, 7 days with targets
	 * on 5 weekdays and amount 30 gives 150.
	 */
	public int getTotalAmount() {
		int totalAmount = this.amount;
		if (Task.AMOUNT_TYPE_DAILY == this.amountType) {
			// The +1 makes the range inclusive, so equal start and end dates give one day.
			int dayCount = DateUtil.getDiffDayCount(this.startDate, this.endDate) + 1;

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(DateUtil.parseDate(this.startDate));

			int targetDayCount = 0;
			for (int i = 0; i < dayCount; ++i) {
				int dayOfWeek = DateUtil
						.judgeDayOfWeek(calendar.getTime());

				// The week is fetched again on every iteration, and it must exist or this line
				// throws.
				int targetMinute = this.getWeek().getTargetMinutes(dayOfWeek);
				if (0 < targetMinute) {
					targetDayCount++;
				}

				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}

			totalAmount = this.amount * targetDayCount;
		}
		return totalAmount;
	}
	/**
	 * Adds up the done amount of every day the DAO lists for this task. No days gives 0.
	 */
	public int getDoneAmount() {
		int doneAmount = 0;
		List<Day> daysList = this.getDays();
		for (int i = 0; i < daysList.size(); ++i) {
			Day day = daysList.get(i);
			doneAmount += day.getDoneAmount();
		}
		return doneAmount;
	}
	/**
	 * The result goes negative once more is done than the total, for example total 100 and done
	 * 120 gives -20.
	 */
	public int getLeftAmount() {
		return this.getTotalAmount() - this.getDoneAmount();
	}
	
	// state becomes 1 once the end date has passed or the amount is reached, otherwise 0
	public void updateState() {
		// Daily tasks depend only on the date, so state is 0 through the end date and 1 from the
		// next day. Other types compare the done sum with amount: amount 100 and done 100 gives 1.
		if (Task.AMOUNT_TYPE_DAILY == this.amountType) {
			int todayDate = DateProvider.getInstance()
					.getTodayIntDate();

			if (this.endDate < todayDate) {
				this.state = 1;
			} else {
				this.state = 0;
			}
		} else {
			int doneAmount = this.getDoneAmount();

			if (this.amount <= doneAmount) {
				this.state = 1;
			} else {
				this.state = 0;
			}
			
		}
		
		// The task is written through TaskDAO on every call, even when state is unchanged.
		TaskDAO.getInstance().update(this);
	}
	
	/**
	 * The category must resolve, or this call throws NullPointerException.
	 */
	public long getUserId() {
		return this.getCategory().getUserId();
	}

	public enum TaskState {
		DONE,
		BEFORE_STARTING,
		IN_PROGRESS,
		EXPIRED
	}
}
