// Stand-in for the interface Realm's annotation processor generates for the model Week: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;

/**
 * Seven int fields, one per weekday from mon to sun, plus a single link to TaskDate; every field
 * has one getter and one setter of the same type.
 */
public interface WeekRealmProxyInterface {
    boolean realmGet$archived();
    boolean realmGet$dirtyFlag();
    int realmGet$fri();
    long realmGet$id();
    int realmGet$mon();
    int realmGet$sat();
    long realmGet$serverId();
    int realmGet$sun();
    /**
     * TaskDate declares its own week link, so the two sides are set through separate setters.
     */
    TaskDate realmGet$taskDate();
    int realmGet$thu();
    int realmGet$tue();
    int realmGet$wed();
    void realmSet$archived(boolean archived);
    void realmSet$dirtyFlag(boolean dirtyFlag);
    void realmSet$fri(int fri);
    void realmSet$id(long id);
    void realmSet$mon(int mon);
    void realmSet$sat(int sat);
    void realmSet$serverId(long serverId);
    void realmSet$sun(int sun);
    void realmSet$taskDate(TaskDate taskDate);
    void realmSet$thu(int thu);
    void realmSet$tue(int tue);
    void realmSet$wed(int wed);
}
