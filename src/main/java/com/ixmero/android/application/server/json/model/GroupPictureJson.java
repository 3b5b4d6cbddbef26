/*
 * Holds one picture of a group member from the server JSON and maps it to and from Realm. toRealm
 * finds the stored GroupPictureRealmObject by serverId, or starts a new one, and passes it to the
 * inherited createOrUpdate. The relation hook attaches the picture to the membership whose userId
 * equals imageableId. fromRealm produces a JSON copy that carries only the image.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.group.GroupPictureRealmObject;
import com.ixmero.android.application.database.realm.entity.group.MembershipRealmObject;

import io.realm.Realm;

public class GroupPictureJson extends Realmable<GroupPictureRealmObject> {

    @SerializedName("id")
    private Long serverId;

    @SerializedName("local_id")
    private Integer localId;

    private String image;

    @SerializedName("imageable_id")
    private Long imageableId;

    @SerializedName("imageable_type")
    private String imageableType;

    @SerializedName("create_at")
    private String createdAt;

    @SerializedName("update_at")
    private String updateAt;

    public GroupPictureJson() {}

    public String getImage() {
        return image;
    }

    public Long getImageableId() {
        return imageableId;
    }

    /**
     * Only image is copied, so serverId, imageableId and the other fields stay null on the result.
     */
    public static GroupPictureJson fromRealm(GroupPictureRealmObject pict) {
        GroupPictureJson json = new GroupPictureJson();
        json.image = pict.getImage();
        return json;
    }

    @Override
    public GroupPictureRealmObject toRealm(Realm realm, boolean isNeedOptimize) {
        GroupPictureRealmObject o = realm.where(GroupPictureRealmObject.class)
                .equalTo("serverId", serverId)
                .findFirst();
        if (o == null) o = new GroupPictureRealmObject();
        return createOrUpdate(realm, o, isNeedOptimize);
    }

    @Override
    protected void onBindCommonFields(GroupPictureRealmObject object) {
        // With no serverId nothing is written. The other fields are copied only when present.
        if (serverId != null) {
            object.setServerId(serverId);
            if (image != null) object.setImage(image);
            if (imageableId != null) object.setImageableId(imageableId);
            if (imageableType != null) object.setImageableType(imageableType);
        }
    }

    @Override
    protected GroupPictureRealmObject onCreate(Realm realm, GroupPictureRealmObject object) {
        return realm.copyToRealm(object);
    }

    @Override
    protected void onBindRelationFields(Realm realm, GroupPictureRealmObject object) {
        // The owner is matched by the membership's userId rather than its membershipId, and
        // imageableType is not consulted here.
        MembershipRealmObject member = object.getMember();
        Long foreignUserId = member != null ? member.getUserId() : null;
        // The picture moves only when the owner's userId differs from imageableId. It is taken out
        // of the old member's picture list on both sides, then added to the new member's list.
        if (!isSameId(foreignUserId, imageableId)) {
            if (foreignUserId != null) {
                member.getPictures().remove(object);
                object.setMember(null);
            }
            if (imageableId != null) {
                // Expects a membership with userId equal to imageableId to be stored already.
                member = realm.where(MembershipRealmObject.class).equalTo("userId", imageableId).findFirst();
                member.getPictures().add(object);
                object.setMember(member);
            }
        }
    }
}
