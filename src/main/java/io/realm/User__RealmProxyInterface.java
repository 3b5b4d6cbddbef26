// Stand-in for the interface Realm's annotation processor generates for the model User__: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

/**
 * Holds the same scalar fields as UserRealmProxyInterface, with the same types: both tokens,
 * serverId, dirtyFlag, syncAt, email, username, name, provider, invitationCode, point, myMessage
 * and goal. It has no lists, no grade and no preference link, and each getter sits directly above
 * its setter.
 */
public interface User__RealmProxyInterface {
    String realmGet$authToken();
    void realmSet$authToken(String authToken);
    String realmGet$accessToken();
    void realmSet$accessToken(String accessToken);
    long realmGet$serverId();
    void realmSet$serverId(long serverId);
    boolean realmGet$dirtyFlag();
    void realmSet$dirtyFlag(boolean dirtyFlag);
    String realmGet$syncAt();
    void realmSet$syncAt(String syncAt);
    String realmGet$email();
    void realmSet$email(String email);
    String realmGet$username();
    void realmSet$username(String username);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$provider();
    void realmSet$provider(String provider);
    String realmGet$invitationCode();
    void realmSet$invitationCode(String invitationCode);
    /**
     * point is an int here as in UserRealmProxyInterface.
     */
    int realmGet$point();
    void realmSet$point(int point);
    String realmGet$myMessage();
    void realmSet$myMessage(String myMessage);
    String realmGet$goal();
    void realmSet$goal(String goal);
}
