/*
 * Defines the stored task record: its columns and defaults, its links to a user, category, picture
 * and a list of TaskDate periods, and static helpers for sorting and daily summaries.
 * toRealmObject gives a new task a local id one above the current maximum before copying it into
 * the Realm. The task's state, today's Day and the Day for a given date are all delegated to the
 * TaskLogic picked for the task, and the comparators and aggregate helpers build on those results.
 * The nested enums map stored strings to constants, and the order of their constants decides
 * several sort rules.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.logic.task.TaskLogic;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.TaskRealmProxyInterface;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Every public getter and setter goes through the realmGet$/realmSet$ methods of
 * TaskRealmProxyInterface instead of touching the fields. On a managed object, Realm's proxy
 * overrides those methods and serves the stored values, so code that reads the private fields
 * directly sees only the values held on this Java object.
 */
public class Task extends RealmObject implements TaskRealmProxyInterface {

    // Table name
    public static final String TABLE_NAME = "Task";

    // Column names
    public static final String SERVER_ID = "serverId";
    /**
     * Each constant must equal the field name it refers to, because Realm queries look fields up
     * by these strings, as max(ID) does in toRealmObject.
     */
    public static final String ID = "id";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String NAME = "name";
    public static final String UNIT = "unit";
    public static final String TASK_TYPE = "taskType";
    public static final String PRIORITY = "priority";
    public static final String COMPLETED = "completed";
    public static final String COMPLETED_DATE = "completedDate";

    public static final String START_POINT = "startPoint";
    public static final String AMOUNT = "amount";
    public static final String TIME_SECOND = "timeSecond";

    public static final String REPEAT_TYPE = "repeatType";
    public static final String REPEAT_DAY = "repeatDay";
    public static final String REPEAT_COUNT = "repeatCount";

    public static final String REVIEW_TYPE = "reviewType";
    public static final String REVIEW_COUNT = "reviewCount";

    public static final String NOTIFICATION_MODE = "notificationMode";
    public static final String NOTIFICATION_DATE = "notificationDate";
    public static final String NOTIFICATION_TIME = "notificationTime";

    public static final String ARCHIVED = "archived";

    /**
     * Assigns the next local id and stores the task, returning the managed copy that callers
     * should use from then on. With commit false, the caller must already be inside a write
     * transaction, because copyToRealm needs one; with commit true, this method opens and commits
     * its own transaction, so it must not be called while one is already open.
     */
    public static Task toRealmObject(Realm realm, Task task, boolean commit) {
        if (commit) {
            realm.beginTransaction();
        }

        // The query runs over every stored Task, archived or not, so ids are never reused while
        // the highest row still exists.
        Number max = realm.where(Task.class).max(ID);
        long maxId = (max != null ? max.longValue() : 0);
        // An empty table gives max null, which becomes 0, so the first task gets id 1. Math.max
        // also lifts a negative maximum such as the default -1 to 0. If the existing maximum is 7,
        // the new id is 8. The id is set on the passed object as well as on the copy.
        task.setId(Math.max(maxId, 0) + 1);

        Task task1 = realm.copyToRealm(task);

        if (commit) {
            realm.commitTransaction();
        }

        return task1;
    }

    private long serverId = -1L;

    private long id = -1L;

    private boolean dirtyFlag = true;

    private String name = "";

    private String unit = "";

    private String taskType = Type.TIME.value();

    private int priority = 0;

    private boolean completed = false;

    private int completedDate = 0;

    // setting by amount method start point
    private int startPoint = 0;

    // setting by amount method amount
    private int amount = 0;

    // setting by time method time
    private int timeSecond = 0;

    private int notiHourOfDay;
    private int notiMinute;

    // Repeat
    private String repeatType = "none";
    private int repeatDay = 1;
    private int repeatCount = 1;

    private String reviewType = "";
    // first review count is 0
    private int reviewCount = 0;

