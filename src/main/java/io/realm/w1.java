/*
 * Accessor pairs for a record holding four long server ids, one per level from goal through third
 * goal detail, and a title string for each level. It also holds a relationshipType string,
 * syncUuid, serverId and dirty fields, and a User link.
 */
package io.realm;

import com.ixmero.android.application.entity.realm.model.User;

public interface w1 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$goalServerId();
    public void realmSet$goalServerId(long value);
    public long realmGet$goalDetailServerId();
    public void realmSet$goalDetailServerId(long value);
    public long realmGet$secondGoalDetailServerId();
    public void realmSet$secondGoalDetailServerId(long value);
    public long realmGet$thirdGoalDetailServerId();
    public void realmSet$thirdGoalDetailServerId(long value);
    public String realmGet$relationshipType();
    public void realmSet$relationshipType(String value);
    public String realmGet$goalTitle();
    public void realmSet$goalTitle(String value);
    public String realmGet$goalDetailTitle();
    public void realmSet$goalDetailTitle(String value);
    public String realmGet$secondGoalDetailTitle();
    public void realmSet$secondGoalDetailTitle(String value);
    public String realmGet$thirdGoalDetailTitle();
    public void realmSet$thirdGoalDetailTitle(String value);
    public String realmGet$syncUuid();
    public void realmSet$syncUuid(String value);
    /**
     * serverId is the only boxed number here, so among the ids only it can be null; the four level
     * ids are primitive long.
     */
    public Long realmGet$serverId();
    public void realmSet$serverId(Long value);
    public boolean realmGet$dirty();
    public void realmSet$dirty(boolean value);
    public User realmGet$user();
    public void realmSet$user(User value);
}
