/*
 * Maps one category between the server's JSON, read through Gson field names, and the local Realm
 * Category. Sync finds the local row by syncUuid, copies scalar fields with bindProperties, then
 * moves the category into the categories list of the User named by userServerId. diff compares the
 * server values with a local row, and the colour is stored differently on each side: a hex string
 * in JSON and a Long locally. Nested TaskDTO lists are deserialized alongside the category fields.
 */
package com.ixmero.android.application.server.json.sync

import android.graphics.Color

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.Category
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

/**
 * category server data transfer object
 */
class CategoryDTO : IDTO, Synchronizable<Category> {

    var localId : Long? = -1L
    override fun newObject(): Category = Category()

    /**
     * The lookup is by syncUuid only; a DTO without syncUuid throws SyncError.NotExistSyncUuid
     * instead of reporting no match.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): Category? {
        if (syncUuid == null) throw SyncError.NotExistSyncUuid()
        return realm.where(realmObject.javaClass).equalTo("syncUuid", syncUuid).findFirst()
    }

    /**
     * serverId is always overwritten, so a null clears it, while each other field falls back to
     * the stored value when the DTO has null.
     */
    override fun bindProperties(realmObject : Category) {
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid

        realmObject.name = name ?: realmObject.name
        // The colour string is parsed as an ARGB Int and widened to Long, so "#FF0000FF" is stored
        // as -16776961. A string that Color.parseColor cannot read throws
        // IllegalArgumentException.
        realmObject.color = color?.run { Color.parseColor(this).toLong() } ?: realmObject.color
        realmObject.priority = priority ?: realmObject.priority
        realmObject.categoryType = categoryType ?: realmObject.categoryType
        realmObject.archived = archived ?: realmObject.archived
        realmObject.predefinedCategoryServerId = predefinedCategoryServerId ?: realmObject.predefinedCategoryServerId

        realmObject.isRequiredCategory = isRequiredCategory ?: realmObject.isRequiredCategory

        realmObject.goalServerId = goalServerId ?: realmObject.goalServerId
        realmObject.goalDetailServerId = goalDetailServerId ?: realmObject.goalDetailServerId
        realmObject.secondGoalDetailServerId = secondGoalDetailServerId ?: realmObject.secondGoalDetailServerId
        realmObject.thirdGoalDetailServerId = thirdGoalDetailServerId ?: realmObject.thirdGoalDetailServerId
    }

    /**
     * The category leaves its current user's list before joining a new one, so it sits in at most
     * one list. If userServerId is null or no User has that serverId, it stays unowned.
     */
    override fun bindRelationalProperties(realmObject : Category, realm : Realm) {
        realmObject.user?.let {
            it.categories.remove(realmObject)
            realmObject.user = null
        }
        userServerId?.let { serverId ->
            realm.where(User::class.java).equalTo("serverId", serverId).findFirst()?.let {
                it.categories.add(realmObject)
                realmObject.user = it
            }
        }

    }


    override var dirty: Boolean? = true

    /**
     * serverId
     */
    @SerializedName(value = "id")
    override var serverId : Long? = null

    /**
     * archived
     */
    @SerializedName(value = "archived")
    var archived : Boolean? = null

    /**
     * syncUuid
     */
    @SerializedName(value = "sync_uuid")
    var syncUuid : String? = null


    /**
     * priority
     */
    @SerializedName(value = "priority")
    var priority : Int? = null


    /**
     * color
     */
    @SerializedName(value = "color")
    var color : String? = null

    /**
     * name
     */
    @SerializedName(value = "name")
    var name : String? = null

    /**
     * categoryType
     */
    @SerializedName(value = "category_type")
    var categoryType : String? = null

    /**
     * predefinedCategory serverId
     */
    @SerializedName(value = "predefined_category_id")
    var predefinedCategoryServerId : Long? = null

    /**
     * isRequiredCategory
     */
    @SerializedName(value = "is_required_category")
    var isRequiredCategory : Boolean? = null


    /**
     * tasks
     */
    @SerializedName(value = "tasks")
    var tasks : List<TaskDTO>? = null

    /**
     * tasks_attrs
     */
    @SerializedName(value = "tasks_attrs")
    var tasksAttrs : List<TaskDTO>? = null


    /**
     * diff
     */
    override fun diff(localObject: Category): Boolean {


        // These fields are compared directly, so null on one side and a value on the other counts
        // as a change.
        if(name != localObject.name) return true
        // The stored Long is formatted back as eight uppercase hex digits. For example, -16776961
        // becomes "#FF0000FF", which matches that exact string but not "#0000FF" or "#ff0000ff".
        if((color ?: return true) != String.format("#%08X", localObject.color.toInt())) return true
        if((priority ?: return true) != localObject.priority) return true
        if(categoryType != localObject.categoryType) return true
        if(archived != localObject.archived) return true
        if((predefinedCategoryServerId ?: return true) != localObject.predefinedCategoryServerId) return true
        if(isRequiredCategory != localObject.isRequiredCategory) return true

        // As with priority, a null goal id in the DTO returns true without comparing it.
        if((goalServerId ?: return true) != localObject.goalServerId) return true
        if((goalDetailServerId ?: return true) != localObject.goalDetailServerId) return true
        if((secondGoalDetailServerId ?: return true) != localObject.secondGoalDetailServerId) return true
        if((thirdGoalDetailServerId ?: return true) != localObject.thirdGoalDetailServerId) return true

        return false
    }

    /**
     * goal serverId
     */
    @SerializedName(value = "goal_id")
    var goalServerId : Long? = null
    /**
     * goal_detail serverId
     */
    @SerializedName(value = "goal_detail_id")
    var goalDetailServerId : Long? = null
    /**
     * second goal_detail serverId
     */
    @SerializedName(value = "second_goal_detail_id")
    var secondGoalDetailServerId : Long? = null
    /**
     * third goal_detail serverId
     */
    @SerializedName(value = "third_goal_detail_id")
    var thirdGoalDetailServerId : Long? = null
    /**
     * user serverId
     */
    @SerializedName(value = "user_id")
    var userServerId : Long? = null
}
