/*
 * Holds one picture from the server JSON and stores it in Realm as a Picture attached to a parent
 * of any of four kinds. toRealm reuses the Picture with the same serverId, or a new one, and
 * passes it to the inherited createOrUpdate. onBindCommonFields writes every field with a
 * fallback. onBindRelationFields then picks the parent type from imageableType and finds the
 * parent whose serverId equals imageableId. The static toRealm converts a whole list.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Diary;
import com.ixmero.android.application.database.realm.entity.ixmero.Picture;
import com.ixmero.android.application.database.realm.entity.ixmero.Preference;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.User;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

public class PictureJson extends Realmable<Picture> {
    @SerializedName("id")
    public Long serverId;

    @SerializedName("local_id")
    public Integer localId;

    public String image;

    @SerializedName("imageable_id")
    public Long imageableId;

    @SerializedName("imageable_type")
    public String imageableType;

    public PictureJson() {
    }

    /**
     * Leaves every field except image null, so a later bind writes -1 and "" for the id and type
     * fields.
     */
    public PictureJson(String image) {
        this.image = image;
    }

    @Override
    public Picture toRealm(Realm realm, boolean isNeedOptimize) {
        Picture picture = realm.where(Picture.class).equalTo("serverId", serverId).findFirst();

        if (picture == null) picture = new Picture();

        return createOrUpdate(realm, picture, isNeedOptimize);
    }

    @Override
    protected Picture onCreate(Realm realm, Picture realmObject) {
        // serverId is set before the object is handed to Picture.toRealmObject, so the stored copy
        // carries the server id.
        realmObject.setServerId(serverId);

        return Picture.toRealmObject(realm, realmObject, false);
    }

    @Override
    protected void onBindCommonFields(Picture realmObject) {
        // Unlike the group models, every field is written, with null replaced by -1 or "". The
        // dirty flag is cleared on each bind from JSON.
        realmObject.setServerId(serverId != null ? serverId : -1);
        realmObject.setImageableId(imageableId != null ? imageableId : -1);
        realmObject.setImageableType(imageableType != null ? imageableType : "");
        realmObject.setImage(image != null ? image : "");
        realmObject.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, Picture realmObject) {
        // The type is read from the Realm object, not the JSON field. An unrecognised value,
        // including the "" fallback, matches no case and leaves the picture unattached.
        String imageableType = realmObject.getImageableType();

        switch (imageableType) {
            case "User":
                User user = findParent(realm, User.class, "serverId");
                RealmList<Picture> pictures = user.getPictures();
                // List parents may already hold this picture from an earlier sync; the contains
                // check stops it from being added twice.
                if (!pictures.contains(realmObject)) pictures.add(realmObject);
                break;

            case "Task":
                Task task = findParent(realm, Task.class, "serverId");
                // A task holds a single picture. When the current picture has the same image
                // string, the task is left as it is. Example: the task shows "a.jpg" and the new
                // picture's image is "b.jpg", so the task is pointed at the new Picture.
                Picture oldPicture = task.getPicture();

                if (oldPicture != null) {
                    String oldImage = oldPicture.getImage();
                    String newImage = realmObject.getImage();
                    if (oldImage.equals(newImage)) {
                        return;
                    }
                }

                task.setPicture(realmObject);
                break;

            case "Diary":
                Diary diary = findParent(realm, Diary.class, "serverId");
                RealmList<Picture> diaryPictures = diary.getPictures();
                if (!diaryPictures.contains(realmObject)) diaryPictures.add(realmObject);
                break;

            case "Preference":
                Preference preference = findParent(realm, Preference.class, "serverId");
                RealmList<Picture> preferencePictures = preference.getPictures();
                if (!preferencePictures.contains(realmObject)) preferencePictures.add(realmObject);
                break;
        }
    }

    /**
     * Finds the first row of the given class whose named field equals this picture's imageableId.
     */
    private <T extends RealmModel> T findParent(Realm realm, Class<T> clazz, String fieldNameToFind) {
        return realm.where(clazz).equalTo(fieldNameToFind, imageableId).findFirst();
    }

    /**
     * A null input list gives an empty result. Each picture goes through toRealm with
     * isNeedOptimize false, and the results keep the input order.
     */
    public static List<Picture> toRealm(Realm realm, final List<PictureJson> pictureJsons) {
        List<Picture> pictures = new ArrayList<>();
        if (pictureJsons != null) {
            for (PictureJson pictureJson : pictureJsons) {
                Picture picture = pictureJson.toRealm(realm, false);
                pictures.add(picture);
            }
        }
        return pictures;
    }
}
