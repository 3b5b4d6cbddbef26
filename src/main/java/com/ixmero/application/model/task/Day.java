/*
 * Holds one date of a task. It links to the task both locally (taskId) and on the server
 * (serverTaskId), and keeps the expected and done amounts plus the seconds studied. The owning
 * user is not stored; getUserId resolves it through TaskDAO and the Task. Instances handed out by
 * DayDAO are shared through its cache, so an edit to one is seen by every caller that got the same
 * id.
 */
package com.ixmero.application.model.task;

import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.task.dao.TaskDAO;

/**
 * One date of a task: the amount expected and done that day and the seconds studied. A -1 id means
 * the row has not been stored or synced yet.
 */
public class Day extends DataObject
{
  private long id;
  private long taskId;
  private long serverId;
  private long serverTaskId;
  private int expectAmount;
  private int doneAmount;
  /** yyyyMMdd */
  private int date;
  /**
   * Set separately from date. Nothing in this class keeps the two consistent.
   */
  private int dayOfWeek;
  private int doneSecond;
  /** 1 => changed. 0 => not changed. */
  private int dirtyFlag;
  private long createdAt;
  private long updatedAt;
  private boolean archived;

  /**
   * All four ids start at -1 and dirtyFlag starts at 1, so a new Day counts as changed until
   * something clears the flag.
   */
  public Day()
  {
    this.id = -1L;
    this.taskId = -1L;
    this.serverId = -1L;
    this.serverTaskId = -1L;
    this.dirtyFlag = 1;
  }

  public long getId() { return id; }

  public void setId(long id) { this.id = id; }

  public long getTaskId() { return taskId; }

  public void setTaskId(long taskId) { this.taskId = taskId; }

  public long getServerId() { return serverId; }

  public void setServerId(long serverId) { this.serverId = serverId; }

  public long getServerTaskId() { return serverTaskId; }

  public void setServerTaskId(long serverTaskId) { this.serverTaskId = serverTaskId; }

  public int getExpectAmount() { return expectAmount; }

  public void setExpectAmount(int expectAmount) { this.expectAmount = expectAmount; }

  public int getDoneAmount() { return doneAmount; }

  public void setDoneAmount(int doneAmount) { this.doneAmount = doneAmount; }

  /**
   * Returns the stored yyyyMMdd int as is, with no parsing. The setter is named setDate.
   */
  public int getIntDate() { return date; }

  public void setDate(int date) { this.date = date; }

  public int getDayOfWeek() { return dayOfWeek; }

  public void setDayOfWeek(int dayOfWeek) { this.dayOfWeek = dayOfWeek; }

  public int getDoneSecond() { return doneSecond; }

  public void setDoneSecond(int doneSecond) { this.doneSecond = doneSecond; }

  public int getDirtyFlag() { return dirtyFlag; }

  public void setDirtyFlag(int dirtyFlag) { this.dirtyFlag = dirtyFlag; }

  public long getCreatedAt() { return createdAt; }

  public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

  public long getUpdatedAt() { return updatedAt; }

  public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

  public boolean isArchived() { return archived; }

  /**
   * Returns 1 when archived and 0 otherwise, mirroring setArchived(int).
   */
  public int isArchivedByInt() { return archived ? 1 : 0; }

  public void setArchived(boolean archived) { this.archived = archived; }

  /**
   * Only the value 1 counts as archived.
   */
  public void setArchived(int archived) { this.archived = 1 == archived; }

  /**
   * Looks the task up through TaskDAO on every call instead of keeping a reference.
   */
  public Task getTask() {
    return TaskDAO.getInstance().find(this.taskId);
  }

  /**
   * A Day carries no user id of its own; ownership always comes from its task.
   */
  public long getUserId() {
    // Throws NullPointerException when taskId finds no Task.
    return getTask().getUserId();
  }
}
