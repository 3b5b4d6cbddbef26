/*
 * Converts categories between server JSON and Realm, and builds upload payloads from greenDAO
 * categories. toRealm matches an existing row by server id only, or else starts a new Category,
 * and passes it to createOrUpdate. Binding fills in defaults, parses the color string into an int,
 * and relinks the category to its owning User. Colors travel as "#" followed by hex digits.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.User;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CategoryJson extends Realmable<Category> {

    // server ID
    @SerializedName("id")
    public Long serverId;

    // client ID
    @SerializedName("local_id")
    public String localId;

    public String name;
    public String color;
    public Integer priority;

    @SerializedName("category_type")
    public String categoryType;

    public Boolean hidden;
    public Boolean archived;

    @SerializedName("user_id")
    public Long serverUserId;

    @Override
    public Category toRealm(Realm realm, boolean beginTransaction) {
        Category category = realm.where(Category.class).equalTo("serverId", serverId).findFirst();
        if (category == null)
            category = new Category();
        return createOrUpdate(realm, category, beginTransaction);
    }

    @Override
    protected Category onCreate(Realm realm, Category category) {
        return Category.toRealmObject(realm, category, false);
    }

    @Override
    protected void onBindCommonFields(Category category) {
        category.setServerId(serverId != null ? serverId : -1L);
        category.setName(name != null ? name : "");
        // The text after "#" is parsed as hex into a long and then narrowed to an int, so an
        // eight-digit value keeps all 32 bits; for example, "#FF00FF00" becomes 0xFF00FF00. Going
        // through long avoids the overflow Integer.parseInt would hit above 0x7FFFFFFF. A color
        // with no "#" throws, because index 1 of the split does not exist.
        category.setColor(color != null ? (int) Long.parseLong(color.split("#")[1], 16) : 0);
        category.setPriority(priority != null ? priority : 0);
        // When the JSON has no type, the STUDY type's value is stored.
        category.setCategoryType(categoryType != null ? categoryType : Category.Type.STUDY.value());
        category.setHidden(hidden != null ? hidden : false);
        category.setArchived(archived != null ? archived : false);
        category.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, Category category) {
        User oldUser = category.getUser();
        // The category is relinked only when the user's server id changes. The User found by
        // serverUserId is used without a null check, so it must already exist in Realm.
        if (!isSameId(oldUser != null ? oldUser.getServerId() : null, serverUserId)) {
            if (oldUser != null) {
                oldUser.getCategories().remove(category);
                category.setUser(null);
            }
            if (serverUserId != null) {
                User newUser = realm.where(User.class).equalTo("serverId", serverUserId).findFirst();
                newUser.getCategories().add(category);
                category.setUser(newUser);
            }
        }
    }

    public static List<Category> toRealm(Realm realm, List<CategoryJson> categoryJsonList) {
        List<Category> categoryList = new ArrayList<>();
        for (CategoryJson categoryJson : categoryJsonList) {
            categoryList.add(categoryJson.toRealm(realm, false));
        }
        return categoryList;
    }

    public static List<CategoryJson> from(List<com.ixmero.android.application.database.greendao.entity.Category> categories) {
        List<CategoryJson> categoryJsons = new ArrayList<>(categories.size());
        for(com.ixmero.android.application.database.greendao.entity.Category category : categories) {
            CategoryJson categoryJson = new CategoryJson();
            categoryJson.localId = LocalIdUtil.getLocalId(category.getId());
            categoryJson.name = category.getName();
            // Writes the int as "#" followed by eight uppercase hex digits, the same format
            // onBindCommonFields parses back. %08X zero-pads, so 0xFF00 becomes "#0000FF00", and a
            // negative int prints as its 32-bit pattern. Priority and type are fixed, and the
            // server id and user stay null.
            categoryJson.color = String.format("#%08X", category.getColor());
            categoryJson.priority = 0;
            categoryJson.categoryType = Category.Type.STUDY.value();
            categoryJsons.add(categoryJson);
        }

        return categoryJsons;
    }
}
