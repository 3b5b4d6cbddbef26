/*
 * Holds seven per-day minute values for a task, Sunday first, along with local and server ids, a
 * dirty flag, timestamps and an archived state. The day values can be set one at a time or from a
 * seven-element array. They can be read back as a new array or by a 1-based day number. getTask
 * and getUserId reach the owning task through the TaskDAO cache, so they depend on taskId holding
 * a stored task's id.
 */
package com.ixmero.application.model.task;

import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.task.dao.TaskDAO;

public class Week extends DataObject
{
  private long id;
  private long taskId;
  private long serverId;
  private long serverTaskId;
  /** 1 => changed. 0 => not changed. */
  private int dirtyFlag;
  private long createdAt;
  private long updatedAt;
  private boolean archived;
  private int sunMinute;
  private int monMinute;
  private int tueMinute;
  private int wedMinute;
  private int thuMinute;
  private int friMinute;
  private int satMinute;

  /**
   * Every id starts at -1, meaning not yet assigned; isSynced compares serverId with this value,
   * so a Week counts as unsynced until setServerId stores a real id.
   */
  public Week()
  {
    this.id = -1L;
    this.taskId = -1L;
    this.serverId = -1L;
    this.serverTaskId = -1L;
    this.dirtyFlag = 1; // 새로 생성하면 Dirty 이다.
  }

  public Week(int[] dayOfWeek)
  {
    this();
    this.setDayOfWeek(dayOfWeek);
  }

  public void setId(long id)
  {
    this.id = id;
  }

  public long getId()
  {
    return this.id;
  }

  public void setTaskId(long taskId) {
    this.taskId = taskId;
  }

  public long getTaskId() {
    return taskId;
  }

  public long getServerId()
  {
    return this.serverId;
  }

  public void setServerId(long serverId)
  {
    this.serverId = serverId;
  }

  public long getServerTaskId()
  {
    return this.serverTaskId;
  }

  public void setServerTaskId(long serverTaskId)
  {
    this.serverTaskId = serverTaskId;
  }

  /**
   * Index 0 is Sunday and 6 is Saturday. An array shorter than seven throws
   * ArrayIndexOutOfBoundsException after the earlier days have already been assigned, and extra
   * elements are ignored.
   */
  public void setDayOfWeek(int[] dayOfWeek) {
    this.sunMinute = dayOfWeek[0];
    this.monMinute = dayOfWeek[1];
    this.tueMinute = dayOfWeek[2];
    this.wedMinute = dayOfWeek[3];
    this.thuMinute = dayOfWeek[4];
    this.friMinute = dayOfWeek[5];
    this.satMinute = dayOfWeek[6];
  }

  /**
   * Builds a new array on every call, so changing the result does not change this Week.
   */
  public int[] getWeekAsArray() {
    return new int[] {this.sunMinute, this.monMinute, this.tueMinute, this.wedMinute, this.thuMinute, this.friMinute, this.satMinute};
  }
  /**
   * Takes a 1-based day: 1 reads index 0 (Sunday) and 7 reads index 6 (Saturday); 0 or 8 throws
   * ArrayIndexOutOfBoundsException.
   */
  public int getTargetMinutes(int dayOfWeek) {
    return getWeekAsArray()[dayOfWeek - 1];
  }

  public void setSunMinute(int sunMinute) {
    this.sunMinute = sunMinute;
  }

  public int getSunMinute() {
    return this.sunMinute;
  }

  public void setMonMinute(int monMinute) {
    this.monMinute = monMinute;
  }

  public int getMonMinute() {
    return this.monMinute;
  }

  public void setTueMinute(int tueMinute) {
    this.tueMinute = tueMinute;
  }

  public int getTueMinute() {
    return this.tueMinute;
  }

  public void setWedMinute(int wedMinute) {
    this.wedMinute = wedMinute;
  }

  public int getWedMinute() {
    return this.wedMinute;
  }

  public void setThuMinute(int thuMinute) {
    this.thuMinute = thuMinute;
  }

  public int getThuMinute() {
    return this.thuMinute;
  }

  public void setFriMinute(int friMinute) {
    this.friMinute = friMinute;
  }

  public int getFriMinute() {
    return this.friMinute;
  }

  public void setSatMinute(int satMinute) {
    this.satMinute = satMinute;
  }

  public int getSatMinute() {
    return this.satMinute;
  }

  public int getDirtyFlag() { return dirtyFlag; }

  public void setDirtyFlag(int dirtyFlag) { this.dirtyFlag = dirtyFlag; }

  public long getCreatedAt()
  {
    return this.createdAt;
  }

  public void setCreatedAt(long createdAt)
  {
    this.createdAt = createdAt;
  }

  public long getUpdatedAt()
  {
    return this.updatedAt;
  }

  public void setUpdatedAt(long updatedAt)
  {
    this.updatedAt = updatedAt;
  }

  public boolean isArchived()
  {
    return this.archived;
  }

  public int isArchivedByInt() {
    return this.archived ? 1 : 0;
  }

  public void setArchived(boolean archived)
  {
    this.archived = archived;
  }

  /**
   * Only exactly 1 means archived; 0, 2 or -1 all give false.
   */
  public void setArchived(int archived)
  {
    this.archived = 1 == archived;
  }

  public boolean isSynced() {
    return (this.serverId != -1);
  }

  /**
   * Goes through the TaskDAO singleton on every call, which serves the task from its cache or
   * loads it. find skips the table for ids of 0 or less, so the default taskId of -1 does not load
   * a task.
   */
  public Task getTask() {
    return TaskDAO.getInstance().find(this.taskId);
  }

  /**
   * Needs getTask to return a task; when it returns null this throws NullPointerException.
   */
  public long getUserId() {
    return getTask().getUserId();
  }
}
