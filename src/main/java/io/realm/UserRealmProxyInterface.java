// Stand-in for the interface Realm's annotation processor generates for the model User: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

import com.ixmero.android.application.database.realm.entity.ixmero.Preference;

/**
 * The widest of these accessor sets: five raw RealmLists (categories, dDays, dailyTotalResults,
 * pictures and tasks), one link to Preference, and plain String, int, long and boolean fields.
 * Getters come first, then setters, and every field has exactly one of each, of the same type.
 */
public interface UserRealmProxyInterface {
    /**
     * accessToken and authToken are separate String fields with separate setters.
     */
    String realmGet$accessToken();
    String realmGet$authToken();
    /**
     * Raw RealmList, as are the other four lists: the element type is not stated here, so reads
     * need a cast.
     */
    RealmList realmGet$categories();
    RealmList realmGet$dDays();
    RealmList realmGet$dailyTotalResults();
    boolean realmGet$dirtyFlag();
    String realmGet$email();
    String realmGet$goal();
    String realmGet$grade();
    String realmGet$invitationCode();
    String realmGet$myMessage();
    String realmGet$name();
    RealmList realmGet$pictures();
    int realmGet$point();
    Preference realmGet$preference();
    String realmGet$provider();
    long realmGet$serverId();
    String realmGet$syncAt();
    RealmList realmGet$tasks();
    String realmGet$username();
    void realmSet$accessToken(String accessToken);
    void realmSet$authToken(String authToken);
    void realmSet$categories(RealmList categories);
    void realmSet$dDays(RealmList dDays);
    void realmSet$dailyTotalResults(RealmList dailyTotalResults);
    void realmSet$dirtyFlag(boolean dirtyFlag);
    void realmSet$email(String email);
    void realmSet$goal(String goal);
    void realmSet$grade(String grade);
    void realmSet$invitationCode(String invitationCode);
    void realmSet$myMessage(String myMessage);
    void realmSet$name(String name);
    void realmSet$pictures(RealmList pictures);
    void realmSet$point(int point);
    void realmSet$preference(Preference preference);
    void realmSet$provider(String provider);
    void realmSet$serverId(long serverId);
    void realmSet$syncAt(String syncAt);
    void realmSet$tasks(RealmList tasks);
    void realmSet$username(String username);
}
