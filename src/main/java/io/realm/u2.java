/*
 * Get and set pairs for one record's fields: strings, flags and numbers, plus a RealmList of
 * TaskDate, a Category link and a User link. Each getter has a setter of the same type.
 */
package io.realm;

import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.User;

public interface u2 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$taskType();
    public void realmSet$taskType(String value);
    /**
     * startPoint, completedDate and archivedDate are Integer, so each can be null, while the
     * boolean flags that follow cannot.
     */
    public Integer realmGet$startPoint();
    public void realmSet$startPoint(Integer value);
    public Integer realmGet$completedDate();
    public void realmSet$completedDate(Integer value);
    public Integer realmGet$archivedDate();
    public void realmSet$archivedDate(Integer value);
    /**
     * taskDates is a RealmList of TaskDate and the only to-many field in this interface.
     */
    public RealmList<TaskDate> realmGet$taskDates();
    public void realmSet$taskDates(RealmList<TaskDate> value);
    public boolean realmGet$completed();
    public void realmSet$completed(boolean value);
    public boolean realmGet$archived();
    public void realmSet$archived(boolean value);
    public boolean realmGet$isPermanentArchived();
    public void realmSet$isPermanentArchived(boolean value);
    public boolean realmGet$isStudy();
    public void realmSet$isStudy(boolean value);
    public String realmGet$bookName();
    public void realmSet$bookName(String value);
    public String realmGet$isbn();
    public void realmSet$isbn(String value);
    public long realmGet$taskMediaServerId();
    public void realmSet$taskMediaServerId(long value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    /**
     * amount, timeSecond, repeatDay and repeatCount are Integer and may be null;
     * supplementDayOfWeek and priority are plain int and always hold a number.
     */
    public Integer realmGet$amount();
    public void realmSet$amount(Integer value);
    public Integer realmGet$timeSecond();
    public void realmSet$timeSecond(Integer value);
    public String realmGet$repeatType();
    public void realmSet$repeatType(String value);
    public Integer realmGet$repeatDay();
    public void realmSet$repeatDay(Integer value);
    public Integer realmGet$repeatCount();
    public void realmSet$repeatCount(Integer value);
    public int realmGet$supplementDayOfWeek();
    public void realmSet$supplementDayOfWeek(int value);
    /**
     * category and user are single links to other model types, and as object references either may
     * be null.
     */
    public Category realmGet$category();
    public void realmSet$category(Category value);
    public int realmGet$priority();
    public void realmSet$priority(int value);
    public String realmGet$syncUuid();
    public void realmSet$syncUuid(String value);
    /**
     * serverId is a boxed Long, unlike primitive long ids such as id, taskMediaServerId and
     * detailedCategoryServerId.
     */
    public Long realmGet$serverId();
    public void realmSet$serverId(Long value);
    public boolean realmGet$dirty();
    public void realmSet$dirty(boolean value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public long realmGet$detailedCategoryServerId();
    public void realmSet$detailedCategoryServerId(long value);
    public String realmGet$notificationTime();
    public void realmSet$notificationTime(String value);
    public boolean realmGet$notificationMode();
    public void realmSet$notificationMode(boolean value);
}
