/*
 * Holds one task row for greenDAO: column fields with getters and setters, plus links to its
 * Category, Week and Day rows that are loaded lazily through an attached DaoSession. While no
 * session is attached, delete, update, refresh and any relation getter that still needs a query
 * throw DaoException. Loaded lists stay on the object, and only the week and day lists have reset
 * methods. Derived values such as done amount, start point, first image name and type label are
 * computed by a TaskLogic that reads this same instance at call time.
 */
package com.ixmero.android.application.database.greendao.entity;

import de.greenrobot.dao.DaoException;

import java.util.List;
import java.util.WeakHashMap;

public class Task {
    /**
     * Values for amountType. getTaskType maps 0 to "total_by_time", 1 to "range_by_time", 2 to
     * "daily" and 3 to "time", and any other value also falls back to "total_by_time".
     */
    public static final int AMOUNT_TYPE_TOTAL = 0; // total amount
    public static final int AMOUNT_TYPE_RANGE = 1; // page range
    public static final int AMOUNT_TYPE_DAILY = 2; // daily check
    public static final int AMOUNT_TYPE_TIME  = 3; // time measure and recording

    /**
     * Values for the state field; neither this class nor TaskLogic compares state against them.
     */
    public static final int STATE_NOT_COMPLETE = 0;
    public static final int STATE_COMPLETE = 1;

    /**
     * toString gives the lowercase key, for example "name" rather than NAME, and getOrder gives 0
     * to 3 in declaration order.
     */
    public enum SortOption {
        DEFAULT("default", 0), // sort by no specific criteria
        NAME("name", 1), // sort by name
        CATEGORY("category", 2), // sort by category
        USER("user", 3);

        private String string;
        private int order;

        SortOption(String string, int order) {
            this.string = string;
            this.order = order;
        }
        public String toString() { return this.string; }
        public int getOrder() {return this.order; }
    }

    private Long id;
    /**
     * Backs the to-one category link; getCategory reloads whenever this differs from
     * category__resolvedKey.
     */
    private Long categoryId;
    private Long serverId;
    private Long serverCategoryId;
    private String name;
    private String unit;
    /**
     * JSON array text; getImageName returns its first element, or null when the text is empty, is
     * not a JSON array, or the array is empty, because the JSONException is swallowed.
     */
    private String imageNames;
    private Integer priority;
    private Integer amountType;
    /**
     * TaskLogic takes the end point as startPoint + amount - 1, so startPoint 10 with amount 50
     * ends at 59.
     */
    private Integer startPoint;
    private Integer amount;
    private Integer state;
    /** 시작하는 일 */
    private Integer startDate;
    /** 끝나는 일 */
    private Integer endDate;
    /** 최근 수정일 */
    private Integer lastUpdatedDate;
    private Boolean notificationMode;
    private String notificationTime;
    /** 0: synced / 1: create / 2: delete / 3: update */
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;
    private Boolean archived;
    private Boolean completed;

    private Category category;
    /**
     * The categoryId value that category was last loaded or set for; a later setCategoryId makes
     * the next getCategory query again.
     */
    private Long category__resolvedKey;

    /**
     * Built once per instance around this object; it keeps no copies, so results follow the
     * current fields and cached lists.
     */
    private TaskLogic taskLogic = new TaskLogic(this);

    private WeakHashMap<Integer, Day> dayWeakHashMap = new WeakHashMap<>();

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TaskDao myDao;

    /**
     * A null list means not loaded yet; the getters query on the next access.
     */
    private List<Week> weekList;
    private List<Day> dayList;
    /**
     * Cache of days whose Archived is false. resetDayList does not clear it, so once loaded, later
     * day changes are not reflected in done-amount sums on this instance.
     */
    private List<Day> noArchivedDayList;

    public Task() {
    }

    public Task(Long id) {
        this.id = id;
    }

    public Task(Long id, Long categoryId, Long serverId, Long serverCategoryId, String name, String unit, String imageNames, Integer priority, Integer amountType, Integer startPoint, Integer amount, Integer state, Integer startDate, Integer endDate, Integer lastUpdatedDate, Boolean notificationMode, String notificationTime, Integer dirtyFlag, Long createdAt, Long updatedAt, Boolean archived, Boolean completed) {
        this.id = id;
        this.categoryId = categoryId;
        this.serverId = serverId;
        this.serverCategoryId = serverCategoryId;
        this.name = name;
        this.unit = unit;
        this.imageNames = imageNames;
        this.priority = priority;
        this.amountType = amountType;
        this.startPoint = startPoint;
        this.amount = amount;
        this.state = state;
        this.startDate = startDate;
        this.endDate = endDate;
        this.lastUpdatedDate = lastUpdatedDate;
        this.notificationMode = notificationMode;
        this.notificationTime = notificationTime;
        this.dirtyFlag = dirtyFlag;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.archived = archived;
        this.completed = completed;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches both the session and myDao, after which delete, update and refresh
        // throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTaskDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getServerCategoryId() {
        return serverCategoryId;
    }

