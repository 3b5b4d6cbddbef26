/*
 * Holds the purchase dialog's content as read from a server JSON object: title and subtitle texts
 * with their colors, background gradient colors, the free-trial, subscription, purchase and
 * consulting buttons, two terms links and description boxes. Each property is bound to its
 * snake_case JSON key through SerializedName, so renaming a property does not change which key it
 * reads.
 */
package com.ixmero.android.application.server.json.purchase

import com.google.gson.annotations.SerializedName

/**
 * Only titleTextColor lacks a default, so the class has no no-argument constructor. Gson then
 * builds instances without running this constructor, and the emptyList() defaults apply only when
 * Kotlin code constructs the class.
 */
data class PurchaseDialogDTO(
    var title: String? = null,
    @SerializedName("title_text_color")
    var titleTextColor: String?,
    @SerializedName("sub_title_1")
    var subTitle1 : String? = null,
    @SerializedName("sub_title_1_text_color")
    var subTitle1TextColor : String? = null,
    @SerializedName("sub_title_2")
    var subTitle2 : String? = null,
    @SerializedName("sub_title_2_text_color")
    var subTitle2TextColor : String? = null,
    @SerializedName("background_gradient_colors")
    var backgroundGradientColors :List<String> = emptyList(),
    @SerializedName("original_free_trial_button")
    var freeTrialButton: FreeTrialButtonDTO? = null,
    @SerializedName("subscription_buttons")
    var subscriptionButtons: List<SubscriptionButtonDTO> = emptyList(),
    @SerializedName("consulting_button")
    var consultingButton: ConsultingButtonDTO? = null,
    @SerializedName("privacy_terms_web_link")
    var privacyTermsWebLink: String? = null,
    @SerializedName("service_terms_web_link")
    var serviceTermsWebLink: String? = null,
    @SerializedName("description_title")
    var descriptionTitle: String? = null,
    @SerializedName("description_boxes")
    var descriptionBoxes: List<DescriptionBoxesDTO> = emptyList(),
    @SerializedName("original_subscription_button")
    var originalSubscriptionButton: SubscriptionButtonDTO? = null,
    @SerializedName("purchase_buttons")
            var purchaseButtons: List<PurchaseButtonDTO> = emptyList()

)
