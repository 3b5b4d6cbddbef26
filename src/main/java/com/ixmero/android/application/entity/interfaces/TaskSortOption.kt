/*
 * Sort choices, each with the string stored for it.
 */
package com.ixmero.android.application.entity.interfaces

enum class TaskSortOption(val option: String){
    Default("default"),
    Name("name"),
    Category("category"),
    User("user"),
    Plan_Finish_Confirmation("plan_finish_confirmation");

    companion object {
        /**
         * Matches the stored strings exactly; null or any unknown string falls back to Default, so
         * parsing never fails.
         */
        fun from(s: String?): TaskSortOption {
            return when (s) {
                "plan_finish_confirmation" -> Plan_Finish_Confirmation
                "name" -> Name
                "category" -> Category
                "user" -> User
                "default" -> Default
                else -> Default
            }
        }
    }
}
