/*
 * Holds one post row for a user: body text, an image-name string, timestamps and an archived flag.
 * The owner is resolved through UserDAO on each getUser call rather than stored. The archived flag
 * can be read and set either as a boolean or as an int.
 */
package com.ixmero.application.model.post;

import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.user.User;
import com.ixmero.application.model.user.dao.UserDAO;

/**
 * A user's post: body text and image names as a JSON array string. A -1 id means the row has not been stored or synced yet.
 */
public class Post extends DataObject
{
  private long id;
  private long userId;
  private long serverId;
  private String body;
  private String imageNames;
  private long timestamp;
  private int dirtyFlag;
  private long createdAt;
  private long updatedAt;
  private boolean archived;

  /**
   * The ids start at -1 and dirtyFlag starts at 1. body and imageNames start as null until they
   * are set.
   */
  public Post()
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

  public String getBody() { return body; }

  public void setBody(String body) { this.body = body; }

  public String getImageNames() { return imageNames; }

  /**
   * Stored and returned as the raw string. Nothing in this class parses or checks it as JSON.
   */
  public void setImageNames(String imageNames) { this.imageNames = imageNames; }

  public long getTimestamp() { return timestamp; }

  public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

  public int getDirtyFlag() { return dirtyFlag; }

  public void setDirtyFlag(int dirtyFlag) { this.dirtyFlag = dirtyFlag; }

  public long getCreatedAt() { return createdAt; }

  public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

  public long getUpdatedAt() { return updatedAt; }

  public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

  public boolean isArchived() { return archived; }

  /**
   * Returns 1 for archived and 0 otherwise, which pairs with setArchived(int).
   */
  public int isArchivedByInt() { return archived ? 1 : 0; }

  public void setArchived(boolean archived) { this.archived = archived; }

  /**
   * Only the value 1 counts as archived.
   */
  public void setArchived(int archived) { this.archived = 1 == archived; }

  /**
   * A fresh UserDAO lookup on every call. With the default userId of -1, the result depends on
   * UserDAO.find.
   */
  public User getUser() {
    return UserDAO.getInstance().find(this.userId);
  }
}
