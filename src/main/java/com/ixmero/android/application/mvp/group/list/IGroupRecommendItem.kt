/*
 * The shared row type, whose itemType tells the adapter which view holder to use.
 */
package com.ixmero.android.application.mvp.group.list

interface IGroupRecommendItem {
    val itemType: Int
}
