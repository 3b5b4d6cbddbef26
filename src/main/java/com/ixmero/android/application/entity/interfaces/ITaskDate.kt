/*
 * Describes one date range of a task, holding custom days and per-day records, and derives totals
 * from those records on each access.
 */
package com.ixmero.android.application.entity.interfaces

interface ITaskDate {

    var startDate: Int
    var endDate: Int?

    val endDateForLogic: Int
    val iCustomDays: List<ICustomDay>

    // weekly time
    val weekProtocol: IWeek?
    fun getDay(date: Int): IDay?

    val dayProtocols: List<IDay>

    // cumulative
    val doneAmount: Int
        get() = dayProtocols.sumBy { it.doneAmount }

    /**
     * Sums doneAmount of records dated on or before the given date; records at dates 3 and 5 with
     * amounts 2 and 4 give 2 for date 4.
     */
    fun getDoneAmount(date: Int): Int {
        if (dayProtocols.isEmpty()) return 0
        var total = 0
        dayProtocols.forEach {
            if (it.date <= date) {
                total += it.doneAmount
            }
        }
        return total
    }

    // archived days are not counted
    val doneSecond: Int
        get() = dayProtocols.filter { !it.archived }.sumBy { it.doneSecond }



    fun activatedCustomDays(from: Int, to: Int, activated: Boolean = false, amount: Int? = null): List<ICustomDay>

    fun activatedCustomDay(date: Int): ICustomDay? {
        // Queries a single-day range with default arguments and keeps only the first match.
        val activatedCustomDays = activatedCustomDays(date, date)
        return activatedCustomDays.firstOrNull()
    }

    val customDaysAsMap : HashMap<Int, ICustomDay>
        get() = hashMapOf<Int, ICustomDay>().apply {
            iCustomDays.forEach {
                // Keeps the first custom day per date and drops later duplicates.
                if (get(it.date) == null) {
                    put(it.date, it)
                }
            }
        }

    val weekAsArray: List<Int>?
        get() = weekProtocol?.getArray()
}
