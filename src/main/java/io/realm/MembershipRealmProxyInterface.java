// Stand-in for the interface Realm's annotation processor generates for the model MembershipRealmObject: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

import com.ixmero.android.application.database.realm.entity.group.GroupRealmObject;

/**
 * Links to one GroupRealmObject and holds two raw RealmLists, dailyStatuses and pictures, whose
 * element types this interface does not state; getters come first, then setters.
 */
public interface MembershipRealmProxyInterface {
    RealmList realmGet$dailyStatuses();
    GroupRealmObject realmGet$group();
    /**
     * groupId is a long kept alongside the group link, and the two are set by separate calls.
     */
    long realmGet$groupId();
    long realmGet$membershipId();
    String realmGet$name();
    String realmGet$onesignalId();
    RealmList realmGet$pictures();
    String realmGet$role();
    long realmGet$userId();
    void realmSet$dailyStatuses(RealmList dailyStatuses);
    void realmSet$group(GroupRealmObject group);
    void realmSet$groupId(long groupId);
    void realmSet$membershipId(long membershipId);
    void realmSet$name(String name);
    void realmSet$onesignalId(String onesignalId);
    void realmSet$pictures(RealmList pictures);
    void realmSet$role(String role);
    void realmSet$userId(long userId);
}
