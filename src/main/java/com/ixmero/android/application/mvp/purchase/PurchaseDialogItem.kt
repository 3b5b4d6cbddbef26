/*
 * Models the rows of a purchase dialog as three item kinds (header, content box and footer), each
 * buildable from server DTOs. The secondary constructors replace nullable DTO fields with non-null
 * defaults, so readers of an item need no null checks. One PurchaseDialogDTO can feed both the
 * header and the footer, while content items come one per DescriptionBoxesDTO.
 */
package com.ixmero.android.application.mvp.purchase

import android.graphics.Color
import com.ixmero.android.application.server.json.purchase.DescriptionBoxesDTO
import com.ixmero.android.application.server.json.purchase.FreeTrialButtonDTO
import com.ixmero.android.application.server.json.purchase.PurchaseButtonDTO
import com.ixmero.android.application.server.json.purchase.PurchaseDialogDTO

/**
 * Being sealed, a `when` over these three subclasses can be exhaustive without an else branch.
 */
sealed class PurchaseDialogItem {

    /**
     * Text colors are stored as packed ARGB ints, already parsed, while gradient colors stay as
     * raw strings.
     */
    data class PurchaseDialogHeaderItem(var title: String = "",
                                        var titleTextColor: Int = Color.parseColor("#FFFFFF"),
                                        var subTitle1: String = "",
                                        var subTitle1TextColor: Int = Color.parseColor("#FFFFFF"),
                                        var subTitle2: String = "",
                                        var subTitle2TextColor: Int = Color.parseColor("#FFFFFF"),
                                        var backgroundGradientColors: List<String> = listOf(),
                                        var serviceTermsWebLink: String = "www.studyapp.example",
                                        var privacyTermsWebLink: String = "www.studyapp.example",
                                        var freeTrialButton: FreeTrialButtonDTO? = null,
                                        var purchaseButtons: List<PurchaseButtonDTO> = listOf()) : PurchaseDialogItem() {

        /**
         * Color fields get "#" prepended, so the DTO carries bare hex: "FF0000" becomes "#FF0000",
         * parsed to opaque red 0xFFFF0000, and null falls back to white. Color.parseColor throws
         * IllegalArgumentException on a malformed string, so a bad color makes this constructor
         * fail. Lists and the trial button are passed through without conversion.
         */
        constructor(purchaseDialogDTO: PurchaseDialogDTO) : this(title = purchaseDialogDTO.title ?: "",
                titleTextColor = Color.parseColor("#" + (purchaseDialogDTO.titleTextColor ?: "FFFFFF")),
                subTitle1 = purchaseDialogDTO.subTitle1 ?: "",
                subTitle1TextColor = Color.parseColor("#" + (purchaseDialogDTO.titleTextColor ?: "FFFFFF")),
                subTitle2 = purchaseDialogDTO.subTitle2 ?: "",
                subTitle2TextColor = Color.parseColor("#" + (purchaseDialogDTO.titleTextColor ?: "FFFFFF")),
                backgroundGradientColors = purchaseDialogDTO.backgroundGradientColors,
                serviceTermsWebLink = purchaseDialogDTO.serviceTermsWebLink ?: "www.studyapp.example",
                privacyTermsWebLink = purchaseDialogDTO.privacyTermsWebLink ?: "www.studyapp.example",
                freeTrialButton = purchaseDialogDTO.freeTrialButton,
                purchaseButtons = purchaseDialogDTO.purchaseButtons)
    }

    /**
     * Because imageFile is a ByteArray, the generated equals and hashCode compare it by reference,
     * so two items holding equal bytes in different arrays are not equal.
     */
    data class PurchaseDialogContentItem(var descriptionTitle: String? = null,
                                         var title: String = "",
                                         var imageName: String = "",
                                         var items: String = "",
                                         var imageFile: ByteArray? = null) : PurchaseDialogItem() {

        /**
         * The description title is supplied apart from the box; the box's contents field maps to
         * items.
         */
        constructor(descriptionTitle: String? = null,
                    descriptionBoxes: DescriptionBoxesDTO) : this(descriptionTitle = descriptionTitle,
                title = descriptionBoxes.title ?: "",
                imageName = descriptionBoxes.imageName ?: "",
                items = descriptionBoxes.contents ?: "",
                imageFile = descriptionBoxes.imageFile)
    }

    data class PurchaseDialogFooterItem(var serviceTermsWebLink: String = "www.studyapp.example",
                                        var privacyTermsWebLink: String = "www.studyapp.example") : PurchaseDialogItem() {
        /**
         * Uses the same link fallbacks as the header, so both show matching links for the same
         * DTO.
         */
        constructor(purchaseDialogDTO: PurchaseDialogDTO) : this(
                serviceTermsWebLink = purchaseDialogDTO.serviceTermsWebLink ?: "www.studyapp.example",
                privacyTermsWebLink = purchaseDialogDTO.privacyTermsWebLink ?: "www.studyapp.example")

    }
}
