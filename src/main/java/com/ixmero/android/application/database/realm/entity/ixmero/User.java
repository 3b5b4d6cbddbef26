/*
 * Holds a user's profile as a Realm object, with lists of pictures, daily totals, categories,
 * tasks and D-day entries plus one preference link. toRealmObject copies a user into the database
 * as given and does not compute any id. A few getters build their result on each call instead of
 * reading a field: filtered queries over the category and task lists, the provider with a
 * fallback, and the first D-day entry. Every other member is a getter/setter pair over
 * realmGet$/realmSet$, which a managed proxy overrides to read from and write to the database.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.UserRealmProxyInterface;

import java.util.List;

public class User extends RealmObject implements UserRealmProxyInterface {
    /**
     * Realm class name and field-name strings for queries; each string must match the field it
     * names.
     */
    public static final String TABLE_NAME = "User";

    public final static String ID = "id";
    public static final String SERVER_ID = "serverId";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String EMAIL = "email";
    public static final String NAME = "name";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String USERNAME = "username";
    public static final String PROVIDER = "provider";
    public static final String AUTH_TOKEN = "authToken";
    public static final String INVITATION_CODE = "invitationCode";
    public static final String POINT = "point";
    public static final String MY_MESSAGE = "myMessage";
    public static final String GRADE = "grade";
    public static final String GOAL = "goal";

    /**
     * Unlike the id-assigning versions on other entities, this copies the user with whatever
     * values it carries and returns the managed copy. With beginTransaction false a write
     * transaction must already be open.
     */
    public static User toRealmObject(Realm realm, User user, boolean beginTransaction) {

        if (beginTransaction) {
            realm.beginTransaction();
        }
        User result = realm.copyToRealm(user);
        if (beginTransaction) {
            realm.commitTransaction();
        }
        return result;
    }

    /**
     * serverId starts at -1 and dirtyFlag at true.
     */
    private long serverId = (long) -1;
    private boolean dirtyFlag = true;

    /**
     * Text fields start as empty strings, and syncAt as the string "0", so an unmanaged user
     * returns no null text until a setter stores null.
     */
    private String syncAt = "0";
    private String email = "";
    private String username = "";
    private String name = "";
    private String accessToken = "";

    private String provider = "";
    private String authToken = "";
    private String invitationCode = "";

    private int point = 0;
    private String myMessage = "";
    private String grade = "";
    private String goal = "";

    /**
     * List and link fields start null on an unmanaged instance, so the list-based getters below
     * need a managed user or lists that were set first.
     */
    private RealmList<Picture> pictures;
    private Preference preference;
    private RealmList<DailyTotalResult> dailyTotalResults;
    private RealmList<Category> categories;
    private RealmList<Task> tasks;
    private RealmList<DDay> dDays;

    private String providerString;
    private DDay dDay;
    private RealmResults<Category> noArchivedCategories;
    private RealmResults<Task> noArchivedTasks;

    /**
     * Runs a new query over the categories list on each call and returns results that hold only
     * entries whose archived field is false.
     */
    public RealmResults<Category> getNoArchivedCategories() {
        return getCategories().where().equalTo("archived", false).findAll();
    }

    /**
     * Same filter as for categories, applied to the tasks list.
     */
    public RealmResults<Task> getNoArchivedTasks() {
        return getTasks().where().equalTo("archived", false).findAll();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one yields "email"; any other value,
     * such as "x", comes back unchanged.
     */
    public String getProviderString() {
        String provider = getProvider();
        if (TextUtils.isEmpty(provider)) {
            provider = "email";     // default when no provider is set
        }

        return provider;
    }

    /**
     * First entry of the dDays list, or null when the list is empty; any later entries are
     * ignored.
     */
    public DDay getDDay() {
        List<DDay> dday = getDDays();
        return dday.size() > 0 ? dday.get(0) : null;
    }



    public long getServerId() {
        return realmGet$serverId();
    }

    /**
     * On a managed user this setter, like the others here, writes to the database and so must run
     * inside a write transaction.
     */
    public void setServerId(long serverId) {
        realmSet$serverId(serverId);
    }

    public boolean isDirtyFlag() {
        return realmGet$dirtyFlag();
    }

    public void setDirtyFlag(boolean dirtyFlag) {
        realmSet$dirtyFlag(dirtyFlag);
    }


    /**
     * Getter & Setter
     */

    public String getSyncAt() {
        return realmGet$syncAt();
    }

    public void setSyncAt(String syncAt) {
        realmSet$syncAt(syncAt);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAccessToken() {
        return realmGet$accessToken();
    }

    public void setAccessToken(String accessToken) {
        realmSet$accessToken(accessToken);
    }

    public String getProvider() {
        return realmGet$provider();
    }

    public void setProvider(String provider) {
        realmSet$provider(provider);
    }

    public String getAuthToken() {
        return realmGet$authToken();
    }

    public void setAuthToken(String authToken) {
        realmSet$authToken(authToken);
    }

    public String getInvitationCode() {
        return realmGet$invitationCode();
    }

    public void setInvitationCode(String invitationCode) {
        realmSet$invitationCode(invitationCode);
    }

    public int getPoint() {
        return realmGet$point();
    }

    public void setPoint(int point) {
        realmSet$point(point);
    }

    public String getMyMessage() {
        return realmGet$myMessage();
    }

    public void setMyMessage(String myMessage) {
        realmSet$myMessage(myMessage);
    }

    public String getGrade() {
        return realmGet$grade();
    }

    public void setGrade(String grade) {
        realmSet$grade(grade);
    }

    public String getGoal() {
        return realmGet$goal();
    }

    public void setGoal(String goal) {
        realmSet$goal(goal);
    }

    public RealmList<Picture> getPictures() {
        return realmGet$pictures();
    }

    public void setPictures(RealmList<Picture> pictures) {
        realmSet$pictures(pictures);
    }

    public Preference getPreference() {
        return realmGet$preference();
    }

    public void setPreference(Preference preference) {
        realmSet$preference(preference);
    }

    public RealmList<DailyTotalResult> getDailyTotalResults() {
        return realmGet$dailyTotalResults();
    }

    public void setDailyTotalResults(RealmList<DailyTotalResult> dailyTotalResults) {
        realmSet$dailyTotalResults(dailyTotalResults);
    }

    public RealmList<Category> getCategories() {
        return realmGet$categories();
    }

    public void setCategories(RealmList<Category> categories) {
        realmSet$categories(categories);
    }

    public RealmList<Task> getTasks() {
        return realmGet$tasks();
    }

    public void setTasks(RealmList<Task> tasks) {
        realmSet$tasks(tasks);
    }

    public RealmList<DDay> getDDays() {
        return realmGet$dDays();
    }

    public void setDDays(RealmList<DDay> dDays) {
        realmSet$dDays(dDays);
    }

    /**
     * Raw field access; an unmanaged user works on these fields, while a managed proxy overrides
     * each method to read the stored value.
     */
    @Override
    public String realmGet$accessToken() {
        return accessToken;
    }

    @Override
    public String realmGet$authToken() {
        return authToken;
    }

    @Override
    public RealmList realmGet$categories() {
        return categories;
    }

    @Override
    public RealmList realmGet$dDays() {
        return dDays;
    }

    @Override
    public RealmList realmGet$dailyTotalResults() {
        return dailyTotalResults;
    }

    @Override
    public boolean realmGet$dirtyFlag() {
        return dirtyFlag;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$goal() {
        return goal;
    }

    @Override
    public String realmGet$grade() {
        return grade;
    }

    @Override
    public String realmGet$invitationCode() {
        return invitationCode;
    }

    @Override
    public String realmGet$myMessage() {
        return myMessage;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$pictures() {
        return pictures;
    }

    @Override
    public int realmGet$point() {
        return point;
    }

    @Override
    public Preference realmGet$preference() {
        return preference;
    }

    @Override
    public String realmGet$provider() {
        return provider;
    }

    @Override
    public long realmGet$serverId() {
        return serverId;
    }

    @Override
    public String realmGet$syncAt() {
        return syncAt;
    }

    @Override
    public RealmList realmGet$tasks() {
        return tasks;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$accessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void realmSet$authToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * The proxy interface uses raw RealmList types, so the typed setters above pass their lists
     * through here unchanged.
     */
    @Override
    public void realmSet$categories(RealmList categories) {
        this.categories = categories;
    }

    @Override
    public void realmSet$dDays(RealmList dDays) {
        this.dDays = dDays;
    }

    @Override
    public void realmSet$dailyTotalResults(RealmList dailyTotalResults) {
        this.dailyTotalResults = dailyTotalResults;
    }

    @Override
    public void realmSet$dirtyFlag(boolean dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$goal(String goal) {
        this.goal = goal;
    }

    @Override
    public void realmSet$grade(String grade) {
        this.grade = grade;
    }

    @Override
    public void realmSet$invitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    @Override
    public void realmSet$myMessage(String myMessage) {
        this.myMessage = myMessage;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pictures(RealmList pictures) {
        this.pictures = pictures;
    }

    @Override
    public void realmSet$point(int point) {
        this.point = point;
    }

    @Override
    public void realmSet$preference(Preference preference) {
        this.preference = preference;
    }

    @Override
    public void realmSet$provider(String provider) {
        this.provider = provider;
    }

    @Override
    public void realmSet$serverId(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public void realmSet$syncAt(String syncAt) {
        this.syncAt = syncAt;
    }

    @Override
    public void realmSet$tasks(RealmList tasks) {
        this.tasks = tasks;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

}
