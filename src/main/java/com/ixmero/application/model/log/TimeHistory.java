/*
 * Records one timed span of a day. It links to its Day both by local id (dayId) and by server id
 * (serverDayId). The span stores no user: getUserId walks from this span to its Day through
 * DayDAO, then on to the Day's task and owner. doneMillis is an independent field and is not
 * computed from startedAt and endedAt here.
 */
package com.ixmero.application.model.log;

import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.model.task.dao.DayDAO;

/**
 * One studied stretch of a day, from startedAt to endedAt. A -1 id means the row has not been stored or synced yet.
 */
public class TimeHistory extends DataObject
{
  private long id;
  private long dayId;
  private long serverId;
  private long serverDayId;
  private long startedAt;
  private long endedAt;
  private long doneMillis;
  private int dirtyFlag;
  private long createdAt;
  private long updatedAt;

  /**
   * All four ids start at -1 and dirtyFlag starts at 1. startedAt, endedAt and doneMillis stay 0
   * until they are set.
   */
  public TimeHistory()
  {
    this.id = -1L;
    this.dayId = -1L;
    this.serverId = -1L;
    this.serverDayId = -1L;
    this.dirtyFlag = 1;
  }

  public long getId() { return id; }

  public void setId(long id) { this.id = id; }

  public long getDayId() { return dayId; }

  public void setDayId(long dayId) { this.dayId = dayId; }

  public long getServerId() { return serverId; }

  public void setServerId(long serverId) { this.serverId = serverId; }

  public long getServerDayId() { return serverDayId; }

  public void setServerDayId(long serverDayId) { this.serverDayId = serverDayId; }

  public long getStartedAt() { return startedAt; }

  public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

  public long getEndedAt() { return endedAt; }

  public void setEndedAt(long endedAt) { this.endedAt = endedAt; }

  public long getDoneMillis() { return doneMillis; }

  public void setDoneMillis(long doneMillis) { this.doneMillis = doneMillis; }

  public int getDirtyFlag() { return dirtyFlag; }

  public void setDirtyFlag(int dirtyFlag) { this.dirtyFlag = dirtyFlag; }

  public long getCreatedAt() { return createdAt; }

  public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

  public long getUpdatedAt() { return updatedAt; }

  public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

  /**
   * DayDAO.find only reads the table for positive ids. For an unsaved span with dayId -1, this
   * returns only whatever is cached under that id, or null.
   */
  public Day getDay() {
    return DayDAO.getInstance().find(dayId);
  }

  /**
   * Throws a NullPointerException when dayId points at no Day.
   */
  public long getUserId() {
    // Calls Day.getUserId, which looks up the Task in turn. So one call costs a DayDAO lookup plus
    // a TaskDAO lookup.
    return getDay().getUserId();
  }
}
