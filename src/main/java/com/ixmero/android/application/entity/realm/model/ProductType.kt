/*
 * Lists the five product kinds; the constant names are lowercase.
 */
package com.ixmero.android.application.entity.realm.model

enum class ProductType {
    studymate,
    gongsi,
    imyong,
    normal,
    premium
}
