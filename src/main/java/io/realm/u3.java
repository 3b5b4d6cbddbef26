/*
 * Accessors for a record with an id, a serverId, a title, a GoalDetail link and a RealmList of
 * ThirdGoalDetail. Both ids are primitive long and cannot be null.
 */
package io.realm;

import com.ixmero.android.application.entity.realm.model.goal.GoalDetail;
import com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail;

public interface u3 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$serverId();
    public void realmSet$serverId(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public GoalDetail realmGet$goalDetail();
    public void realmSet$goalDetail(GoalDetail value);
    public RealmList<ThirdGoalDetail> realmGet$thirdGoalDetails();
    public void realmSet$thirdGoalDetails(RealmList<ThirdGoalDetail> value);
}
