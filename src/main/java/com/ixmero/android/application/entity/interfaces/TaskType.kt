package com.ixmero.android.application.entity.interfaces

enum class TaskType(val type:String) {
    range_by_amount("range_by_amount"),
    total_by_amount("total_by_amount"),
    range_by_time("range_by_time"),
    total_by_time("total_by_time"),
    daily("daily"),
    time ("time"),
    check("check")
    ;

    /**
     * This index order differs from declaration order, so ordinal cannot stand in for it when
     * storing.
     */
    val index get() = when(this) {
        total_by_time -> 0
        range_by_time -> 1
        daily -> 2
        time -> 3
        check -> 4
        total_by_amount -> 5
        range_by_amount -> 6
    }

    companion object {
        /**
         * Unknown strings fall back to total_by_amount instead of throwing.
         */
        fun valueOf(value: String) = when(value) {
            range_by_amount.type -> range_by_amount
            total_by_amount.type -> total_by_amount
            range_by_time.type -> range_by_time
            total_by_time.type -> total_by_time
            daily.type -> daily
            time.type -> time
            check.type -> check
            else -> total_by_amount
        }

        /**
         * Reverses index; out-of-range numbers also yield total_by_amount.
         */
        fun valueOf(index: Int) = when(index) {
            total_by_time.index -> total_by_time
            range_by_time.index -> range_by_time
            daily.index -> daily
            time.index -> time
            check.index -> check
            total_by_amount.index -> total_by_amount
            range_by_amount.index -> range_by_amount
            else -> total_by_amount
        }

        fun todoTypes() = listOf(check, time, daily)
        fun isTodoType(type: TaskType): Boolean {
            return when(type) {
                check -> true
                time -> true
                daily -> true
                else -> false
            }
        }
    }

    val isTodoType get() = todoTypes().contains(this)
}
