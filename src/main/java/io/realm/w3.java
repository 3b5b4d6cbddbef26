/*
 * Accessors for id, serverId, title and a SecondGoalDetail link; both ids are primitive long and
 * never null, while the link may be null.
 */
package io.realm;

import com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail;

public interface w3 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$serverId();
    public void realmSet$serverId(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public SecondGoalDetail realmGet$secondGoalDetail();
    public void realmSet$secondGoalDetail(SecondGoalDetail value);
}