    // notification=true / noNotification=false
    private boolean notificationMode = false;
    private int notificationDate = 0;
    private String notificationTime = "00:00";

    private boolean archived = false;

    private User user;
    private Category category;
    private RealmList<TaskDate> taskDates;
    private Picture picture;

    private Type type;
    private RepeatType repeatTypeClass;
    private State state;

    /**
     * 현재 Task 기간
     */
    private TaskDate currentTaskDate;

    /**
     * 오늘 날짜의 Day
     */
    Day today;

    Day day;

    /**
     * Returns the most recent non-archived period: it filters out archived TaskDate rows and sorts
     * the rest by startDate, newest first. It returns null when the list has no such row. It
     * queries the RealmList returned by getTaskDates, so that list must be non-null, as it is on a
     * managed object.
     */
    public TaskDate getCurrentTaskDate() {
        RealmResults<TaskDate> results = getTaskDates()
                .where()
                .equalTo("archived", false)
                .findAllSorted("startDate", Sort.DESCENDING);
        TaskDate taskDate = results.isEmpty() ? null : results.first();
        return taskDate;

    }

    /**
     * Parses taskType only on the first call and keeps the result in the type field. A later
     * setTaskType does not clear that field, so this instance keeps returning the earlier value.
     * Unknown strings resolve to TIME through Type.from.
     */
    public Type getType() {
        if (type == null) {
            type = Type.from(getTaskType());
        }

        return type;
    }

    /**
     * Computed on every call by the logic object that TaskLogic.of picks for this task; no value
     * is cached here.
     */
    public State getState() {
        return TaskLogic.of(this).getState(this);
    }

    public Day getToday() {
        return TaskLogic.of(this).getToday(this);
    }

    /**
     * The date is passed unchanged to the task's logic object, and the result may be null, which
     * the callers below check for.
     */
    public Day getDay(int date) {
        return TaskLogic.of(this).getDay(this, date);
    }

    /**
     * Unlike getType, this parses repeatType again on every call, so it always reflects the
     * current stored string.
     */
    public RepeatType getRepeatTypeClass() {
        return RepeatType.from(getRepeatType());
    }

    /**
     * notificationTime is read as "hour:minute" and the part before the first colon is parsed, so
     * "07:30" gives 7. A null time gives 0.
     */
    public int getNotiHourOfDay() {
        String time = getNotificationTime();

        if (time != null) {
            String[] temp = time.split(":");

            return Integer.parseInt(temp[0]);
        }

        return 0;
    }

    /**
     * Takes the part after the colon, so "07:30" gives 30 and the default "00:00" gives 0. A null
     * time gives 0.
     */
    public int getNotiMinute() {
        String time = getNotificationTime();

        if (time == null) {
            return 0;
        } else {
            String[] temp = time.split(":");

            return Integer.parseInt(temp[1]);
        }
    }

