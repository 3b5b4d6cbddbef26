/*
 * Lists the four states a counseling can be in.
 */
package com.ixmero.android.application.server.json.consulting

enum class CounselingState {
    new_counseling,
    user_replied,
    manager_replied,
    completed
}
