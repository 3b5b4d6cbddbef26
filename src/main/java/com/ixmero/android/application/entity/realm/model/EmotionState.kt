/*
 * Lists three emotion states as fixed enum constants.
 */
package com.ixmero.android.application.entity.realm.model

enum class EmotionState {
    depression,
    motivation,
    compliment
}
