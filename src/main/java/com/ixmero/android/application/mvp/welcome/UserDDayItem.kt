/*
 * A row model copied from a DDay. Its defaults are an empty name, date 0 and id -1.
 */
package com.ixmero.android.application.mvp.welcome

import com.ixmero.android.application.entity.realm.model.DDay

data class UserDDayItem(var dDayName : String="", var dDayDate : Int=0, val dDayId : Long = -1){

    constructor(dDay: DDay) : this(dDay.name, dDay.date, dDay.id)
}
