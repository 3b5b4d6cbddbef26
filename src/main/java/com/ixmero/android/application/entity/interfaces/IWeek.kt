/*
 * Holds one value per weekday and converts to and from a seven-item list ordered Sunday first.
 */
package com.ixmero.android.application.entity.interfaces

interface IWeek {
    var sun: Int
    var mon: Int
    var tue: Int
    var wed: Int
    var thu: Int
    var fri: Int
    var sat: Int

    fun getArray() = listOf(sun, mon, tue, wed, thu, fri, sat)

    /**
     * Needs at least seven items; extras are ignored.
     */
    fun set(week : List<Int>) {
        sun = week[0]
        mon = week[1]
        tue = week[2]
        wed = week[3]
        thu = week[4]
        fri = week[5]
        sat = week[6]
    }

}
