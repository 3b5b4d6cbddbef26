/*
 * Repeat modes with their string names and an integer mapping.
 */
package com.ixmero.android.application.entity.interfaces

enum class TaskRepeatType(val type:String){
    none("none"),
    week("week"),
    day("day");

    companion object {
        /**
         * Any number other than 1 or 2 maps to none; index() is the inverse.
         */
        fun valueOf(i : Int) = when(i){
            1 -> week
            2 -> day
            else -> none
        }

        fun TaskRepeatType.index() = when(this) {
            week -> 1
            day -> 2
            none -> 0
        }
    }
}
