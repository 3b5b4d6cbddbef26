/*
 * Lists the three values stored by name in WakeUpStamp.backgroundImageType.
 */
package com.ixmero.android.application.entity.realm.model

enum class WakeUpStampBackgroundImageType {
    none,
    built_in,
    custom
}
