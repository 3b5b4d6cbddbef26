/*
 * A plain data holder; isDirty and isArchived turn the int flags used for storage into booleans.
 * The constructor marks the ids as unset with -1 and sets dirtyFlag to 1, so a new Category counts
 * as dirty until the flag is set to 0. name starts null, and color, createdAt and updatedAt start
 * at 0.
 */
package com.ixmero.application.model.category;

import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.user.User;
import com.ixmero.application.model.user.dao.UserDAO;

/**
 * A user's task category with its name and colour. A -1 id means the row has not been stored or synced yet.
 */
public class Category extends DataObject
{
  private long id;
  private long userId;
  private long serverId;
  private String name;
  private int color;
  private int dirtyFlag;
  private long createdAt;
  private long updatedAt;
  private boolean archived;

  public Category()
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

  public String getName() { return name; }

  public void setName(String name) { this.name = name; }

  public int getColor() { return color; }

  public void setColor(int color) { this.color = color; }

  public int getDirtyFlag() { return dirtyFlag; }

  /**
   * Any int is kept, but isDirty is true only for exactly 1, so a stored 2 reads back as not
   * dirty.
   */
  public void setDirtyFlag(int dirtyFlag) { this.dirtyFlag = dirtyFlag; }

  public void setDirtyFlag(boolean dirty) { this.dirtyFlag = dirty ? 1 : 0; }

  public long getCreatedAt() { return createdAt; }

  public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

  public long getUpdatedAt() { return updatedAt; }

  public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

  public boolean isArchived() { return archived; }

  /**
   * Gives the 1-or-0 form that setArchived(int) reads back.
   */
  public int isArchivedByInt() { return archived ? 1 : 0; }

  public void setArchived(boolean archived) { this.archived = archived; }

  /**
   * Only the value 1 counts as archived.
   */
  public void setArchived(int archived) { this.archived = 1 == archived; }

  public boolean isDirty() {
    return 1 == this.dirtyFlag;
  }

  public User getUser() {
    // Nothing is cached: each call is a new UserDAO lookup by userId, and a userId of -1 is passed
    // on as it is.
    return UserDAO.getInstance().find(this.userId);
  }
}
