/*
 * Carries one policy entry that Gson fills from the "name" and "is_enabled" keys, and converts its
 * name into an IxmeroPolicyType.
 */
package com.ixmero.android.application.server.json.todaitpolicy

import com.google.gson.annotations.SerializedName

data class IxmeroPolicyJson(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("is_enabled")
        var isEnabled: Boolean? = null
) {
    /**
     * Compares name with each serverString; a null or unknown name falls to FREE_JOIN.
     */
    fun getIxmeroPolicyType(): IxmeroPolicyType {

        return when {
            name == IxmeroPolicyType.FREE_JOIN.serverString -> IxmeroPolicyType.FREE_JOIN
            else -> IxmeroPolicyType.FREE_JOIN
        }
    }


}
