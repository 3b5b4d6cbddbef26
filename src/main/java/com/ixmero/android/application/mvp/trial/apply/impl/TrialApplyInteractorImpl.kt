/*
 * Saves trial-application choices for the signed-in user and sends the phone-authentication and
 * trial-apply requests. Each local write runs on a background thread through doAsync and opens its
 * own database instance. It makes its change in one transaction, calls success or fail on the UI
 * thread, and closes the instance in finally. Network calls subscribe on the io scheduler and
 * report on the main thread. Any failure is printed, logged through fabric and passed to fail,
 * with non-Exception throwables replaced by UnexpectedError. Goal ship creation is handed to
 * CreateGoalShipData.
 */
package com.ixmero.android.application.mvp.trial.apply.impl

import android.content.Context
import com.ixmero.android.application.mvp.trial.apply.TrialApplyPresenter
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData
import com.ixmero.android.application.mvp.trial.apply.view.studylevel.StudyLevelItem
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.error.StudyLevelDTOIsNull
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.application.mvc.controller.receiver.notification.controller.LocalNotificationManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 신청서작성을 위한 Interactor Impl
 */
class TrialApplyInteractorImpl(override var context: Context?) : TrialApplyPresenter.Interactor {
    /**
     * Created from context on first use; every failure path in this class logs through it.
     */
    val fabric: Fabric by lazy { Fabric_.getInstance_(context) }
    val eventTracker: EventTracker by lazy { EventTracker_.getInstance_(context) }

    /**
     * Stores the chosen study level id on the user's preference, creating the preference if the
     * user has none yet.
     */
    override fun createStudyLevelId(studyLevelId: Long, success: () -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            val ixmero = IxmeroRealm.get().ixmero()

            try {
                val signedUser = AccountHelper.from(context).getSignedUser(ixmero)
                // Read before the transaction starts; null means this user has never had a
                // preference saved.
                var preference = signedUser.preference

                ixmero.beginTransaction()

                // A new preference is added to the database and linked in both directions, so
                // later writes through signedUser.preference find it instead of creating another.
                if (preference == null) {
                    val new: Preference = Preference().add(ixmero)

                    new.user = signedUser
                    preference = new
                    signedUser.preference = new
                }

                preference.studyLevelId = studyLevelId
                // Every local write in this class sets dirty together with the value it changes.
                preference.dirty = true

                ixmero.commitTransaction()

                uiThread {
                    success()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fabric.logException(e)
                uiThread {
                    fail(e)
                }
            } finally {
                // Runs on success and on failure alike, so the instance opened at the top of this
                // block is always closed on this background thread.
                ixmero.close()
            }
        }
    }

    /**
     * Same create-if-missing preference pattern as createStudyLevelId, storing the daily study
     * time in seconds.
     */
    override fun createStudyTimeSecondOfDay(studyTimeSecondOfDay: Long, success: () -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            val ixmero = IxmeroRealm.get().ixmero()

            try {
                val signedUser = AccountHelper.from(context).getSignedUser(ixmero)
                var preference = signedUser.preference

                ixmero.beginTransaction()

                if (preference == null) {
                    val new: Preference = Preference().add(ixmero)

                    new.user = signedUser
                    preference = new
                    signedUser.preference = new
                }

                preference.studyTimeSecondOfDay = studyTimeSecondOfDay
                preference.dirty = true

                ixmero.commitTransaction()

                uiThread {
                    success()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fabric.logException(e)
                uiThread {
                    fail(e)
                }
            } finally {
                ixmero.close()
            }
        }
    }

    /**
     * Adds a new D-day for the signed-in user in one transaction.
     */
    override fun createUserDDay(date: Int, name: String, success: () -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            val ixmero = IxmeroRealm.get().ixmero()

            try {
                val signedUser = AccountHelper.from(context).getSignedUser(ixmero)

                ixmero.beginTransaction()

                val uiDDay = DDay().apply {
                    this.name = name
                    this.date = date
                    this.dirty = true
                    // The user's first D-day becomes the selected one. With an empty list it gets
                    // true, and with one existing D-day a second one gets false.
                    this.isSelected = signedUser.dDays.isEmpty()
                }

                // The user link and the list entry are set on the object that add returns, not on
                // uiDDay.
                val realmDDay: DDay = uiDDay.add(ixmero)

                realmDDay.user = signedUser
                signedUser.dDays.add(realmDDay)

                ixmero.commitTransaction()

                uiThread {
                    success()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fabric.logException(e)
                uiThread {
                    fail(e)
                }
            } finally {
                ixmero.close()
            }
        }
    }

    override fun createUserGoalShip(createGoalShipData: CreateGoalShipData, success: () -> Unit, fail: (Throwable) -> Unit) {
        // Passes false as the third argument and lets the helper handle threading, success and
        // failure.
        return CreateGoalShipData.createUserGoalShip(context, createGoalShipData, false, success, fail)
    }

