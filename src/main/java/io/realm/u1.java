/*
 * Get and set pairs for a record's scalar fields, a GoalCache link and a RealmList of
 * SecondGoalDetailCache. Each field is read by realmGet$ and written by realmSet$.
 */
package io.realm;

import com.ixmero.android.application.entity.realm.model.GoalCache;
import com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache;

public interface u1 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$locale();
    public void realmSet$locale(String value);
    public String realmGet$syncUuid();
    public void realmSet$syncUuid(String value);
    /**
     * serverId is a boxed Long, so unlike id and goalDetailServerId it can hold null.
     */
    public Long realmGet$serverId();
    public void realmSet$serverId(Long value);
    public boolean realmGet$dirty();
    public void realmSet$dirty(boolean value);
    public GoalCache realmGet$goalCache();
    public void realmSet$goalCache(GoalCache value);
    public long realmGet$goalDetailServerId();
    public void realmSet$goalDetailServerId(long value);
    public RealmList<SecondGoalDetailCache> realmGet$secondGoalDetailCaches();
    public void realmSet$secondGoalDetailCaches(RealmList<SecondGoalDetailCache> value);
}
