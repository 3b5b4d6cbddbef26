// Stand-in for the interface Realm's annotation processor generates for the model GroupPictureRealmObject: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

import com.ixmero.android.application.database.realm.entity.group.MembershipRealmObject;

/**
 * Plain fields plus one link, member, to a MembershipRealmObject; getters precede setters, in
 * alphabetical order.
 */
public interface GroupPictureRealmProxyInterface {
    String realmGet$image();
    /**
     * imageableId is a long and imageableType a String, written through separate setters.
     */
    long realmGet$imageableId();
    String realmGet$imageableType();
    MembershipRealmObject realmGet$member();
    long realmGet$serverId();
    void realmSet$image(String image);
    void realmSet$imageableId(long imageableId);
    void realmSet$imageableType(String imageableType);
    void realmSet$member(MembershipRealmObject member);
    void realmSet$serverId(long serverId);
}
