/*
 * Holds one time log row: seconds before and after, a separately stored done duration, links to a
 * local and a server day, sync bookkeeping and archive state, handled by TimeLogDAO. The value -1
 * in the id and link fields means not yet assigned, and isSynced and the DAO's id checks rely on
 * that. The owning day, and through it the user, is looked up through the DayDAO singleton on each
 * call rather than held.
 */
package com.ixmero.application.model.log;

import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.model.task.dao.DayDAO;

public class TimeLog extends DataObject {

    /**
     * Set to the positive row id by TimeLogDAO.insert; until then update skips this log.
     */
    private long id = -1;
    private long dayId = -1;
    private long serverId = -1;
    private long serverDayId = -1;

    //time
    private long beforeSecond;
    private long afterSecond;
    /**
     * Stored on its own and never computed from beforeSecond and afterSecond, so callers must keep
     * the three values consistent.
     */
    private long doneSecond;

    private long timestamp;   //기준시간
    /**
     * Defaults to 1, the value that TimeLogDAO keeps in the user's dirty list when update or
     * setDay runs.
     */
    private int dirtyFlag = 1;
    private long createdAt;
    private long updatedAt;
    private boolean archived;

    public TimeLog() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDayId() {
        return dayId;
    }

    public void setDayId(long dayId) {
        this.dayId = dayId;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getServerDayId() {
        return serverDayId;
    }

    public void setServerDayId(long serverDayId) {
        this.serverDayId = serverDayId;
    }

    public long getBeforeSecond() {
        return beforeSecond;
    }

    public void setBeforeSecond(long startedAt) {
        this.beforeSecond = startedAt;
    }

    public long getAfterSecond() {
        return afterSecond;
    }

    public void setAfterSecond(long endedAt) {
        this.afterSecond = endedAt;
    }

    public long getDoneSecond() {
        return doneSecond;
    }

    public void setDoneSecond(long doneSecond) {
        this.doneSecond = doneSecond;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getDirtyFlag() {
        return dirtyFlag;
    }

    public void setDirtyFlag(int dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isArchived() {
        return archived;
    }

    public int isArchivedByInt() {
        return archived ? 1 : 0;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    /**
     * Any value other than 1 clears the flag; isArchivedByInt gives back 1 or 0.
     */
    public void setArchived(int archived) {
        this.archived = (1 == archived);
    }

    public Day getDay() {
        return DayDAO.getInstance().find(dayId);
    }

    public boolean isSynced() {
        return serverId != -1;
    }

    /**
     * getDay must resolve dayId to a Day, since the result is dereferenced directly.
     */
    public long getUserId() {
        Day day = getDay();
        return day.getUserId();
    }
}
