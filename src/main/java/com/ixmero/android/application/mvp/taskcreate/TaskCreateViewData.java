/*
 * Holds the editable state of a task being created or edited and carries it between Android
 * components as a Parcelable. The constructor fills in defaults, the chained setters return this
 * so callers can build the object fluently, and getTaskType maps the int type index onto TaskType.
 * When the type changes, setDefaultData resets the week pattern, repeat settings and end date, and
 * for amount types spreads the remaining amount evenly over the active days up to endDate.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.ixmero.android.application.mvp.taskcreate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.application.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * The TYPE_ constants are the values typeIndex can hold; getTaskType turns each one into a
 * TaskType.
 */
public class TaskCreateViewData implements Parcelable {
    /**
     * Not handled by getTaskType's switch, so it maps to the total_by_time fallback there.
     */
    public static final int TYPE_NONE = -1;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_RANGE = 1;
    public static final int TYPE_REPEAT = 2;
    public static final int TYPE_TIME = 3;
    public static final int TYPE_CHECK = 4;
    public static final int TYPE_TOTAL_BY_AMOUNT = 5;
    public static final int TYPE_RANGE_BY_AMOUNT = 6;


    /**
     * Not read or written anywhere in this class; getDefaultEnddate computes its value from
     * dayCount instead.
     */
    private Date defaultEnddate;
    private Long serverId = null;
    private Long taskDateServerId = null;
    private Long weekServerId = null;
    private int taskId;
    private long categoryId;
    private String name;
    private int typeIndex;
    private int endpoint;
    private int startPoint;
    private int amount;
    private int timeSecond;
    private int supplementDayOfWeek;
    private String unit;
    /**
     * Dates are stored as YYYYMMDD ints, so plain int comparisons such as realStartDate < endDate
     * follow calendar order.
     */
    private int startDate;
    private int endDate;
    /**
     * Seven per-day values whose meaning depends on the type: 0/1 flags for check and daily/time
     * defaults, a per-day quantity for the amount types. Its length must stay 7 for the parcel
     * read and for updateDefaultWeek.
     */
    private int[] week;

    private boolean notiMode;
    private int notiHourOfDay;
    private int notiMinute;
    private TaskRepeatType repeatType;
    private int repeatDay;

    private int doneAmount;

    /**
     * Number of days after today used by getDefaultEnddate to compute the default end date.
     */
    int dayCount;


    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always has it false.
     */
    boolean isAddDateOnCheckType;


    /**
     * Starts as a new check-type task with every day of the week enabled, start and end both
     * today, and the notification time set to the current hour and minute.
     */
    public TaskCreateViewData(int dayCount) {
        serverId = null;
        taskDateServerId = null;
        weekServerId = null;


        // -1 marks a task that has not been saved; isEditable tests for it.
        taskId = -1;
        categoryId = -1L;
        name = "";

        typeIndex = TYPE_CHECK;
        endpoint = 0;
        startPoint = 0;
        amount = 0;
        timeSecond = 0;
        supplementDayOfWeek = 6;
        unit = "";

        startDate = DateUtil.getIntTodayDate(); //시작날짜 (YYYYMMDD 형식) TODAY
        endDate = DateUtil.getIntTodayDate();   //종료날짜
        week = new int[]{1, 1, 1, 1, 1, 1, 1};


        //알람
        notiMode = false;
        Calendar notificationCal = Calendar.getInstance();
        notificationCal.setTimeInMillis(System.currentTimeMillis());
        notiHourOfDay = notificationCal.get(Calendar.HOUR_OF_DAY);
        notiMinute = notificationCal.get(Calendar.MINUTE);
        repeatType = TaskRepeatType.week;
        repeatDay = 1;

        this.dayCount = dayCount;

        isAddDateOnCheckType = false;

        doneAmount = 0;
    }

    /**
     * TYPE_ALL, TYPE_REPEAT and TYPE_TOTAL_BY_AMOUNT use the stored amount; every other type
     * derives it from the range endpoints.
     */
    public int getAmount() {
        if (getType() == TYPE_ALL || getType() == TYPE_REPEAT || getType() == TYPE_TOTAL_BY_AMOUNT) {
            return getAmountFromTypeAll();
        } else {
            return getAmountFromTypeRange();
        }
    }

    public int getAmountFromTypeAll() {
        return amount;
    }

