/*
 * Models which kind of user is active as a sealed hierarchy, where each subtype carries the data
 * that kind needs. The boolean properties at the bottom let callers test the current kind without
 * a when expression.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference

sealed class UserPosition {
    /**
     * This is read from the CertificationPreference singleton once, when each instance is built.
     * The value stays fixed for the life of that instance even if certification changes later.
     */
    val isCanPro: Boolean = CertificationPreference.getInstance().isCertificated()

    class Normal(
            val isExperienceStudymate: Boolean = false,
            val isCanChat: Boolean = false,
    ) : UserPosition()

    class StudyMate(
            val isCanChat: Boolean,
            val preventChatTitle: String,
            val preventChatBody: String,
            val productType: ProductType,
            val premiumType: PremiumType,
    ) : UserPosition()
    class PreStudyMate(
            val isCanChat: Boolean,
    ) : UserPosition()
    class Pro(
            val isExperienceStudymate: Boolean = false,
            val isCanChat: Boolean = false
    ) : UserPosition()

    class GuestStudyMate(
            val state: StudymateDemoApproval.State,
            val code: String?,
            val endTimeStamp: Long?,
            val extraTimeStamp: Long?
    ) : UserPosition()

    /**
     * This is true only for a GuestStudyMate whose state reports isInDemo(). Every other subtype,
     * and any non-demo guest state, gives false.
     */
    val isGuest: Boolean
        get() {
            var approvalState = (this as? GuestStudyMate)?.state
            return approvalState?.isInDemo() ?: false
        }

    val isNormal: Boolean
        get() = this is Normal
    val isPro: Boolean
        get() = this is Pro
    /**
     * This is true for every GuestStudyMate whatever its state, so it can be true when isGuest is
     * false.
     */
    val isGuestInExtra: Boolean
        get() = this is GuestStudyMate
    val isStudyMate: Boolean
        get() = this is StudyMate
    val isPreStudyMate: Boolean
        get() = this is PreStudyMate
}
