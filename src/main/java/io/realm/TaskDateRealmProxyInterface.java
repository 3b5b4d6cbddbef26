// Stand-in for the interface Realm's annotation processor generates for the model TaskDate: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.Week;

/**
 * startDate and endDate are ints, days is a raw RealmList, and task and week are single links to
 * Task and Week; every field has one getter and one setter of the same type.
 */
public interface TaskDateRealmProxyInterface {
    boolean realmGet$archived();
    RealmList realmGet$days();
    boolean realmGet$dirtyFlag();
    int realmGet$endDate();
    long realmGet$id();
    long realmGet$serverId();
    int realmGet$startDate();
    int realmGet$state();
    Task realmGet$task();
    /**
     * Week declares its own taskDate link, so the two sides are set through separate setters.
     */
    Week realmGet$week();
    void realmSet$archived(boolean archived);
    void realmSet$days(RealmList days);
    void realmSet$dirtyFlag(boolean dirtyFlag);
    void realmSet$endDate(int endDate);
    void realmSet$id(long id);
    void realmSet$serverId(long serverId);
    void realmSet$startDate(int startDate);
    void realmSet$state(int state);
    void realmSet$task(Task task);
    void realmSet$week(Week week);
}
