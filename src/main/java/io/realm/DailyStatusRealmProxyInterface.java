// Stand-in for the interface Realm's annotation processor generates for the model DailyStatusRealmObject: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

import com.ixmero.android.application.database.realm.entity.group.MembershipRealmObject;

/**
 * Getters come first and setters after, both in alphabetical field order; each field has exactly
 * one getter and one setter of the same type, named after the field.
 */
public interface DailyStatusRealmProxyInterface {
    int realmGet$achievementRate();
    String realmGet$createdAt();
    int realmGet$date();
    long realmGet$doneSecond();
    /**
     * The only link to another model: a single MembershipRealmObject, not a list.
     */
    MembershipRealmObject realmGet$member();
    long realmGet$serverId();
    /**
     * state is a boolean here, whereas TaskDate's state is an int.
     */
    boolean realmGet$state();
    String realmGet$updatedAt();
    long realmGet$userId();
    void realmSet$achievementRate(int achievementRate);
    void realmSet$createdAt(String createdAt);
    void realmSet$date(int date);
    void realmSet$doneSecond(long doneSecond);
    void realmSet$member(MembershipRealmObject member);
    void realmSet$serverId(long serverId);
    void realmSet$state(boolean state);
    void realmSet$updatedAt(String updatedAt);
    void realmSet$userId(long userId);
}
