/*
 * Holds one counseling record as parsed from JSON, with raw fields filled under their snake_case
 * keys and getters that turn the raw state text and second-based times into app values.
 */
package com.ixmero.android.application.server.json.consulting

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.model.product.CommentDTO
import com.ixmero.android.application.server.json.sync.UserDTO

data class CounselingJson(
        var id: Long? = null,
        var user: UserDTO? = null,

        @SerializedName("category_name")
        var categoryName: String? = null,

        @SerializedName("created_timestamp")
        var timestamp: Double? = null,

        var message: String? = null,

        var body: String? = null,

        @SerializedName("is_waiting")
        var isWaiting: Boolean? = null,

        @SerializedName("has_new")
        var hasNew: Boolean? = null,

        @SerializedName("counseling_state")
        var counselingStateText: String? = null,

        @SerializedName("is_completed")
        var isCompleted: Boolean? = null,

        @SerializedName("auto_completed_at")
        var autoCompletedAt: Long? = null,

        @SerializedName("replies")
        var replies: List<CommentDTO> = listOf(),

        @SerializedName("counseling_package_result")
        var `package`: CounselingPackageJson? = null) {
    /**
     * A null state text falls back to "new_counseling"; any other text must exactly match a
     * constant name, or valueOf throws.
     */
    val counselingState: CounselingState get() = CounselingState.valueOf(counselingStateText ?: "new_counseling")
    /**
     * Fractional seconds become whole milliseconds, truncated: 1.5 gives 1500. A missing value
     * gives -1.
     */
    val createdLongTimestamp: Long get() = timestamp?.let { (it * 1000).toLong() } ?: -1
    /**
     * Whole seconds times 1000: 12 gives 12000, with -1 when the value is missing.
     */
    val autoCompletedAtTimestamp: Long get() = autoCompletedAt?.let { it * 1000 } ?: -1
}
