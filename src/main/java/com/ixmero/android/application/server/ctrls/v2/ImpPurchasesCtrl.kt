/*
 * Request and response bodies for patching tracked imp purchase IDs; both map the same
 * tracked_imp_purchase_ids field, null until set.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

class ImpPurchasesCtrl {
    class Patch {
        class Body {
            @SerializedName("tracked_imp_purchase_ids") var trackedImpPurchaseIds: List<Long>? = null
        }

        class Response {
            @SerializedName("tracked_imp_purchase_ids") var trackedImpPurchaseIds: List<Long>? = null
        }
    }
}
