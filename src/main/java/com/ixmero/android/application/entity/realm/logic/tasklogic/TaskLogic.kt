package com.ixmero.android.application.entity.realm.logic.tasklogic

/**
 * amount data to DayData
 */
fun transformByAmountTask(data: Pair<Int, Int?>): DayData? {
    // A null amount yields null rather than a zero-amount DayData.
    val (date, amount) = data
    return if (amount != null) {
        DayData(date, expectAmount = amount)
    } else {
        null
    }
}


/**
 * amount and time data to DayData
 */
fun transformByTimeTask(data: Triple<Int?, Int?, Int?>): DayData? {
    // Only the amount is null-checked; second is non-null and is always copied as given.
    val (date, amount, second) = data
    return if (amount != null) {
        DayData(date!!, amount, second!!)
    } else {
        null
    }
}

/**
 * daily data to DayData
 */
fun transformDailyTask(data: Pair<Int, Int?>): DayData? {
    val (date, amount) = data
    return if (amount != null) {
        DayData(date, expectAmount = amount)
    } else {
        null
    }
}

/**
 * The amount is stored as expectSecond, not expectAmount; expectAmount stays 0.
 */
fun transformTimeTask(data: Pair<Int, Int?>): DayData? {
    val (date, amount) = data
    return if (amount != null) {
        DayData(date, expectSecond = amount)
    } else {
        null
    }
}

/**
 * A null check value returns null, so a false result means explicitly unchecked.
 */
fun transformCheckTask(data: Pair<Int, Boolean?>): DayData? {
    val (date, amount) = data
    return if (amount != null) {
        DayData(date, expectCheck = amount)
    } else {
        null
    }
}
