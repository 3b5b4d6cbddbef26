/*
 * Defines a Realm-stored category with sync identity (serverId, syncUuid, dirty flag), display
 * fields, goal links and a list of tasks. For sync, newDTO creates a CategoryDTO, bindProperties
 * copies the scalar fields and bindRelationalProperties adds the user link. viewColor and
 * getViewName supply fallbacks only for unmanaged objects, which Realm does not yet hold.
 */
package com.ixmero.android.application.entity.realm.model

import android.content.Context
import android.text.TextUtils
import com.draradex.proto.R
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.CategoryDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

/**
 * A fresh object starts archived and dirty, and uses -1 for the local id and for each server
 * reference that is not set.
 */
open class Category(
    override var serverId: Long? = null,
    var syncUuid: String = UUID.randomUUID().toString(),
    var name: String = "",
    var color: Long = 0,
    var priority: Int = 0,
    var categoryType: String = CategoryType.Study.type,
    var archived: Boolean = true,
    var predefinedCategoryServerId: Long = -1,
    var isRequiredCategory: Boolean = false,

    var goalServerId: Long = -1,
    var goalDetailServerId: Long = -1,
    var secondGoalDetailServerId: Long = -1,
    var thirdGoalDetailServerId: Long = -1,

    var user: User? = null,
    var tasks: RealmList<Task> = RealmList(),
    override var id: Long = -1,

    override var dirty: Boolean = true

) : RealmObject(), AutoIncrementId<Category>, SynchronizableRealmObject, DTOable<CategoryDTO> {
    companion object {
        /**
         * Sorts by name with Kotlin's case-sensitive String comparison, so uppercase names come
         * before lowercase ones.
         */
        fun sort(list: List<Category>): List<Category> {
            return list.sortedBy { it.name }
        }

        /**
         * Each constant spells the name of a stored property, so code can refer to fields by these
         * strings.
         */
        const val _tableName = "Category"
        const val _id = "id"
        const val _serverId = "serverId"
        const val _syncUuid = "syncUuid"
        const val _name = "name"
        const val _color = "color"
        const val _priority = "priority"
        const val _categoryType = "categoryType"
        const val _archived = "archived"
        const val _predefinedCategoryServerId = "predefinedCategoryServerId"
        const val _isRequiredCategory = "isRequiredCategory"
        const val _goalServerId = "goalServerId"
        const val _goalDetailServerId = "goalDetailServerId"
        const val _secondGoalDetailServerId = "secondGoalDetailServerId"
        const val _thirdGoalDetailServerId = "thirdGoalDetailServerId"
        const val _user = "user"
        const val _tasks = "tasks"
        const val _dirty = "dirty"
    }

    override fun bindProperties(dto: CategoryDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.name = name
        // toInt keeps the low 32 bits as ARGB, and %08X pads to eight hex digits; for example,
        // 0xFFC1C1C1 becomes "#FFC1C1C1".
        dto.color = String.format("#%08X", color.toInt())
        dto.priority = priority
        dto.categoryType = categoryType
        dto.archived = archived

        dto.predefinedCategoryServerId = predefinedCategoryServerId
        dto.isRequiredCategory = isRequiredCategory

        dto.goalServerId = goalServerId
        dto.goalDetailServerId = goalDetailServerId
        dto.secondGoalDetailServerId = secondGoalDetailServerId
        dto.thirdGoalDetailServerId = thirdGoalDetailServerId

        dto.localId = id
        dto.dirty = dirty
    }

    override fun bindRelationalProperties(dto: CategoryDTO, limit: Int) {
        // Only the user's serverId is sent, and it is null when no user is linked; limit is not
        // used.
        dto.userServerId = user?.serverId
    }

    override fun newDTO(): CategoryDTO {
        return CategoryDTO()
    }

    /**
     * A managed object returns its stored color even when it is 0; an unmanaged one with color 0
     * falls back to opaque light grey.
     */
    val viewColor: Long
        get() {
            if (isManaged)
                return color

            // First Color/CategoryViewColor가 설정된 경우
            if (0L != color)
                return color

            // New Default Color/CategoryViewColor
            return 0xFF_C1_C1_C1
        }

    /**
     * A managed object returns name as stored, even if empty; an unmanaged one with an empty name
     * uses label_extra, or "" when context is null.
     */
    fun getViewName(context: Context?): String {
        if (isManaged)
            return name

        // NewCategory, View Name이 지정된 경우
        if (!TextUtils.isEmpty(name))
            return name

        // NewCategory, View Name이 지정되어 있지 않은 경우
        return context?.getString(R.string.label_extra) ?: ""
    }
}
