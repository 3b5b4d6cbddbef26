/*
 * Accessors for a record with an id, a title, a third goal detail server id and a
 * SecondGoalDetailCache link, plus syncUuid, serverId and dirty fields. serverId is a boxed Long
 * and may be null.
 */
package io.realm;

import com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache;

public interface w2 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public long realmGet$thirdGoalDetailServerId();
    public void realmSet$thirdGoalDetailServerId(long value);
    public SecondGoalDetailCache realmGet$secondGoalDetailCache();
    public void realmSet$secondGoalDetailCache(SecondGoalDetailCache value);
    public String realmGet$syncUuid();
    public void realmSet$syncUuid(String value);
    public Long realmGet$serverId();
    public void realmSet$serverId(Long value);
    public boolean realmGet$dirty();
    public void realmSet$dirty(boolean value);
}