    /**
     * Saves the wake-up time on the preference, then schedules a local notification for it.
     */
    override fun createWakeUpNotificationTime(wakeUpNotificationTime: String, success: () -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            val ixmero = IxmeroRealm.get().ixmero()

            try {
                val signedUser = AccountHelper.from(context).getSignedUser(ixmero)
                var preference = signedUser.preference

                ixmero.beginTransaction()

                if (preference == null) {
                    val new: Preference = Preference().add(ixmero)

                    new.user = signedUser
                    preference = new
                    signedUser.preference = new
                }

                preference.wakeUpNotificationTime = wakeUpNotificationTime
                preference.dirty = true

                ixmero.commitTransaction()

                // Expects hour and minute separated by a colon, for example "07:30", which gives
                // hour 7 and minute 30. A string without a colon or with non-numeric parts throws
                // here, after the commit, so the saved value stays while fail is called.
                val notificationHour = Integer.parseInt(wakeUpNotificationTime.split(":")[0])
                val notificationMinute = Integer.parseInt(wakeUpNotificationTime.split(":")[1])

                // When context is null, no notification is scheduled but success is still
                // reported.
                context?.let {
                    LocalNotificationManager.setNotification(it, notificationHour, notificationMinute, 16777218)
                }

                uiThread {
                    success()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fabric.logException(e)
                uiThread {
                    fail(e)
                }
            } finally {
                ixmero.close()
            }
        }
    }

    override fun createWorkingInfo(working: Boolean, workingSecondOfDay: Long, success: () -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            val ixmero = IxmeroRealm.get().ixmero()

            try {
                val signedUser = AccountHelper.from(context).getSignedUser(ixmero)
                var preference = signedUser.preference

                ixmero.beginTransaction()

                if (preference == null) {
                    val new: Preference = Preference().add(ixmero)

                    new.user = signedUser
                    preference = new
                    signedUser.preference = new
                }

                preference.isWorking = working
                // The single seconds value is stored as the weekday working time.
                preference.weekdayWorkingSecond = workingSecondOfDay
                preference.dirty = true

                ixmero.commitTransaction()

                uiThread {
                    success()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fabric.logException(e)
                uiThread {
                    fail(e)
                }
            } finally {
                ixmero.close()
            }
        }
    }

    /**
     * Loads study level choices from the server and maps them to list items.
     */
    override fun loadStudyLevelItem(success: (List<StudyLevelItem>) -> Unit, fail: (Exception) -> Unit) {
        APIManager.getV2Client().getSudyLevelItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A throw inside the success lambda is routed by RxJava to the error lambda
                    // below, so a null or empty list reaches fail as StudyLevelDTOIsNull.
                    if(it.isNullOrEmpty()) throw StudyLevelDTOIsNull()

                    success(it.map {
                        // Titles are numbered from one while position keeps the zero-based step.
                        // Step 0 with title "Basic" gives "1. Basic" at position 0. A null step,
                        // title or serverId throws here and also ends in fail.
                        StudyLevelItem(title = """${it.step!! + 1}. ${it.title!!}""",
                                isCheck = false,
                                serverId = it.serverId!!,
                                position = it.step!!)
                    })
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    // Callers always receive an Exception; other throwables become
                    // UnexpectedError.
                    fail(it as? Exception ?: UnexpectedError())
                })
    }

    /**
     * Sends the trial application for the verified phone number and then starts a sync.
     */
    override fun requestApplyStudyMateDemo(successAuthPhoneNumber: String, success: () -> Unit, fail: (Exception) -> Unit) {
        APIManager.getV2Client().postStudymateTrialApply(successAuthPhoneNumber)
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    // The sync starts only after the apply request completes, and on that same
                    // background thread. Its result and errors are ignored, and success does not
                    // wait for it.
                    APIManager.getV2Client().sync()
                            .subscribe({

                            }, {

                            })
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success()
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    fail(it as? Exception ?: UnexpectedError())
                })
    }

    /**
     * Requests an auth code for phoneNumber; only completion or failure is reported, with no data
     * passed on.
     */
    override fun requestGetAuthCode(phoneNumber: String, success: () -> Unit, fail: (Exception) -> Unit) {
        APIManager.getV2Client().getAuthCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success()
                }, {
                    it.printStackTrace()
                    fabric.logException(it)

                    fail(it as? Exception ?: UnexpectedError())
                })
    }

    /**
     * Sends the code entered for phoneNumber. Success takes no value, so the caller learns only
     * whether the request went through.
     */
    override fun requestSendAuthCode(phoneNumber: String, authCode: String, success: () -> Unit, fail: (Exception) -> Unit) {
        APIManager.getV2Client().postAuthCode(phoneNumber, authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success()
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    fail(it as? Exception ?: UnexpectedError())
                })
    }

}
