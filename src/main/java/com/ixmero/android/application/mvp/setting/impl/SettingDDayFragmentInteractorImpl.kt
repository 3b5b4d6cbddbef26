/*
 * Saves the user's D-Day settings and D-Day records to Realm for the D-Day settings screen, and
 * reports each result through the success and fail callbacks it is given. Some methods run on
 * doAsync and wrap their own writes between beginTransaction and commitTransaction, returning to
 * the UI thread with uiThread. The others hand their writes to executeTransactionAsync and answer
 * from Realm's OnSuccess and OnError listeners. Every write sets dirty on the records it touches.
 * Writes that change the selected D-Day also post a DDayChangeEvent through OttoUtil and refresh
 * the app widget, so the main screen and the widget follow the stored selection.
 */
package com.ixmero.android.application.mvp.setting.impl

import android.content.Context
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.event.DDayChangeEvent
import com.ixmero.android.application.event.DDayShowInMainEvent
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.setting.helper.UserDDayItem
import com.ixmero.android.application.mvp.setting.interfaces.SettingDDayFragmentPresenter
import com.ixmero.android.application.server.error.NotFoundSelectedDDayError
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.application.mvc.controller.receiver.notification.controller.LocalNotificationManager
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater
import io.realm.Realm
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * The context is nullable, but the notification calls unwrap it with !!, so a null context there
 * throws inside the try and ends in fail.
 */
class SettingDDayFragmentInteractorImpl(override var context: Context?) : SettingDDayFragmentPresenter.Interactor {

    override fun applyDDayNotificationTime(timeText: String, success: () -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            // The Realm from ixmero() is closed by use when the block ends, whether the block
            // succeeds or throws.
            IxmeroRealm.get().ixmero().use {
                try {
                    val user = AccountHelper.from(context).getSignedUser(it)
                    it.beginTransaction()
                    val preference = user.preference
                    // If the user has no preference object, the safe calls skip both writes and
                    // the transaction commits with no change.
                    preference?.dDayNotificationTime = timeText
                    preference?.dirty = true
                    it.commitTransaction()
                    // The time text is split only after the commit, so text that cannot be parsed
                    // is still stored before fail is called. For example, "21:30" gives hour 21
                    // and minute 30, while "2130" has no second part and throws.
                    val dDayNotificationHour = timeText.split(":")[0].toInt()
                    val dDayNotificationMinute = timeText.split(":")[1].toInt()
                    // The same notification id is used in applyIsDDayNotificationMode, so this
                    // call and that one schedule or cancel one shared reminder.
                    LocalNotificationManager.setNotification(context!!, dDayNotificationHour, dDayNotificationMinute, 16777220)

                    uiThread {
                        success()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fabric.logException(e)
                    uiThread {
                        fail(e)
                    }
                }
            }

        }
    }

    override fun applyIsDDayNotificationMode(hour: Int, minute: Int, isChecked: Boolean, success: () -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            IxmeroRealm.get().ixmero().use {
                try {
                    val user = AccountHelper.from(context).getSignedUser(it)
                    it.beginTransaction()
                    val preference = user.preference
                    preference?.dDayNotificationMode = isChecked
                    preference?.dirty = true
                    it.commitTransaction()
                    // Turning the mode on schedules the reminder at the hour and minute passed by
                    // the caller; the stored time text is not read here. Turning it off cancels
                    // the reminder by its id.
                    if (isChecked)
                        LocalNotificationManager.setNotification(context!!, hour, minute, 16777220)
                    else
                        LocalNotificationManager.cancelNotification(context!!, 16777220)
                    uiThread {
                        success()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fabric.logException(e)
                    uiThread {
                        fail(e)
                    }
                }
            }
        }
    }

    override fun applyIsDDayShowInMain(isChecked: Boolean, success: () -> Unit, fail: (Exception) -> Unit) {
        IxmeroRealm.get().ixmero().use {
            // Inside the transaction lambda, it is the background Realm that
            // executeTransactionAsync supplies, not the outer one, so the signed user is looked up
            // again there.
            it.executeTransactionAsync(
                    {
                        try {
                            val preference = AccountHelper.from(context).getSignedUser(it).preference
                            preference?.isDDayShowInMain = isChecked
                            preference?.dirty = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Rethrowing lets Realm roll back the transaction and route the error
                            // to the OnError listener below.
                            throw e
                        }
                    },
                    object : Realm.Transaction.OnSuccess {
                        override fun onSuccess() {
                            // The main screen hears of the change only after the commit, through
                            // DDayShowInMainEvent carrying the new flag.
                            success()
                            OttoUtil.getInstance().postInMainThread(DDayShowInMainEvent(isChecked))
                        }
                    },
                    object : Realm.Transaction.OnError {
                        override fun onError(error: Throwable) {
                            error.printStackTrace()
                            fabric.logException(error)
                            fail(error as Exception)
                        }
                    }
            )
        }
    }

