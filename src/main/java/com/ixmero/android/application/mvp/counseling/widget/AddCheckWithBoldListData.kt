/*
 * Holds one check-list row's message, placeholder, selected flag and whether the message is
 * editable.
 */
package com.ixmero.android.application.mvp.counseling.widget

data class AddCheckWithBoldListData(
        var message:String ="",
        val messagePlaceholder: String ="",
        var isSelected:Boolean = false,
        val isMessageModifiable:Boolean = false)
