/*
 * Holds one group membership read from server JSON and copies it into a stored Realm Membership.
 * Scalar fields keep their stored value when the DTO value is null. bindRelationalProperties moves
 * the membership to the Group whose serverId equals groupServerId, or detaches it when there is no
 * such id. getRoleType turns the raw role string into a Role.
 */
package com.ixmero.android.application.server.json.group

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.interfaces.common.RealmObjectable
import com.ixmero.android.application.entity.realm.model.group.Group
import com.ixmero.android.application.entity.realm.model.group.Membership
import com.ixmero.android.application.entity.realm.model.group.Role

import io.realm.Realm

class MembershipDTO : IDTO, RealmObjectable<Membership> {
    @SerializedName("id")
    var serverId: Long? = null
    @SerializedName("user_id")
    var userServerId: Long? = null
    var name: String? = null
    var role: String? = null
    var score: Double? =null
    @SerializedName("is_enabled")
    var isEnabled: Boolean? = null
    @SerializedName("profile_image")
    var profileImage: String? = null
    @SerializedName("group_id")
    var groupServerId: Long? = null
    @SerializedName("created_timestamp")
    var createdTimestame: Long? = null

    /**
     * The role string must equal a Role constant's name exactly. Null, or a string naming no
     * constant, gives Role.none.
     */
    fun getRoleType() : Role = Role.values().firstOrNull{ it.name == role } ?: Role.none

    override fun bindProperties(realmObject: Membership) {

        realmObject.serverId = serverId ?: realmObject.serverId
        realmObject.userServerId = userServerId ?: realmObject.userServerId
        realmObject.name = name ?: realmObject.name
        realmObject.role = role ?: realmObject.role
        // Copied without a fallback, so null clears the stored image.
        realmObject.profileImage = profileImage
        realmObject.score = score ?: realmObject.score
        realmObject.isEnabled = isEnabled ?: realmObject.isEnabled
    }

    override fun bindRelationalProperties(realmObject: Membership, realm: Realm) {
        groupServerId.notNullOrElse({
            // If the membership is already linked to a group with this serverId, nothing changes.
            if(realmObject.group?.serverId == groupServerId) {
                // 이미 같은 그룹에 연결되어 있음
            } else {
                // The membership first leaves its previous group's list, so it is never listed
                // under two groups.
                realmObject.group?.memberships?.remove(realmObject)
                realmObject.group = null
                realm.where(Group::class.java).equalTo("serverId", groupServerId).findFirst()?.apply {
                    // The contains check keeps a membership from being added twice.
                    if(!memberships.contains(realmObject)) {
                        memberships.add(realmObject)
                    }
                }?.notNullOrElse({
                    realmObject.group = it
                }, {
                    // If no Group with that serverId is stored, the membership stays unlinked.
                    realmObject.group = null
                })
            }
        }, {
            // With no groupServerId, the membership is detached from any group.
            realmObject.group?.memberships?.remove(realmObject)
            realmObject.group = null
        })
    }

    /**
     * A null serverId skips the query and yields null.
     */
    override fun findObject(realm: Realm): Membership? = if (serverId != null ) {
        realm.where(Membership::class.java).equalTo("serverId", serverId).findFirst()
    }  else null

    override fun newObject(): Membership = Membership()

}
