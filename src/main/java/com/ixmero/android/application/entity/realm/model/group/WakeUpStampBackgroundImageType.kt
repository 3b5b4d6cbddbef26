/*
 * Lists the background choices for a wake-up stamp, which is stored by constant name.
 */
package com.ixmero.android.application.entity.realm.model.group

enum class WakeUpStampBackgroundImageType {
    none,
    built_in,
    custom,
}