    override fun createNewDDay(date: Int, name: String, success: (UserDDayItem) -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            IxmeroRealm.get().ixmero().use {
                try {
                    it.beginTransaction()

                    // The new DDay goes through AutoIncrementId.add with the open Realm, and the
                    // result is cast back to DDay before it is appended to the signed user's list
                    // in the same transaction.
                    val newDDayItem = (DDay().also {
                        it.date = date
                        it.name = name
                        it.dirty = true
                    } as AutoIncrementId<*>).add(it) as DDay

                    AccountHelper.from(context).getSignedUser(it).dDays.add(newDDayItem)

                    it.commitTransaction()

                    // The item is built from the committed object on the worker thread, so success
                    // receives plain values rather than a Realm object.
                    val userDDayItem = UserDDayItem(newDDayItem.id, newDDayItem.isSelected, newDDayItem.name, newDDayItem.date)
                    uiThread {
                        success(userDDayItem)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fabric.logException(e)
                    // On failure the open transaction is rolled back. Here fail runs on the worker
                    // thread, not through uiThread.
                    it.cancelTransaction()
                    fail(e)
                }
            }
        }
    }

    /**
     * Deleting only marks the D-Day as archived, so the row stays in Realm. An id that matches
     * nothing leaves the data unchanged, and success is still called.
     */
    override fun deleteDDay(dDayId: Long, success: () -> Unit, fail: (Throwable) -> Unit) {
        IxmeroRealm.get().ixmero().use {
            it.executeTransactionAsync(
                    {
                        val dDayList = it.where(DDay::class.java).equalTo(DDay._id, dDayId).findAll()
                        val dDay = dDayList.firstOrNull()
                        if (dDay != null) {
                            // The event with empty name and date text, and the widget refresh, run
                            // inside the transaction, before the commit.
                            if(dDay.isSelected) {
                                OttoUtil.getInstance().postInMainThread (DDayChangeEvent("",""))
                                IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(context)
                            }
                            dDay.archived = true
                            dDay.dirty = true
                        }
                    },
                    object : Realm.Transaction.OnSuccess {
                        override fun onSuccess() {
                            success()
                        }
                    },
                    object : Realm.Transaction.OnError {
                        override fun onError(error: Throwable) {
                            error.printStackTrace()
                            fabric.logException(error)
                            fail(error)
                        }
                    }
            )
        }
    }

