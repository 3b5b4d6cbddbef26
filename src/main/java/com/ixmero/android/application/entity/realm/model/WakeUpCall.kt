/*
 * Realm entity storing an on/off flag and an "HH:mm" alarm time for each weekday, defaulting to
 * 06:00 on weekdays and 07:00 at weekends, with Sunday off. It converts to view data by splitting
 * each time string into hour and minute, and to a sync DTO through newDTO, bindProperties and
 * bindRelationalProperties. New instances start dirty, with a random syncUuid and an id of -1.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.mvp.welcome.WakeUpCallViewData
import com.ixmero.android.application.server.json.sync.WakeUpCallDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import com.ixmero.application.mvc.controller.IxmeroApplication
import io.realm.RealmObject
import java.util.UUID

/**
 * RealmObject for WakeUpCall
 * store each alarm time per day of the week
 *
 * @see WakeUpCallViewData
 */
open class WakeUpCall(
	override var serverId: Long? = null,
	var syncUuid: String = UUID
		.randomUUID().toString(),

	var isMonOn: Boolean = true,
	var monTime: String = DEFAULT_WEEK_TIME,
	var isTueOn: Boolean = true,
	var tueTime: String = DEFAULT_WEEK_TIME,
	var isWedOn: Boolean = true,
	var wedTime: String = DEFAULT_WEEK_TIME,
	var isThuOn: Boolean = true,
	var thuTime: String = DEFAULT_WEEK_TIME,
	var isFriOn: Boolean = true,
	var friTime: String = DEFAULT_WEEK_TIME,
	var isSatOn: Boolean = true,
	var satTime: String = DEFAULT_WEEKEND_TIME,
	var isSunOn: Boolean = false,
	var sunTime: String = DEFAULT_WEEKEND_TIME,

	var user: User? = null,

	override var id: Long = -1,

	override var dirty: Boolean = true
) : RealmObject(),
	AutoIncrementId<WakeUpCall>,
	SynchronizableRealmObject,
	DTOable<WakeUpCallDTO>
{
	/**
	 * Each constant spells its property name exactly, so renaming a property means updating its
	 * matching constant.
	 */
	companion object {
		const val _tableName = "WakeUpCall"

		const val _syncUuid = "syncUuid"
		const val _serverId = "serverId"
		const val _id = "id"

		const val _isMonOn = "isMonOn"
		const val _monTime = "monTime"
		const val _isTueOn = "isTueOn"
		const val _tueTime = "tueTime"
		const val _isWedOn = "isWedOn"
		const val _wedTime = "wedTime"
		const val _isThuOn = "isThuOn"
		const val _thuTime = "thuTime"
		const val _isFriOn = "isFriOn"
		const val _friTime = "friTime"
		const val _isSatOn = "isSatOn"
		const val _satTime = "satTime"
		const val _isSunOn = "isSunOn"
		const val _sunTime = "sunTime"

		const val _user = "user"

		const val _dirty = "dirty"

		const val DEFAULT_WEEK_TIME = "06:00"
		const val DEFAULT_WEEKEND_TIME = "07:00"
	}

	/**
	 * Return the hour of the alarm
	 *
	 * @param alarmTimeText alarm time in String, like '20:33'
	 * @return hour in Int, like 20
	 */
	fun getAlarmHour(alarmTimeText: String): Int {
		// Expects a zero-padded two-digit hour: '06:00' gives '06', which parses to 6, while
		// '6:00' gives '6:' and makes parseInt throw NumberFormatException.
		val hourText = alarmTimeText.substring(0, 2)
		return Integer.parseInt(hourText)
	}

	/**
	 * Return the minutes of the alarm time
	 *
	 * @param alarmTimeText alarm time in String, like '20:33'
	 * @return minute in Int, like 33
	 */
	fun getAlarmMinute(alarmTimeText: String): Int {
		// Takes everything from index 3 on, assuming the colon sits at index 2: '07:45' gives
		// '45', which parses to 45.
		val minuteText = alarmTimeText.substring(3)
		return Integer.parseInt(minuteText)
	}

	/**
	 * Map this to WakeUpCallViewData
	 */
	fun toWakeUpCallViewData(): WakeUpCallViewData {
		// Each day's time string is parsed twice, once for the hour and once for the minute, so
		// any malformed stored time makes this mapping throw.
		return WakeUpCallViewData(
			IxmeroApplication.get().applicationContext,

			isMonOn,
			getAlarmHour(monTime),
			getAlarmMinute(monTime),

			isTueOn,
			getAlarmHour(tueTime),
			getAlarmMinute(tueTime),

			isWedOn,
			getAlarmHour(wedTime),
			getAlarmMinute(wedTime),

			isThuOn,
			getAlarmHour(thuTime),
			getAlarmMinute(thuTime),

			isFriOn,
			getAlarmHour(friTime),
			getAlarmMinute(friTime),

			isSatOn,
			getAlarmHour(satTime),
			getAlarmMinute(satTime),

			isSunOn,
			getAlarmHour(sunTime),
			getAlarmMinute(sunTime))
	}

	override fun newDTO(): WakeUpCallDTO = WakeUpCallDTO()

	/**
	 * Copies scalar fields only; the local Realm id goes into localId, kept apart from serverId.
	 */
	override fun bindProperties(dto: WakeUpCallDTO) {
		dto.serverId = serverId
		dto.syncUuid = syncUuid
		dto.isMonOn = isMonOn
		dto.monTime = monTime
		dto.isTueOn = isTueOn
		dto.tueTime = tueTime
		dto.isWedOn = isWedOn
		dto.wedTime = wedTime
		dto.isThuOn = isThuOn
		dto.thuTime = thuTime
		dto.isFriOn = isFriOn
		dto.friTime = friTime
		dto.isSatOn = isSatOn
		dto.satTime = satTime
		dto.isSunOn = isSunOn
		dto.sunTime = sunTime

		dto.localId = id
		dto.dirty = dirty
	}

	override fun bindRelationalProperties(dto: WakeUpCallDTO, depth: Int) {
		// Reads the mutable property into a local value so the null check smart-casts; with no
		// user, userServerId is null.
		val user = user
		dto.userServerId =
				if (user != null) user.serverId else null
	}

}
