package com.ixmero.android.application.entity.realm.model

/**
 * entity enum for a type for allocating wakeUpCall
 * weekday_only / daily
 */
enum class WakeUpCallType {
	/**
	 * Names are lowercase, so renaming them changes any stored or serialized name text.
	 */
	weekday_only,	// set an alarm on weekdays only
	daily			// set an alarm everyday
}
