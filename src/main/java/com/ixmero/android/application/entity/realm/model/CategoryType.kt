/*
 * Lists the category kinds, each with the string stored in categoryType.
 */
package com.ixmero.android.application.entity.realm.model

enum class CategoryType(val type: String) { None("none"), Study("study") }
