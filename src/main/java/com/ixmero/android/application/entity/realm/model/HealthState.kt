/*
 * Four health levels, with ordinals running from bad at 0 to great at 3.
 */
package com.ixmero.android.application.entity.realm.model

enum class HealthState constructor() {
    bad, hard, good, great
}
