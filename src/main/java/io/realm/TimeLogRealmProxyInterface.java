// Stand-in for the interface Realm's annotation processor generates for the model TimeLog: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.ReviewDay;

/**
 * Two single links, day to Day and reviewDay to ReviewDay, plus the longs beforeSecond,
 * afterSecond and timestamp; getters come first, then setters.
 */
public interface TimeLogRealmProxyInterface {
    long realmGet$afterSecond();
    boolean realmGet$archived();
    long realmGet$beforeSecond();
    Day realmGet$day();
    boolean realmGet$dirtyFlag();
    long realmGet$id();
    /**
     * reviewDay and day are set separately, and nothing here requires either one or both to be
     * set.
     */
    ReviewDay realmGet$reviewDay();
    long realmGet$serverId();
    long realmGet$timestamp();
    void realmSet$afterSecond(long afterSecond);
    void realmSet$archived(boolean archived);
    void realmSet$beforeSecond(long beforeSecond);
    void realmSet$day(Day day);
    void realmSet$dirtyFlag(boolean dirtyFlag);
    void realmSet$id(long id);
    void realmSet$reviewDay(ReviewDay reviewDay);
    void realmSet$serverId(long serverId);
    void realmSet$timestamp(long timestamp);
}