    public void setServerCategoryId(Long serverCategoryId) {
        this.serverCategoryId = serverCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getImageNames() {
        return imageNames;
    }

    public void setImageNames(String imageNames) {
        this.imageNames = imageNames;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getAmountType() {
        return amountType;
    }

    public void setAmountType(Integer amountType) {
        this.amountType = amountType;
    }

    public Integer getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Integer startPoint) {
        this.startPoint = startPoint;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getStartDate() {
        return startDate;
    }

    public void setStartDate(Integer startDate) {
        this.startDate = startDate;
    }

    public Integer getEndDate() {
        return endDate;
    }

    public void setEndDate(Integer endDate) {
        this.endDate = endDate;
    }

    public Integer getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(Integer lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public Boolean getNotificationMode() {
        return notificationMode;
    }

    public void setNotificationMode(Boolean notificationMode) {
        this.notificationMode = notificationMode;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public Integer getDirtyFlag() {
        return dirtyFlag;
    }

    public void setDirtyFlag(Integer dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    /** To-one relationship, resolved on first access. */
    public Category getCategory() {
        Long __key = this.categoryId;
        // Queries only when nothing was resolved yet or categoryId changed; after a load for key
        // 3, setCategoryId(5) makes this call load key 5.
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            Category categoryNew = targetDao.load(__key);
            // Only the assignment is locked, so the query runs unlocked while category and its key
            // are still written as a pair.
            synchronized (this) {
                category = categoryNew;
        	    category__resolvedKey = __key;
            }
        }
        return category;
    }

    public void setCategory(Category category) {
        synchronized (this) {
            this.category = category;
            // Keeping categoryId and the resolved key equal lets the next getCategory return this
            // object without a query.
            categoryId = category == null ? null : category.getId();
            category__resolvedKey = categoryId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Week> getWeekList() {
        if (weekList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WeekDao targetDao = daoSession.getWeekDao();
            // Queries by this task's local id, not serverId.
            List<Week> weekListNew = targetDao._queryTask_WeekList(id);
            synchronized (this) {
                // Re-checked under the lock: if another thread stored a list meanwhile, that list
                // is kept and this result is dropped.
                if(weekList == null) {
                    weekList = weekListNew;
                }
            }
        }
        return weekList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWeekList() {
        // The next getWeekList runs a fresh query.
        weekList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Day> getDayList() {
        if (dayList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DayDao targetDao = daoSession.getDayDao();
            List<Day> dayListNew = targetDao._queryTask_DayList(id);
            synchronized (this) {
                if(dayList == null) {
                    dayList = dayListNew;
                }
            }
        }
        return dayList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDayList() {
        dayList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** First week of this task, or null when there is none. */
    public Week getWeek() {
        // Loads the whole week list first, so it throws when detached, and picks the first entry
        // in the order the DAO query returns.
        List<Week> weeks = getWeekList();

        return weeks.size() > 0 ? weeks.get(0) : null;
    }

    public List<Day> getNoArchivedDayList() {
        if (noArchivedDayList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            DayDao targetDao = daoSession.getDayDao();

            // Unlike getDayList, this keeps only days of this task whose Archived column is false.
            List<Day> dayListNew = targetDao.queryBuilder()
                    .where(DayDao.Properties.TaskId.eq(getId()), DayDao.Properties.Archived.eq(false))
                    .list();

            synchronized (this) {
                if(noArchivedDayList == null) {
                    noArchivedDayList = dayListNew;
                }
            }

        }

        return noArchivedDayList;
    }

    /** @see TaskLogic#getDoneAmountUntil(int)  */
    public int getDoneAmountUntil(int date) {
        // Sums the done amount over non-archived days dated on or before date; with a day dated 5
        // holding 3 and one dated 7 holding 4, date 6 gives 3 and date 7 gives 7.
        return this.taskLogic.getDoneAmountUntil(date);
    }

    /** @see TaskLogic#jsonToString(String) */
    public String getImageName() {
        return this.taskLogic.jsonToString(imageNames);
    }

    /** @see TaskLogic#getStartPointAt(Day)  */
    public int getStartPointAt(final Day day) {
        // Adds the done amount up to the day before the given day to startPoint; startPoint 10
        // with 12 done earlier gives 22.
        return this.taskLogic.getStartPointAt(day);
    }

    /** @see TaskLogic#getTaskType() */
    public String getTaskType() {
        // amountType must be non-null, because the switch in TaskLogic unboxes it.
        return this.taskLogic.getTaskType();
    }

}
