/*
 * Marks a single date on which a task is paused. It links to the task by local and by server id.
 * The owning user is resolved through TaskDAO and the Task on each call. The archived flag can be
 * read and set as a boolean or as an int.
 */
package com.ixmero.application.model.task;

import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.task.dao.TaskDAO;

/**
 * A date (yyyyMMdd) on which a task is paused. A -1 id means the row has not been stored or synced yet.
 */
public class OffDay extends DataObject
{
  private long id;
  private long taskId;
  private long serverId;
  private long serverTaskId;
  private int date;
  private int dirtyFlag;
  private long createdAt;
  private long updatedAt;
  private boolean archived;

  /**
   * All four ids start at -1 and dirtyFlag starts at 1. date stays 0 until it is set.
   */
  public OffDay()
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

  /**
   * Returns the raw yyyyMMdd int. The matching setter is setDate.
   */
  public int getIntDate() { return date; }

  public void setDate(int date) { this.date = date; }

  public int getDirtyFlag() { return dirtyFlag; }

  public void setDirtyFlag(int dirtyFlag) { this.dirtyFlag = dirtyFlag; }

  public long getCreatedAt() { return createdAt; }

  public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

  public long getUpdatedAt() { return updatedAt; }

  public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

  public boolean isArchived() { return archived; }

  /**
   * Returns 1 when archived and 0 otherwise, pairing with setArchived(int).
   */
  public int isArchivedByInt() { return archived ? 1 : 0; }

  public void setArchived(boolean archived) { this.archived = archived; }

  /**
   * Only the value 1 counts as archived.
   */
  public void setArchived(int archived) { this.archived = 1 == archived; }

  /**
   * A fresh TaskDAO lookup on every call. With the default taskId of -1, the result depends on
   * what TaskDAO.find returns.
   */
  public Task getTask() {
    return TaskDAO.getInstance().find(this.taskId);
  }

  /**
   * Throws a NullPointerException when taskId finds no Task.
   */
  public long getUserId() {
    return getTask().getUserId();
  }
}
