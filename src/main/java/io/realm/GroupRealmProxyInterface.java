// Stand-in for the interface Realm's annotation processor generates for the model GroupRealmObject: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

/**
 * One getter and one setter per field, getters first; members is a raw RealmList, so its element
 * type is not stated here and what is read from it needs a cast.
 */
public interface GroupRealmProxyInterface {
    String realmGet$finishTime();
    String realmGet$goal();
    long realmGet$groupId();
    String realmGet$joinCode();
    /**
     * maxMembership is a plain int; nothing here ties it to the size of members.
     */
    int realmGet$maxMembership();
    RealmList realmGet$members();
    String realmGet$name();
    void realmSet$finishTime(String finishTime);
    void realmSet$goal(String goal);
    void realmSet$groupId(long groupId);
    void realmSet$joinCode(String joinCode);
    void realmSet$maxMembership(int maxMembership);
    void realmSet$members(RealmList members);
    void realmSet$name(String name);
}