    public int getAmountFromTypeRange() {
        // Inclusive range, so startPoint 10 and endpoint 25 give 25 - 10 + 1 = 16.
        return endpoint - startPoint + 1;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getDefaultEnddate() {
        // With dayCount 30, returns the date 30 days after today as a YYYYMMDD int.
        return DateUtil.formatToInt(DateUtil.getDiffDateFromToday(dayCount));
    }

    public int getDoneAmount() {
        return doneAmount;
    }

    public int getEndDate() {
        return endDate;
    }

    public int getEndPoint() {
        return endpoint;
    }

    public int getEndpoint() {
        return endpoint;
    }

    /**
     * Keeps a non-zero stored timeSecond and only adopts the argument when the field is 0, then
     * writes that value back to the field. For 5400 seconds this returns 5400 / 60 / 60 = 1.
     */
    public int getHourFromTimeSecond(int timeSecond) {
        this.timeSecond = (this.timeSecond != 0) ? this.timeSecond : timeSecond;

        return this.timeSecond / 60 / 60;
    }

    /**
     * Same rule for choosing and storing timeSecond as getHourFromTimeSecond; 5400 seconds gives
     * (5400 / 60) % 60 = 30.
     */
    public int getMinuteFromTimeSecond(int timeSecond) {
        this.timeSecond = (this.timeSecond != 0) ? this.timeSecond : timeSecond;

        return (this.timeSecond / 60) % 60;
    }

    public String getName() {
        return name;
    }

    public int getNotiHourOfDay() {
        return notiHourOfDay;
    }

    public int getNotiMinute() {
        return notiMinute;
    }

    public int getRepeatDay() {
        return repeatDay;
    }

    public TaskRepeatType getRepeatType() {
        return repeatType;
    }

    public Long getServerId() {
        return serverId;
    }


    public int getStartDate() {
        return startDate;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public int getSupplementDayOfWeek() {
        return supplementDayOfWeek;
    }

    public Long getTaskDateServerId() {
        return taskDateServerId;
    }

    public int getTaskId() {
        return taskId;
    }

    public TaskType getTaskType() {
        return getTaskType(typeIndex);
    }

    /**
     * Any index outside the seven cases, TYPE_NONE included, falls back to total_by_time.
     */
    public TaskType getTaskType(int typeIndex) {
        switch (typeIndex) {
            case TYPE_TOTAL_BY_AMOUNT:
                return TaskType.total_by_amount;
            case TYPE_RANGE_BY_AMOUNT:
                return TaskType.range_by_amount;
            case TYPE_ALL:
                return TaskType.total_by_time;
            case TYPE_RANGE:
                return TaskType.range_by_time;
            case TYPE_REPEAT:
                return TaskType.daily;
            case TYPE_TIME:
                return TaskType.time;
            case TYPE_CHECK:
                return TaskType.check;
        }
        return TaskType.total_by_time;
    }

    public int getTimeSecond() {
        return timeSecond;
    }

    public int getType() {
        return typeIndex;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public String getUnit() {
        return unit;
    }

    public int[] getWeek() {
        return week;
    }

    public Long getWeekServerId() {
        return weekServerId;
    }

    public boolean isAddDateOnCheckType() {
        return isAddDateOnCheckType;
    }

    /**
     * Every type except TYPE_CHECK counts as a detail type.
     */
    public boolean isDetailType() {
        return !(TaskCreateViewData.TYPE_CHECK == typeIndex);
    }

    public boolean isEditable() {
        return taskId != -1;
    }

    public boolean isNotiMode() {
        return notiMode;
    }

    public TaskCreateViewData setAddDateOnCheckType(boolean addDateOnCheckType) {
        isAddDateOnCheckType = addDateOnCheckType;
        return this;
    }

    public TaskCreateViewData setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public TaskCreateViewData setCategoryId(long categoryId) {
        this.categoryId = categoryId;
        return this;
    }


    /**
     * Branches on the current type, not on toTypeIndex, so call it before setTypeIndex switches to
     * the new type. If both types agree on isTodoType, only the per-day amounts are recomputed.
     */
    public void setDefaultData(int toTypeIndex) {

        //타입변경에서 기본설정 변경
        if (getTaskType().isTodoType() == getTaskType(toTypeIndex).isTodoType()) {
            updateDefaultWeek();
        } else {
            // Check type resets to every day enabled, weekly repeat every 1 unit, and
            // supplementDayOfWeek -1; a blank end date gets the default.
            if (getTaskType() == TaskType.check) {
                week = new int[]{1, 1, 1, 1, 1, 1, 1};
                repeatType = TaskRepeatType.week;
                repeatDay = 1;
                //supplement false

                supplementDayOfWeek = -1;
                if (endDate == 0) {
                    endDate = getDefaultEnddate();
                }
            } else if (getTaskType() == TaskType.daily || getTaskType() == TaskType.time) {
                // Daily and time types get positions 0 and 6 switched off and supplementDayOfWeek
                // 6.
                week = new int[]{0, 1, 1, 1, 1, 1, 0};
                repeatType = TaskRepeatType.week;
                repeatDay = 1;
                //supplement true
                supplementDayOfWeek = 6;

                if (endDate == 0) {
                    endDate = getDefaultEnddate();
                }
            } else if (getTaskType() == TaskType.total_by_amount || getTaskType() == TaskType.range_by_amount) {
                //기간설정 기본값. 기본기간 30 일, 분량
                if (endDate == 0 && 7 > DateUtil.getDiffDayCount(startDate, getDefaultEnddate())) {
                    endDate = DateUtil.formatToInt(DateUtil.getDiffDateFromToday(30));
                } else {
                    endDate = getDefaultEnddate();
                }

                final int[] dedaultSetting = {0, 1, 1, 1, 1, 1, 0};
                // Counting starts no earlier than today, and the remaining quantity never drops
                // below 0 even if doneAmount exceeds the amount.
                int realStartDate = Math.max(startDate, DateUtil.getIntTodayDate());
                int totalQuantity = Math.max(getAmount() - getDoneAmount(), 0);
                int tempDuringDate = 0;
                if (realStartDate < endDate) {
                    Date s = DateUtil.parseDate(realStartDate);
                    // Walks day by day from the start up to and including endDate, counting days
                    // whose weekday slot is 1 in the default pattern.
                    while (realStartDate <= endDate) {
                        if(dedaultSetting[DateUtil.judgeDayOfWeek(s)-1] == 1){
                            tempDuringDate++;
                        }
                        realStartDate = DateUtil.formatToInt(DateUtil.addDate(s, 1));
                        s = DateUtil.parseDate(realStartDate);
                    }
                } else if (realStartDate == endDate){
                    if(dedaultSetting[DateUtil.judgeDayOfWeek(realStartDate)-1] == 1){
                        tempDuringDate = 1;
                    }
                }
                if (tempDuringDate > 0) {
                    // Rounds up so the active days cover the whole remainder; 70 left over 20
                    // active days gives ceil(3.5) = 4 per day.
                    int tempAmount = (int) Math.ceil((double) totalQuantity / tempDuringDate);
                    week = new int[]{0, tempAmount, tempAmount, tempAmount, tempAmount, tempAmount, 0};

                } else {
                    // With no active day in the range, falls back to plain 0/1 flags.
                    week = new int[]{0, 1, 1, 1, 1, 1, 0};
                }
                supplementDayOfWeek = 6;
            } else {
                //세부타입
                week = new int[]{60, 60, 60, 60, 60, 60, 60};

                if (endDate == 0 && 7 > DateUtil.getDiffDayCount(startDate, getDefaultEnddate())) {
                    endDate = DateUtil.formatToInt(DateUtil.getDiffDateFromToday(30));
                } else {
                    endDate = getDefaultEnddate();
                }

                supplementDayOfWeek = -1;
            }
        }
        // Also covers the path where only updateDefaultWeek ran, so endDate is never left at 0
        // after this method.
        if (endDate == 0) {
            endDate = getDefaultEnddate();
        }
    }

    public TaskCreateViewData setDoneAmount(int doneAmount) {
        this.doneAmount = doneAmount;
        return this;
    }

    public TaskCreateViewData setEndDate(int endDate) {
        this.endDate = endDate;
        return this;
    }

    public TaskCreateViewData setEndpoint(int endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public TaskCreateViewData setName(String name) {
        this.name = name;
        return this;
    }

    public TaskCreateViewData setNotiHourOfDay(int notiHourOfDay) {
        this.notiHourOfDay = notiHourOfDay;
        return this;
    }

    public TaskCreateViewData setNotiMinute(int notiMinute) {
        this.notiMinute = notiMinute;
        return this;
    }

    public TaskCreateViewData setNotiMode(boolean notiMode) {
        this.notiMode = notiMode;
        return this;
    }



    public TaskCreateViewData setRepeatDay(int repeatDay) {
        this.repeatDay = repeatDay;
        return this;
    }

    public TaskCreateViewData setRepeatType(TaskRepeatType repeatType) {
        this.repeatType = repeatType;
        return this;
    }

    public TaskCreateViewData setServerId(Long serverId) {
        this.serverId = serverId;
        return this;
    }

    public TaskCreateViewData setStartDate(int startDate) {
        this.startDate = startDate;
        return this;
    }

    public TaskCreateViewData setStartPoint(int startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public TaskCreateViewData setSupplementDayOfWeek(int supplementDayOfWeek) {
        this.supplementDayOfWeek = supplementDayOfWeek;
        return this;
    }

    public TaskCreateViewData setTaskDateServerId(Long taskDateServerId) {
        this.taskDateServerId = taskDateServerId;
        return this;
    }

    public TaskCreateViewData setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }

    public TaskCreateViewData setTimeSecond(int timeSecond) {
        this.timeSecond = timeSecond;
        return this;
    }

    public TaskCreateViewData setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
        return this;
    }

    public TaskCreateViewData setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public TaskCreateViewData setWeek(int[] week) {
        this.week = week;
        return this;
    }


    public TaskCreateViewData setWeekServerId(Long weekServerId) {
        this.weekServerId = weekServerId;
        return this;
    }

    /**
     * Recomputes the per-day amounts for amount types only and leaves other types untouched. Days
     * with a positive value stay active and share the remaining amount equally. The array is
     * changed in place, so an array passed to setWeek is changed as well.
     */
    public void updateDefaultWeek() {
        if (getTaskType() == TaskType.total_by_amount || getTaskType() == TaskType.range_by_amount) {
            boolean[] weekS = new boolean[7];
            for (int i = 0; i < week.length; i++) {
                // Only whether a day is positive matters here; the old amounts are discarded.
                weekS[i] = week[i] > 0;
            }
            int tempDuringDate = 0;
            int realStartDate = Math.max(startDate, DateUtil.getIntTodayDate());
            int totalQuantity = Math.max(getAmount() - getDoneAmount(), 0);
            if (realStartDate < endDate) {
                Date s = DateUtil.parseDate(realStartDate);
                // Same inclusive day-by-day count as in setDefaultData, but uses the current
                // week's active days rather than a fixed pattern.
                while (realStartDate <= endDate) {
                    if (weekS[DateUtil.judgeDayOfWeek(s) - 1]) tempDuringDate++;
                    s = DateUtil.addDate(s, 1);
                    realStartDate = DateUtil.formatToInt(s);
                }
            } else if (realStartDate == endDate){
                if(weekS[DateUtil.judgeDayOfWeek(realStartDate)-1]){
                    tempDuringDate = 1;
                }
            }
            // With no active day in range, the week keeps its old values instead of dividing by
            // zero.
            if (tempDuringDate == 0) return;
            int tempAmount = (int) Math.ceil((double) totalQuantity / tempDuringDate);
            for (int i = 0; i < 7; i++) {
                // For 100 total, 40 done and 15 active days, each active day gets ceil(60 / 15) =
                // 4 and inactive days get 0.
                week[i] = weekS[i] ? tempAmount : 0;
            }
        }
    }


    public static final Creator<TaskCreateViewData> CREATOR = new Creator<TaskCreateViewData>() {
        @Override
        public TaskCreateViewData createFromParcel(Parcel source) {
            return new TaskCreateViewData(source);
        }

        @Override
        public TaskCreateViewData[] newArray(int size) {
            return new TaskCreateViewData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null server ids are written as 0, and the Parcel constructor reads them back as 0L
        // rather than null.
        dest.writeLong(serverId == null ? 0 : serverId);
        dest.writeLong(taskDateServerId== null ? 0 : taskDateServerId);
        dest.writeLong(weekServerId== null ? 0 : weekServerId);
        dest.writeInt(taskId);
        dest.writeLong(categoryId);
        dest.writeString(name);

        dest.writeInt(typeIndex);
        dest.writeInt(endpoint);
        dest.writeInt(startPoint);
        dest.writeInt(amount);
        dest.writeInt(timeSecond);
        dest.writeInt(supplementDayOfWeek);
        dest.writeString(unit);

        dest.writeInt(startDate);
        dest.writeInt(endDate);
        // The Parcel constructor reads this into a fixed 7-element array, and Parcel.readIntArray
        // throws if the written length differs.
        dest.writeIntArray(week);
        dest.writeInt(notiMode ? 1 : 0);
        dest.writeInt(notiHourOfDay);
        dest.writeInt(notiMinute);
        // Stored by enum constant name, so the constant must still exist when
        // TaskRepeatType.valueOf reads it back.
        dest.writeString(repeatType.name());
        dest.writeInt(repeatDay);

        dest.writeInt(dayCount);
        
        dest.writeInt(doneAmount);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field
     * requires changing both methods together.
     */
    protected TaskCreateViewData(Parcel in) {

        serverId = in.readLong();
        taskDateServerId = in.readLong();
        weekServerId = in.readLong();
        taskId = in.readInt();
        categoryId = in.readLong();
        name = in.readString();
        typeIndex = in.readInt();
        endpoint = in.readInt();
        startPoint = in.readInt();
        amount = in.readInt();
        timeSecond = in.readInt();
        supplementDayOfWeek = in.readInt();
        unit = in.readString();
        startDate = in.readInt();
        endDate = in.readInt();
        week = new int[7];
        in.readIntArray(week);
        // The boolean was written as 1 or 0, so only 1 becomes true.
        notiMode = 1 == in.readInt();
        notiHourOfDay = in.readInt();
        notiMinute = in.readInt();
        repeatType = TaskRepeatType.valueOf(in.readString());
        repeatDay = in.readInt();

        dayCount = in.readInt();
        doneAmount = in.readInt();
    }
}