    override fun loadData(success: (dDayList: List<UserDDayItem>, isDDayShowInMain: Boolean, isDDayNotification: Boolean, dDayNotificationTime: String, alreadySelectDDayId: Long) -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            IxmeroRealm.get().ixmero().use {
                try {
                    val user = AccountHelper.from(context).getSignedUser(it)
                    // Archived D-Days are left out here, so deleted ones do not reach the list.
                    val dDayList = user.noArchivedDDays

                    val userDDays = mutableListOf<UserDDayItem>()
                    if (dDayList.isNotEmpty()) {
                        userDDays.addAll(
                                dDayList.map { UserDDayItem(it.id, it.isSelected, it.name, it.date) }
                                        .sortedBy { it.dDayDate })
                    }

                    // These defaults apply only when the user has no preference: shown in main,
                    // notification on, and "09:00".
                    var isDDayShowInMain = true
                    var dDayNotificationMode = true
                    var dDayNotificationTime = "09:00"
                    user.preference?.let {
                        isDDayShowInMain = it.isDDayShowInMain
                        dDayNotificationMode = it.dDayNotificationMode
                        dDayNotificationTime = it.dDayNotificationTime
                    }


                    // A value of -1 means no D-Day that is not archived is currently selected.
                    var alreadySelectDDayId: Long = -1L
                    val selectedDDay = user.noArchivedDDays.where()
                            .equalTo(DDay._isSelected, true).findFirst()
                    if (selectedDDay != null) {
                        alreadySelectDDayId = selectedDDay.id
                    }

                    uiThread {
                        success(userDDays, isDDayShowInMain, dDayNotificationMode, dDayNotificationTime, alreadySelectDDayId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fabric.logException(e)
                    // Like createNewDDay, this calls fail on the worker thread.
                    fail(e)
                }
            }

        }
    }

    override fun setSelectedDDay(dayId: Long, isSelected: Boolean, success: (dDayList: List<UserDDayItem>) -> Unit, fail: (Exception) -> Unit) {
        IxmeroRealm.get().ixmero().use {
            it.executeTransactionAsync(
                    {
                        try {
                            val user = AccountHelper.from(context).getSignedUser(it)

                            // mark as not selected
                            val alreadySelectedDday = user.dDays.where().equalTo(DDay._isSelected, true).findAll()
                            // The query keeps only selected items, so the flip sets each of them
                            // to false. For example, if A is selected and B is chosen, A becomes
                            // false, then B becomes true below. If B itself is being deselected,
                            // the flip clears B and the next assignment keeps it false.
                            alreadySelectedDday?.forEach {
                                it.isSelected = !it.isSelected
                                it.dirty = true
                            }


                            // The id is looked up in the user's full dDays list, which includes
                            // archived items. A missing id throws, which rolls back the flips
                            // above.
                            val dDayItem = user.dDays.where().equalTo(DDay._id, dayId).findFirst()
                                    ?: throw NotFoundSelectedDDayError()
                            dDayItem.isSelected = isSelected
                            dDayItem.dirty = true

                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw e
                        }
                    },
                    object : Realm.Transaction.OnSuccess {
                        override fun onSuccess(): Unit = IxmeroRealm.get().ixmero().use {
                            // This reads through a Realm of its own, as the outer one is closed by
                            // the time the async transaction commits, so the list shows the
                            // committed selection. Archived D-Days are left out, and the list is
                            // not sorted by date as in loadData.
                            val user = AccountHelper.from(context).getSignedUser(it)
                            val dDayList = user.noArchivedDDays.map { UserDDayItem(it.id, it.isSelected, it.name, it.date) }
                            success(dDayList)

                            val changedDDay = user.noArchivedDDays.where().equalTo(DDay._id, dayId).findFirst()
                            var dDayString = ""
                            var dDayName = ""
                            if (changedDDay != null) {
                                // When the call deselects, the name and date text stay empty, and
                                // the event tells the main screen that nothing is selected.
                                if (isSelected) {
                                    dDayString = changedDDay.dDayString
                                    dDayName = changedDDay.name
                                }
                            }
                            OttoUtil.getInstance().postInMainThread(DDayChangeEvent(dDayName,dDayString))
                            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(context)
                        }
                    },
                    object : Realm.Transaction.OnError {
                        override fun onError(error: Throwable) {
                            error.printStackTrace()
                            fabric.logException(error)
                            // Realm errors are cast to Exception before fail is called, because
                            // fail takes Exception.
                            fail(error as Exception)
                        }
                    }
            )
        }
    }

    override fun updateDDay(dDayId: Long, date: Int, name: String, success: (UserDDayItem) -> Unit, fail: (Throwable) -> Unit) {
        IxmeroRealm.get().ixmero().use {
            it.executeTransactionAsync(
                    {
                        // This lookup is by id over every DDay, not limited to the signed user's
                        // list.
                        val dDayList = it.where(DDay::class.java).equalTo(DDay._id, dDayId).findAll()
                        val dDay = dDayList.firstOrNull()
                        if (dDay != null) {
                            dDay.name = name
                            dDay.date = date
                            dDay.dirty = true
                        }
                    },
                    object : Realm.Transaction.OnSuccess {
                        override fun onSuccess(): Unit = IxmeroRealm.get().ixmero().use {
                            // An id that matched nothing updated no row, so the caller gets fail.
                            val updatedDDay = it.where(DDay::class.java).equalTo(DDay._id, dDayId).findAll().firstOrNull()
                            if (updatedDDay != null) {
                                // The item is built from the name and date passed in, which are
                                // the values the transaction just wrote.
                                val userDDayItem = UserDDayItem(updatedDDay.id, updatedDDay.isSelected, name, date)
                                // Only a selected D-Day posts DDayChangeEvent and refreshes the
                                // widget, because only that one is shown outside this screen.
                                if(updatedDDay.isSelected) {
                                    OttoUtil.getInstance().postInMainThread(DDayChangeEvent(name, updatedDDay.dDayString))
                                    IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(context)
                                }
                                success(userDDayItem)
                            } else {
                                fail(NotFoundSelectedDDayError())
                            }

                        }
                    },
                    object : Realm.Transaction.OnError {
                        override fun onError(error: Throwable) {
                            error.printStackTrace()
                            fabric.logException(error)
                            fail(error)
                        }
                    }
            )
        }
    }
    /**
     * The logger is built on first use from the context, so it is only created once an error is
     * logged.
     */
    val fabric: Fabric by lazy { Fabric_.getInstance_(context) }

}
