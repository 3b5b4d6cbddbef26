/*
 * Gson-mapped counseling branch with its package; id and ver use their property names as JSON
 * keys, defaulting to -1 and 1.
 */
package com.ixmero.android.application.server.json.consulting

import com.google.gson.annotations.SerializedName

data class CounselingHolderJson(
        var id:Long = -1,
        var ver: Long = 1,
        @SerializedName("counseling_branch_title") var counselingBranchTitle: String = "",
        @SerializedName("counseling_package") var packge: CounselingPackageJson = CounselingPackageJson()
)
