package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.todaitpolicy.IxmeroPolicyJson

class IxmeroPolicyCtrl {
    class Get {
        /**
         * Gson fills this from the "ixmero_policy" key; it stays null when the response lacks that
         * key.
         */
        data class Response(@SerializedName("ixmero_policy")
                            var ixmeroPolicy: IxmeroPolicyJson? = null)
    }
}
