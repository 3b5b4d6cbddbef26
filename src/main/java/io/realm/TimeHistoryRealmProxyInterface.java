// Stand-in for the interface Realm's annotation processor generates for the model TimeHistory: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

import com.ixmero.android.application.database.realm.entity.ixmero.Day;

/**
 * startedAt, endedAt and doneMillis are longs and day is a single link to Day; each field has a
 * getter and a setter of the same type, getters first.
 */
public interface TimeHistoryRealmProxyInterface {
    boolean realmGet$archived();
    Day realmGet$day();
    boolean realmGet$dirtyFlag();
    /**
     * doneMillis has its own setter; nothing here computes it from startedAt and endedAt.
     */
    long realmGet$doneMillis();
    long realmGet$endedAt();
    long realmGet$id();
    long realmGet$serverId();
    long realmGet$startedAt();
    void realmSet$archived(boolean archived);
    void realmSet$day(Day day);
    void realmSet$dirtyFlag(boolean dirtyFlag);
    void realmSet$doneMillis(long doneMillis);
    void realmSet$endedAt(long endedAt);
    void realmSet$id(long id);
    void realmSet$serverId(long serverId);
    void realmSet$startedAt(long startedAt);
}
