/*
 * A mutable data object for the local user table: each field has a plain getter and setter with no
 * checks, so null and any value pass straight through, and a new instance keeps the id set by the
 * constructor until setId replaces it.
 */
package com.ixmero.application.model.user;

import com.ixnovik.framework.database.DataObject;

/**
 * The signed-in account as stored in the local user table. A -1 id means the row has not been
 * stored yet.
 */
public class User extends DataObject
{
  private long id;
  private String email;
  private String name;
  private String authenticationToken;
  /** JSON array string of profile image names. */
  private String imageNames;
  /**
   * Kept as text, unlike createdAt and updatedAt, which are held as long values.
   */
  private String syncAt;
  private long createdAt;
  private long updatedAt;

  public User()
  {
    // Set before any setter can run, so an instance that is built but never given an id still
    // reads as not stored.
    this.id = -1L;
  }

  public long getId() { return id; }

  public void setId(long id) { this.id = id; }

  public String getEmail() { return email; }

  public void setEmail(String email) { this.email = email; }

  public String getName() { return name; }

  public void setName(String name) { this.name = name; }

  public String getAuthenticationToken() { return authenticationToken; }

  public void setAuthenticationToken(String authenticationToken) { this.authenticationToken = authenticationToken; }

  public String getImageNames() { return imageNames; }

  public void setImageNames(String imageNames) { this.imageNames = imageNames; }

  public String getSyncAt() { return syncAt; }

  public void setSyncAt(String syncAt) { this.syncAt = syncAt; }

  public long getCreatedAt() { return createdAt; }

  public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

  public long getUpdatedAt() { return updatedAt; }

  public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }
}
