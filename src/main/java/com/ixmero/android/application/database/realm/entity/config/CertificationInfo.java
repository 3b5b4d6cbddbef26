/*
 * Realm record keyed by email that holds a numeric deadline, defaulting to an empty email and a
 * deadline of -1.
 */
package com.ixmero.android.application.database.realm.entity.config;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CertificationInfo extends RealmObject {
  /**
   * Field names as strings, for use in Realm queries.
   */
  public static final String EMAIL = "email";
  public static final String DEADLINE = "deadline";

  @PrimaryKey
  private String email;
  private long deadline;

  public CertificationInfo() {
    setEmail("");
    setDeadline(-1);
  }

  public long getDeadline() {
    return deadline;
  }

  public void setDeadline(long deadline) {
    this.deadline = deadline;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }
}
