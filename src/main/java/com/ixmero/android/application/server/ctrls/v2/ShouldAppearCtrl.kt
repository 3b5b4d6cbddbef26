/*
 * Maps a GET response whose should_appear key becomes isShouldAppear, which stays null when
 * absent.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

class ShouldAppearCtrl {
    class GroupList {
        class Get {
            data class Resopnse(@SerializedName("should_appear") var isShouldAppear: Boolean? = null)
        }
    }
}
