/*
 * A persisted user record holding sign-in tokens, a server id, sync markers (a dirty flag and a
 * syncAt string) and profile values such as email, name, points, message and goal. The constructor
 * gives every field a non-null default. toRealmObject stores an unmanaged instance as a managed
 * copy, and getProviderString reports the provider with a fallback. Public accessors go through
 * the realmGet$/realmSet$ methods of the proxy interface rather than the fields.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.User__RealmProxyInterface;

public class User__ extends RealmObject implements User__RealmProxyInterface{
    /**
     * The stored table stays "User" while the class is User__; IxmeroBeforeMigration renames the
     * schema class to User__ in its 5 to 6 step.
     */
    public static final String TABLE_NAME                = "User";

    /**
     * Field-name strings for Realm calls that take a field name as text.
     */
    public static final String ID                        = "id";

    public static final String AUTH_TOKEN                = "authToken";

    public static final String ACCESS_TOKEN              = "accessToken";

    public static final String SERVER_ID                 = "serverId";

    public static final String DIRTY_FLAG                = "dirtyFlag";

    public static final String EMAIL                     = "email";

    public static final String USERNAME                  = "username";

    public static final String NAME                      = "name";

    public static final String PROVIDER                  = "provider";

    public static final String INVITATION_CODE           = "invitationCode";

    public static final String POINT                     = "point";

    public static final String MY_MESSAGE                = "myMessage";

    public static final String GOAL                      = "goal";

    public static final String GRADE                     = "grade";

    private String authToken;

    private String accessToken;

    /**
     * Defaults to -1 in the constructor, which differs from any non-negative id a caller sets.
     */
    private long serverId;

    /**
     * Defaults to true, so a newly built user starts out marked dirty until a caller clears it.
     */
    private boolean dirtyFlag;

    /**
     * Kept as a String; the constructor sets it to the text "0", not to an empty string.
     */
    private String syncAt;

    private String email;

    private String username;

    private String name;

    private String provider;

    private String invitationCode;

    private int point;

    private String myMessage;

    private String goal;

    /**
     * With beginTransaction true, this method opens and commits its own write transaction; with
     * false, the caller must already be inside one. It returns the managed copy, and later edits
     * to original do not reach the database.
     */
    public static User__ toRealmObject(Realm realm, User__ original, boolean beginTransaction) {
        if (beginTransaction) realm.beginTransaction();
        User__ realmObject = realm.copyToRealm(original);
        if (beginTransaction) realm.commitTransaction();
        return realmObject;
    }

    public User__() {
        // Only a Realm proxy subclass passes this check, and its context is injected before any
        // defaulting setter runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$serverId(-1L);
        realmSet$dirtyFlag(true);
        realmSet$syncAt("0");

        // Strings default to empty text rather than null. This matters for accessToken, provider
        // and username, which migrate2To3 adds as REQUIRED fields that cannot hold null.
        realmSet$email("");
        realmSet$username("");
        realmSet$name("");
        realmSet$accessToken("");
        realmSet$provider("");
        realmSet$authToken("");
        realmSet$invitationCode("");
        realmSet$point(0);
        realmSet$myMessage("");
        realmSet$goal("");
    }

    /**
     * Public accessors delegate to the realmGet$/realmSet$ methods, so a proxy subclass that
     * overrides those serves callers unchanged.
     */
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

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    public long getServerId() {
        return realmGet$serverId();
    }

    public void setServerId(long serverId) {
        realmSet$serverId(serverId);
    }

    public boolean isDirtyFlag(){
        return realmGet$dirtyFlag();
    }

    public void setDirtyFlag(boolean dirtyFlag){
        realmSet$dirtyFlag(dirtyFlag);
    }

    public String getSyncAt() {
        return realmGet$syncAt();
    }

    public void setSyncAt(String syncAt) {
        realmSet$syncAt(syncAt);
    }

    public String getEmail(){
        return realmGet$email();
    }

    public void setEmail(String email){
        realmSet$email(email);
    }

    public String getName(){
        return realmGet$name();
    }

    public void setName(String name){
        realmSet$name(name);
    }

    public String getAuthToken(){
        return realmGet$authToken();
    }

    public void setAuthToken(String authToken){
        realmSet$authToken(authToken);
    }

    public String getInvitationCode(){
        return realmGet$invitationCode();
    }

    public void setInvitationCode(String invitationCode){
        realmSet$invitationCode(invitationCode);
    }

    public int getPoint(){
        return realmGet$point();
    }

    public void setPoint(int point){
        realmSet$point(point);
    }

    public String getMyMessage(){
        return realmGet$myMessage();
    }

    public void setMyMessage(String myMessage){
        realmSet$myMessage(myMessage);
    }

    public String getGoal(){
        return realmGet$goal();
    }

    public void setGoal(String goal){
        realmSet$goal(goal);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either yields "email"; any other
     * provider text, for example "x", is returned as is. A fresh instance therefore reports
     * "email", because the constructor sets provider to "".
     */
    public String getProviderString(){
        String provider = getProvider();
        if(TextUtils.isEmpty(provider)){
            provider = "email";
        }
        return provider;
    }

    /**
     * These implement the proxy interface; on an unmanaged object each one reads or writes the
     * matching Java field directly.
     */
    @Override
    public String realmGet$authToken() {
        return authToken;
    }

    @Override
    public void realmSet$authToken(String authToken) {
        this.authToken = authToken;
    }

    @Override
    public String realmGet$accessToken() {
        return accessToken;
    }

    @Override
    public void realmSet$accessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public long realmGet$serverId() {
        return serverId;
    }

    @Override
    public void realmSet$serverId(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public boolean realmGet$dirtyFlag() {
        return dirtyFlag;
    }

    @Override
    public void realmSet$dirtyFlag(boolean dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    @Override
    public String realmGet$syncAt() {
        return syncAt;
    }

    @Override
    public void realmSet$syncAt(String syncAt) {
        this.syncAt = syncAt;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$provider() {
        return provider;
    }

    @Override
    public void realmSet$provider(String provider) {
        this.provider = provider;
    }

    @Override
    public String realmGet$invitationCode() {
        return invitationCode;
    }

    @Override
    public void realmSet$invitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    @Override
    public int realmGet$point() {
        return point;
    }

    @Override
    public void realmSet$point(int point) {
        this.point = point;
    }

    @Override
    public String realmGet$myMessage() {
        return myMessage;
    }

    @Override
    public void realmSet$myMessage(String myMessage) {
        this.myMessage = myMessage;
    }

    @Override
    public String realmGet$goal() {
        return goal;
    }

    @Override
    public void realmSet$goal(String goal) {
        this.goal = goal;
    }
}
