/*
 * Maps a user between its server JSON form and the Realm User entity. toRealm finds the stored
 * User by email and passes it, or a new User, to the inherited createOrUpdate. The overridden
 * hooks create the Realm object and copy profile and token fields with defaults, and they bind no
 * relations. Fields such as the password, device list and preference are carried in the JSON but
 * are not written to the entity by these hooks.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.User;

import io.realm.Realm;

import java.util.List;

public class UserJson extends Realmable<User> {
    @SerializedName("id") public Long serverId;

    public String email;
    public String username;
    public String name;
    public String password;
    @SerializedName("password_confirmation") public String passwordConfirmation;
    /**
     * Every instance reports "android" as its platform unless the field is reassigned.
     */
    public String platform = "android";
    public String provider;
    public String uuid;
    @SerializedName("access_token") public String accessToken;
    @SerializedName("authentication_token") public String authToken;
    @SerializedName("invitation_code") public String invitationCode;
    @SerializedName("friend_invitation_code") public String friendInvitationCode;
    @SerializedName("created_at") public String createdAt;

    public Integer point;

    @SerializedName("my_message") public String myMessage;
    public String grade;
    public String goal;

    public List<PictureJson> pictures;

    @SerializedName("pictures_attributes") public List<PictureJson> picturesAttrs;
    public List<DeviceJson> devices;
    public PreferenceJson preference;
    @SerializedName("preference_attributes") public PreferenceJson preferenceAttrs;

    @SerializedName("one_signal_player_id") public String oneSignalPlayerId;

    @Override
    public User toRealm(Realm realm, boolean commitRequired) {
        // Users are matched by email, not by server id as the other records in this package are.
        User user = realm.where(User.class).equalTo("email", email).findFirst();
        if(user == null) {
            user = new User();
        }
        return createOrUpdate(realm, user, commitRequired);
    }

    @Override
    protected User onCreate(Realm realm, User user) {
        return User.toRealmObject(realm, user, false);
    }

    @Override
    protected void onBindCommonFields(User user) {
        // Only these fields are written, with each null becoming an empty string, 0 or -1. The
        // password, password confirmation, platform, uuid, friend invitation code, creation date,
        // the picture, device and preference fields, and oneSignalPlayerId are not stored by this
        // hook.
        user.setServerId(serverId != null ? serverId : -1L);
        user.setEmail(email != null ? email : "");
        user.setUsername(username != null ? username : "");
        user.setName(name != null ? name : "");
        user.setAccessToken(accessToken != null ? accessToken : "");
        user.setProvider(provider != null ? provider : "");
        user.setAuthToken(authToken != null ? authToken : "");
        user.setInvitationCode(invitationCode != null ? invitationCode : "");
        user.setPoint(point != null ? point : 0);
        user.setMyMessage(myMessage != null ? myMessage : "");
        user.setGrade(grade != null ? grade : "");
        user.setGoal(goal != null ? goal : "");
        user.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, User user) {

    }
}
