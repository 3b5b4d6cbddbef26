/*
 * Holds the manager object nested in a daily report detail, with every field nullable and the JSON
 * id stored in serverId.
 */
package com.ixmero.android.application.server.json.report

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO

open class ManagerDTO :IDTO{

    @SerializedName("id") var serverId : Long? = null
    @SerializedName("name") var name : String? = null
    @SerializedName("profile_image") var profileImage : String? = null
    @SerializedName("description") var description : String? = null
}
