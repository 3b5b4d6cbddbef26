/*
 * Holds one per-date totals row for a user as plain fields with getters and setters. getUser does
 * not keep a reference to the owner; it asks the shared UserDAO singleton on every call. The
 * archived flag is stored as a boolean but can also be read and set as an int.
 */
package com.ixmero.application.model.dailytotalresult;

import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.user.User;
import com.ixmero.application.model.user.dao.UserDAO;

/**
 * A user's achievement rate and study seconds for one date (yyyyMMdd). A -1 id means the row has not been stored or synced yet.
 */
public class DailyTotalResult extends DataObject
{
  private long id;
  private long userId;
  private long serverId;
  private int achievementRate;
  private int doneSecond;
  private int date;
  private long timestamp;
  private int dirtyFlag;
  private boolean archived;
  private long createdAt;
  private long updatedAt;

  /**
   * All three ids start at -1 and dirtyFlag starts at 1. achievementRate, doneSecond, date and the
   * timestamps stay 0 until they are set.
   */
  public DailyTotalResult()
  {
    this.id = -1L;
    this.userId = -1L;
    this.serverId = -1L;
    this.dirtyFlag = 1;
  }

  public long getId() { return id; }

  public void setId(long id) { this.id = id; }

  public long getUserId() { return userId; }

  public void setUserId(long userId) { this.userId = userId; }

  public long getServerId() { return serverId; }

  public void setServerId(long serverId) { this.serverId = serverId; }

  public int getAchievementRate() { return achievementRate; }

  public void setAchievementRate(int achievementRate) { this.achievementRate = achievementRate; }

  public int getDoneSecond() { return doneSecond; }

  public void setDoneSecond(int doneSecond) { this.doneSecond = doneSecond; }

  public int getDate() { return date; }

  public void setDate(int date) { this.date = date; }

  public long getTimestamp() { return timestamp; }

  public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

  public int getDirtyFlag() { return dirtyFlag; }

  public void setDirtyFlag(int dirtyFlag) { this.dirtyFlag = dirtyFlag; }

  public boolean isArchived() { return archived; }

  /**
   * Returns 1 when archived and 0 otherwise, so a value read here and passed to setArchived(int)
   * keeps its meaning.
   */
  public int isArchivedByInt() { return archived ? 1 : 0; }

  public void setArchived(boolean archived) { this.archived = archived; }

  /**
   * Only the value 1 counts as archived.
   */
  public void setArchived(int archived) { this.archived = 1 == archived; }

  public long getCreatedAt() { return createdAt; }

  public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

  public long getUpdatedAt() { return updatedAt; }

  public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

  /**
   * Runs a fresh UserDAO lookup on every call. On a new object userId is still -1, so the result
   * depends entirely on what UserDAO.find gives for that id.
   */
  public User getUser() {
    return UserDAO.getInstance().find(this.userId);
  }
}