    /**
     * Orders tasks by descending State ordinal, so the constant declared later sorts first.
     * EXPIRED (ordinal 5) against ARCHIVED (ordinal 0) gives i=5 and j=0, which returns -1 and
     * places EXPIRED ahead.
     */
    public static int compareByTaskState(Task lTask, Task rTask) {
        int i = lTask.getState().ordinal();
        int j = rTask.getState().ordinal();

        if (i < j) {
            return 1;
        } else {
            if (i > j) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Compares today's Day state, highest ordinal first. A task with no Day for today is scored as
     * Day.State.OFF_DAY, so it ranks alongside tasks whose day is off.
     */
    public static int compareByDayState(Task lTask, Task rTask) {
        int i;
        Day iDay = TaskLogic.of(lTask).getToday(lTask);

        if (iDay == null) {
            i = Day.State.OFF_DAY.ordinal();
        } else {
            i = iDay.getState().ordinal();
        }

        int j;
        Day jDay = TaskLogic.of(rTask).getToday(rTask);

        if (jDay == null) {
            j = Day.State.OFF_DAY.ordinal();
        } else {
            j = jDay.getState().ordinal();
        }

        if (i < j) {
            return 1;
        } else {
            if (i > j) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Descending Type ordinal: CHECK (6) sorts ahead of RANGE_BY_AMOUNT (0).
     */
    public static int compareByTaskType(Task lTask, Task rTask) {
        int i = lTask.getType().ordinal();
        int j = rTask.getType().ordinal();

        if (i < j) {
            return 1;
        } else {
            if (i > j) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Scores each task by its achievement rate times 100, truncated to an int, so 0.456 becomes
     * 45. Unlike the comparators above, a higher score sorts later. A task with no Day for today
     * is scored with the OFF_DAY ordinal instead of a rate.
     */
    public static int compareByAchievement(Task lTask, Task rTask) {
        int i;
        Day iDay = TaskLogic.of(lTask).getToday(lTask);

        if (iDay == null) {
            i = Day.State.OFF_DAY.ordinal();
        } else {
            i = (int) (iDay.getAchievementRate() * 100);
        }

        int j;
        Day jDay = TaskLogic.of(rTask).getToday(rTask);

        if (jDay == null) {
            j = Day.State.OFF_DAY.ordinal();
        } else {
            j = (int) (jDay.getAchievementRate() * 100);
        }

        if (i > j) {
            return 1;
        } else {
            if (i < j) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Uses String.compareTo, which is case-sensitive and orders by character code, so "Zoo" sorts
     * before "apple".
     */
    public static int compareByTitle(Task lTask, Task rTask) {
        String i = lTask.getName();
        String j = rTask.getName();

        return i.compareTo(j);
    }

    /**
     * Each getter returns a new comparator instance; the comparators hold no state, so instances
     * can be shared or discarded freely.
     */
    public static Comparator<Task> getDefaultComparator() {
        return new DefaultComparator();
    }

    public static Comparator<Task> getNameComparator() {
        return new NameComparator();
    }

    public static Comparator<Task> getCategoryComparator() {
        return new CategoryComparator();
    }

    public static Comparator<Task> getPriorityComparator() {
        return new PriorityComparator();
    }

    /**
     * TextUtils.isEmpty rejects both null and "", but a name made only of spaces passes.
     */
    public static boolean isValidName(String name) {
        return !(TextUtils.isEmpty(name));
    }

    public static boolean isValidUnit(String unit) {
        return !(TextUtils.isEmpty(unit));
    }

    /**
     * Accepts the pair only when DateUtil reports a non-negative day difference from start to end.
     */
    public static boolean isValidEndDate(int start, int end) {
        return DateUtil.getDiffDayCount(start, end) >= 0;
    }

    // a task period may span at most 3500 days
    public static boolean isValidPeriod(int start, int end) {
        // The +1 counts both end days: a difference of 3499 makes 3500 days and passes, while 3500
        // makes 3501 and fails.
        return 3500 >= (DateUtil.getDiffDayCount(start, end) + 1);
    }

    /**
     * Averages achievement over tasks that have a Day on the date that is not an off day; tasks
     * with no Day or an off day count neither in the sum nor in the divisor. Each rate is capped
     * at 1, so rates 0.5 and 1.4 plus one off day give (0.5 + 1.0) / 2 = 0.75. An empty list or no
     * counted task gives 0.
     */
    public static float getAchievementRateAt(List<Task> taskList, int date) {
        int count = 0;
        float rate = 0;

        for (Task task : taskList) {
            Day day = task.getDay(date);
            if ((day != null)) {
                Day.State dayState = day.getState();

                if (Day.State.OFF_DAY != dayState) {
                    rate = rate + Math.min(day.getAchievementRate(), 1);
                    count++;
                }
            }
        }

        return (count == 0 ? 0 : rate / count);
    }

    /**
     * Adds up done seconds on the given date, but only for tasks that have a non-archived period.
     * The Day for the date is looked up separately, so the period found here need not be the one
     * that contains the date.
     */
    public static int getDoneSecond(List<Task> taskList, int date) {
        int doneSeconds = 0;

        for (Task task : taskList) {
            TaskDate taskDate = task.getCurrentTaskDate();

            if (taskDate != null) {
                Day day = task.getDay(date);
                if (day != null) {
                    doneSeconds = doneSeconds + day.getDoneSecond();
                }
            }
        }

        return doneSeconds;
    }

    /**
     * The order of these constants is part of the sort rules, since compareByTaskState uses their
     * ordinals; moving one changes how the default list is ordered.
     */
    public enum State {
        ARCHIVED, // 아카이브 되어있을때
        COMPLETED, // 할일 전체완료 되었을때
        BEFORE_STARTING, // 할일 시작전일때
        OFF_DAY,
        TODAY_IN_PROGRESS,
        EXPIRED // 만료되었을때
    }

    /**
     * value() is the string stored in the taskType column, and the order of the constants feeds
     * compareByTaskType.
     */
    public enum Type {
        RANGE_BY_AMOUNT("range_by_amount"), TOTAL_BY_AMOUNT("total_by_amount"), RANGE_BY_TIME("range_by_time"),
        TOTAL_BY_TIME("total_by_time"), DAILY("daily"), TIME("time"), CHECK("check");

        private String value;

        private Type(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }

        /**
         * Only the three to-do types have a display name; the four range and total types return an
         * empty string.
         */
        public String getName(Context context) {
            String name;

            switch (this) {
                case DAILY:
                    name = context.getString(R.string.repeat_day_of_day);
                    break;
                case TIME:
                    name = context.getString(R.string.task_create_repeat_time);
                    break;
                case CHECK:
                    name = context.getString(R.string.checker);
                    break;
                default:
                    name = "";
                    break;
            }

            return name;
        }

        /**
         * Any unknown string falls back to TIME, which matches the taskType field default. A null
         * string throws NullPointerException, because Java's switch on a String dereferences it.
         */
        public static Type from(String value) {
            Type type;

            switch (value) {
                case "total_by_time":
                    type = TOTAL_BY_TIME;
                    break;
                case "range_by_time":
                    type = RANGE_BY_TIME;
                    break;
                case "range_by_amount":
                    type = RANGE_BY_AMOUNT;
                    break;
                case "total_by_amount":
                    type = TOTAL_BY_AMOUNT;
                    break;
                case "daily":
                    type = DAILY;
                    break;
                case "check":
                    type = CHECK;
                    break;
                case "time":
                    type = TIME;
                    break;
                default:
                    type = TIME;
                    break;
            }

            return type;
        }

        /**
         * Builds a new list on each call, in the order CHECK, DAILY, TIME, so callers may change
         * it without affecting other callers.
         */
        public static List<Type> getTodoTypes() {
            List<Type> todoTypes = new ArrayList<>();

            todoTypes.add(CHECK);
            todoTypes.add(DAILY);
            todoTypes.add(TIME);

            return todoTypes;
        }

        /**
         * Membership matches getTodoTypes; a null argument returns false because the equals calls
         * are made on the constants.
         */
        public static boolean isTodoType(Type type) {
            return CHECK.equals(type) || DAILY.equals(type) || TIME.equals(type);
        }
    }

    public enum RepeatType {
        NONE("none"), WEEK("week"), DAY("day");

        private String value;

        private RepeatType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }

        /**
         * The default label falls through to the "none" case, so an empty or unknown string yields
         * NONE, the same as the repeatType field default. Null throws NullPointerException, as
         * with Type.from.
         */
        public static RepeatType from(String value) {
            RepeatType type;

            switch (value) {
                case "week":
                    type = WEEK;
                    break;
                case "day":
                    type = DAY;
                    break;
                default:
                case "none":
                    type = NONE;
                    break;
            }

            return type;
        }
    }

    /**
     * toString returns the persisted key that from matches against, so renaming a key stops stored
     * values from resolving. The order value is kept separately from ordinal, though the two are
     * equal for every constant here.
     */
    public enum SortOption {
        DEFAULT("default", 0), NAME("name", 1), CATEGORY("category", 2), USER("user", 3);

        private String string;
        private int order;

        private SortOption(String string, int order) {
            this.string = string;
            this.order = order;
        }

        @Override public String toString() {
            return string;
        }

        public int getOrder() {
            return order;
        }

        /**
         * Matching is exact and case-sensitive; null, empty or unmatched input yields DEFAULT.
         */
        public static SortOption from(String string) {
            SortOption sortOption = DEFAULT;

            if (!TextUtils.isEmpty(string)) {
                for (SortOption option : SortOption.values()) {
                    if (string.equals(option.toString())) {
                        sortOption = option;
                        break;
                    }
                }
            }

            return sortOption;
        }
    }

    static class NameComparator implements Comparator<Task> {
        @Override public int compare(Task lTask, Task rTask) {
            return compareByTitle(lTask, rTask);
        }
    }

    /**
     * A category counts as missing when the task has no category or the category name is null.
     * Tasks with a category sort first, by category name and then by title; tasks without one sort
     * last, by title among themselves.
     */
    static class CategoryComparator implements Comparator<Task> {
        @Override public int compare(Task lTask, Task rTask) {
            int i;

            Category iCategory = lTask.getCategory();
            String lCategory = null;

            if (iCategory != null) {
                lCategory = iCategory.getName();
            }

            Category jCategory = rTask.getCategory();
            String rCategory = null;

            if (jCategory != null) {
                rCategory = jCategory.getName();
            }

            if (lCategory == null && rCategory == null) {
                i = compareByTitle(lTask, rTask);
            } else if (lCategory == null) {
                // Left has no category but right does, so left goes after right.
                i = 1;
            } else if (rCategory == null) {
                i = -1;
            } else {
                i = lCategory.compareTo(rCategory);
                if (i == 0) {
                    i = compareByTitle(lTask, rTask);
                }
            }
            return i;
        }
    }

    /**
     * Lower priority values sort first, so 0 comes before 2, and equal priorities fall back to
     * title order.
     */
    static class PriorityComparator implements Comparator<Task> {
        @Override public int compare(Task lTask, Task rTask) {
            int i = lTask.getPriority();
            int j = rTask.getPriority();

            if (i > j) {
                return 1;
            } else {
                if (i < j) {
                    return -1;
                } else {
                    return compareByTitle(lTask, rTask);
                }
            }
        }
    }

    /**
     * Applies the criteria in this order: task state, today's day state, type, achievement, then
     * title. Each later rule decides only when every earlier one returns 0, and title is the final
     * tie-break.
     */
    static class DefaultComparator implements Comparator<Task> {
        @Override public int compare(Task lTask, Task rTask) {
            int i = compareByTaskState(lTask, rTask);

            // 정렬 우선 순위

            if (i != 0) {
                return i;
            } else {
                i = compareByDayState(lTask, rTask);

                if (i != 0) {
                    return i;
                } else {
                    i = compareByTaskType(lTask, rTask);

                    if (i != 0) {
                        return i;
                    } else {
                        i = compareByAchievement(lTask, rTask);

                        if (i != 0) {
                            return i;
                        } else {
                            i = compareByTitle(lTask, rTask);
                        }
                    }
                }
            }

            return i;
        }
    }

    //region Getter / Setter
    public long getServerId() {
        // Routed through the accessor interface, so on a managed object this reads the stored
        // column and not the private field.
        return realmGet$serverId();
    }

    public void setServerId(long serverId) {
        realmSet$serverId(serverId);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        // toRealmObject uses this before copying, overwriting the default -1.
        realmSet$id(id);
    }

    public boolean isDirtyFlag() {
        return realmGet$dirtyFlag();
    }

    public void setDirtyFlag(boolean dirtyFlag) {
        realmSet$dirtyFlag(dirtyFlag);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getUnit() {
        return realmGet$unit();
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
    }

    public String getTaskType() {
        return realmGet$taskType();
    }

    public void setTaskType(String taskType) {
        // Changing the type string after getType has run does not update the cached Type on this
        // instance.
        realmSet$taskType(taskType);
    }

    public int getPriority() {
        return realmGet$priority();
    }

    public void setPriority(int priority) {
        realmSet$priority(priority);
    }

    public boolean isCompleted() {
        return realmGet$completed();
    }

    public void setCompleted(boolean completed) {
        realmSet$completed(completed);
    }

    public int getCompletedDate() {
        return realmGet$completedDate();
    }

    public void setCompletedDate(int completedDate) {
        realmSet$completedDate(completedDate);
    }

    public int getStartPoint() {
        return realmGet$startPoint();
    }

    public void setStartPoint(int startPoint) {
        realmSet$startPoint(startPoint);
    }

    public int getAmount() {
        return realmGet$amount();
    }

    public void setAmount(int amount) {
        realmSet$amount(amount);
    }

    public int getTimeSecond() {
        return realmGet$timeSecond();
    }

    public void setTimeSecond(int timeSecond) {
        realmSet$timeSecond(timeSecond);
    }

    public String getRepeatType() {
        return realmGet$repeatType();
    }

    public void setRepeatType(String repeatType) {
        realmSet$repeatType(repeatType);
    }

    public int getRepeatDay() {
        return realmGet$repeatDay();
    }

    public void setRepeatDay(int repeatDay) {
        realmSet$repeatDay(repeatDay);
    }

    public int getRepeatCount() {
        return realmGet$repeatCount();
    }

    public void setRepeatCount(int repeatCount) {
        realmSet$repeatCount(repeatCount);
    }

    public String getReviewType() {
        return realmGet$reviewType();
    }

    public void setReviewType(String reviewType) {
        realmSet$reviewType(reviewType);
    }

    public int getReviewCount() {
        return realmGet$reviewCount();
    }

    public void setReviewCount(int reviewCount) {
        realmSet$reviewCount(reviewCount);
    }

    public boolean isNotificationMode() {
        return realmGet$notificationMode();
    }

    public void setNotificationMode(boolean notificationMode) {
        realmSet$notificationMode(notificationMode);
    }

    public int getNotificationDate() {
        return realmGet$notificationDate();
    }

    public void setNotificationDate(int notificationDate) {
        realmSet$notificationDate(notificationDate);
    }

    public String getNotificationTime() {
        return realmGet$notificationTime();
    }

    public void setNotificationTime(String notificationTime) {
        // The value should keep the "hour:minute" form, because getNotiHourOfDay and getNotiMinute
        // split it at the colon.
        realmSet$notificationTime(notificationTime);
    }

    public boolean isArchived() {
        return realmGet$archived();
    }

    public void setArchived(boolean archived) {
        realmSet$archived(archived);
    }

    public User getUser() {
        return realmGet$user();
    }

    public void setUser(User user) {
        realmSet$user(user);
    }

    public Category getCategory() {
        return realmGet$category();
    }

    public void setCategory(Category category) {
        realmSet$category(category);
    }

    public RealmList<TaskDate> getTaskDates() {
        return realmGet$taskDates();
    }

    public void setTaskDates(RealmList<TaskDate> taskDates) {
        // getCurrentTaskDate queries this list, so it must be non-null before that method is
        // called.
        realmSet$taskDates(taskDates);
    }

    public Picture getPicture() {
        return realmGet$picture();
    }

    public void setPicture(Picture picture) {
        realmSet$picture(picture);
    }

    //endregion

    //region Getter / Setter
    @Override public int realmGet$amount() {
        // These accessors are the methods that the public getters and setters call. On an
        // unmanaged object they read and write the private fields, which hold the defaults until
        // something is set.
        return amount;
    }

    @Override public void realmSet$amount(int amount) {
        this.amount = amount;
    }

    @Override public boolean realmGet$archived() {
        return archived;
    }

    @Override public void realmSet$archived(boolean archived) {
        this.archived = archived;
    }

    @Override public Category realmGet$category() {
        return category;
    }

    @Override public void realmSet$category(Category category) {
        this.category = category;
    }

    @Override public boolean realmGet$completed() {
        return completed;
    }

    @Override public void realmSet$completed(boolean completed) {
        this.completed = completed;
    }

    @Override public int realmGet$completedDate() {
        return completedDate;
    }

    @Override public void realmSet$completedDate(int completedDate) {
        this.completedDate = completedDate;
    }

    @Override public boolean realmGet$dirtyFlag() {
        return dirtyFlag;
    }

    @Override public void realmSet$dirtyFlag(boolean dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    @Override public long realmGet$id() {
        return id;
    }

    @Override public void realmSet$id(long id) {
        this.id = id;
    }

    @Override public String realmGet$name() {
        return name;
    }

    @Override public void realmSet$name(String name) {
        this.name = name;
    }

    @Override public int realmGet$notificationDate() {
        return notificationDate;
    }

    @Override public void realmSet$notificationDate(int notificationDate) {
        this.notificationDate = notificationDate;
    }

    @Override public boolean realmGet$notificationMode() {
        return notificationMode;
    }

    @Override public void realmSet$notificationMode(boolean notificationMode) {
        this.notificationMode = notificationMode;
    }

    @Override public String realmGet$notificationTime() {
        return notificationTime;
    }

    @Override public void realmSet$notificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    @Override public Picture realmGet$picture() {
        return picture;
    }

    @Override public void realmSet$picture(Picture picture) {
        this.picture = picture;
    }

    @Override public int realmGet$priority() {
        return priority;
    }

    @Override public void realmSet$priority(int priority) {
        this.priority = priority;
    }

    @Override public int realmGet$repeatCount() {
        return repeatCount;
    }

    @Override public void realmSet$repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override public int realmGet$repeatDay() {
        return repeatDay;
    }

    @Override public void realmSet$repeatDay(int repeatDay) {
        this.repeatDay = repeatDay;
    }

    @Override public String realmGet$repeatType() {
        return repeatType;
    }

    @Override public void realmSet$repeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    @Override public int realmGet$reviewCount() {
        return reviewCount;
    }

    @Override public void realmSet$reviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    @Override public String realmGet$reviewType() {
        return reviewType;
    }

    @Override public void realmSet$reviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    @Override public long realmGet$serverId() {
        return serverId;
    }

    @Override public void realmSet$serverId(long serverId) {
        this.serverId = serverId;
    }

    @Override public int realmGet$startPoint() {
        return startPoint;
    }

    @Override public void realmSet$startPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    @Override public RealmList realmGet$taskDates() {
        return taskDates;
    }

    @Override public void realmSet$taskDates(RealmList taskDates) {
        this.taskDates = taskDates;
    }

    @Override public String realmGet$taskType() {
        return taskType;
    }

    @Override public void realmSet$taskType(String taskType) {
        this.taskType = taskType;
    }

    @Override public int realmGet$timeSecond() {
        return timeSecond;
    }

    @Override public void realmSet$timeSecond(int timeSecond) {
        this.timeSecond = timeSecond;
    }

    @Override public String realmGet$unit() {
        return unit;
    }

    @Override public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override public User realmGet$user() {
        return user;
    }

    @Override public void realmSet$user(User user) {
        this.user = user;
    }

    //endregion
}
