// Stand-in for the interface Realm's annotation processor generates for the model Task: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.Picture;
import com.ixmero.android.application.database.realm.entity.ixmero.User;

/**
 * Each getter sits directly above its setter, fields in alphabetical order. Single links go to
 * Category, Picture and User, and taskDates is the only list, a raw RealmList whose element type
 * is not stated here. Each name after realmGet$ or realmSet$ is the model field's name, so
 * renaming a field means renaming both of its accessors.
 */
public interface TaskRealmProxyInterface {
    int realmGet$amount();
    void realmSet$amount(int amount);
    boolean realmGet$archived();
    void realmSet$archived(boolean archived);
    Category realmGet$category();
    void realmSet$category(Category category);
    boolean realmGet$completed();
    void realmSet$completed(boolean completed);
    int realmGet$completedDate();
    void realmSet$completedDate(int completedDate);
    boolean realmGet$dirtyFlag();
    void realmSet$dirtyFlag(boolean dirtyFlag);
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$name();
    void realmSet$name(String name);
    /**
     * notificationDate and completedDate are ints while notificationTime is a String, so the
     * values are stored in different forms.
     */
    int realmGet$notificationDate();
    void realmSet$notificationDate(int notificationDate);
    boolean realmGet$notificationMode();
    void realmSet$notificationMode(boolean notificationMode);
    String realmGet$notificationTime();
    void realmSet$notificationTime(String notificationTime);
    Picture realmGet$picture();
    void realmSet$picture(Picture picture);
    /**
     * priority, repeatCount, repeatDay, reviewCount, startPoint and timeSecond are all plain ints;
     * nothing here limits their range.
     */
    int realmGet$priority();
    void realmSet$priority(int priority);
    int realmGet$repeatCount();
    void realmSet$repeatCount(int repeatCount);
    int realmGet$repeatDay();
    void realmSet$repeatDay(int repeatDay);
    /**
     * repeatType, reviewType and taskType are Strings, so their allowed values are not checked by
     * this interface.
     */
    String realmGet$repeatType();
    void realmSet$repeatType(String repeatType);
    int realmGet$reviewCount();
    void realmSet$reviewCount(int reviewCount);
    String realmGet$reviewType();
    void realmSet$reviewType(String reviewType);
    long realmGet$serverId();
    void realmSet$serverId(long serverId);
    int realmGet$startPoint();
    void realmSet$startPoint(int startPoint);
    RealmList realmGet$taskDates();
    void realmSet$taskDates(RealmList taskDates);
    String realmGet$taskType();
    void realmSet$taskType(String taskType);
    int realmGet$timeSecond();
    void realmSet$timeSecond(int timeSecond);
    String realmGet$unit();
    void realmSet$unit(String unit);
    User realmGet$user();
    void realmSet$user(User user);
}
