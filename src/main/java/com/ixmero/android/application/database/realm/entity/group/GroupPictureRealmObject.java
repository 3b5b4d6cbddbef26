/*
 * Holds one picture record as a Realm object: a server id, an imageableId and imageableType pair,
 * an image string and a link to one MembershipRealmObject. The public accessors forward to the
 * realmGet$ and realmSet$ methods of GroupPictureRealmProxyInterface. On managed instances Realm's
 * proxy subclass overrides those methods, so reads and writes reach the stored row rather than
 * these fields.
 */
package com.ixmero.android.application.database.realm.entity.group;

import io.realm.GroupPictureRealmProxyInterface;
import io.realm.RealmObject;

public class GroupPictureRealmObject extends RealmObject implements GroupPictureRealmProxyInterface {
    /**
     * Each constant equals a field name below so it can be used in Realm queries. Keep them in
     * step when renaming a field.
     */
    public static final String SERVER_ID = "serverId";
    public static final String IMAGEABLE_ID = "imageableId";
    public static final String IMAGEABLE_TYPE = "imageableType";
    public static final String IMAGE = "image";

    private long serverId;

    private long imageableId;

    private String imageableType;

    private String image;

    /**
     * Points at one membership, which also keeps this picture in its own pictures list. The setter
     * changes only this side.
     */
    private MembershipRealmObject member;

    public long getServerId() {
        return realmGet$serverId();
    }

    /**
     * On a managed instance each setter must run inside a write transaction, or Realm throws
     * IllegalStateException.
     */
    public void setServerId(long serverId) {
        realmSet$serverId(serverId);
    }

    public long getImageableId() {
        return realmGet$imageableId();
    }

    public void setImageableId(long imageableId) {
        realmSet$imageableId(imageableId);
    }

    public String getImageableType() {
        return realmGet$imageableType();
    }

    public void setImageableType(String imageableType) {
        realmSet$imageableType(imageableType);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public MembershipRealmObject getMember() {
        return realmGet$member();
    }

    public void setMember(MembershipRealmObject member) {
        realmSet$member(member);
    }

    /**
     * Called by the getters above so that managed instances are served by the proxy overrides
     * instead of these plain fields.
     */
    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public long realmGet$imageableId() {
        return imageableId;
    }

    @Override
    public String realmGet$imageableType() {
        return imageableType;
    }

    @Override
    public MembershipRealmObject realmGet$member() {
        return member;
    }

    @Override
    public long realmGet$serverId() {
        return serverId;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$imageableId(long imageableId) {
        this.imageableId = imageableId;
    }

    @Override
    public void realmSet$imageableType(String imageableType) {
        this.imageableType = imageableType;
    }

    @Override
    public void realmSet$member(MembershipRealmObject member) {
        this.member = member;
    }

    @Override
    public void realmSet$serverId(long serverId) {
        this.serverId = serverId;
    }
}
