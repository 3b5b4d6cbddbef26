/*
 * A mutable record of one D-Day: its id (default -1), checked flag, name and integer date.
 */
package com.ixmero.android.application.mvp.setting.helper

data class UserDDayItem(var dDayId : Long = -1,
                        var isCheckedDDay : Boolean = false,
                        var dDayName : String = "",
                        var dDayDate : Int = 0)
