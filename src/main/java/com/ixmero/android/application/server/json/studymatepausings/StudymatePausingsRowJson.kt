/*
 * One table row of two nullable strings, left and right, parsed from JSON.
 */
package com.ixmero.android.application.server.json.studymatepausings

data class StudymatePausingsRowJson(
        val left: String? = null,
        val right: String? = null
)
