/*
 * Lets the user pick a wake-up call time and an on/off switch for each of the seven weekdays
 * during the welcome flow. Once the view exists, the signed user's saved wake-up call is read from
 * Realm on a background thread into a WakeUpCallViewData, which is then copied into the seven
 * setting rows on the UI thread. Row clicks open a time dialog whose result is written back into
 * that view data, and switch changes store the day's flag and recolor the row. A
 * WelcomePageActivity host reads the view data only when its next-button callback runs, converting
 * it and passing it to createWakeUpCall.
 */
package com.ixmero.android.application.mvp.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.core.content.ContextCompat

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.taskcreate.dialog.time.IxmeroTimeSelectDialog
import com.ixmero.android.application.mvp.taskcreate.dialog.time.IxmeroTimeSelectDialog.AlarmKind.WAKE_UP_ARS
import com.ixmero.application.mvc.controller.IxmeroApplication

import kotlinx.android.synthetic.main.fragment_wake_up_call_time_select.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onClick
import org.jetbrains.anko.uiThread

class WakeUpCallTimeSelectFragment : BaseFragment() {

    /**
     * Resolved once on first use; it is null when the host is not a BaseActivity, so the show and
     * dismiss calls in loadData are then skipped.
     */
    val loadingDialog: LoadingDialog? by lazy {
        (activity as? BaseActivity)?.loadingDialog
    }

    /**
     * The one piece of mutable state shared by loadData, every row listener and the activity's
     * next callback; it starts as a default instance and is replaced whole when a saved wake-up
     * call exists.
     */
    var wakeUpCallViewData = WakeUpCallViewData()

    /**
     * Falls back to the application context when the fragment has none, so color lookups still get
     * a Context; the lazy delegate keeps whichever was found first.
     */
    private val viewInContext: Context by lazy {
        context ?: IxmeroApplication.get().applicationContext
    }

    private fun loadData() {
        loadingDialog?.show()
        // The Realm query runs off the main thread, and the results are handed back through
        // uiThread.
        doAsync {
            // use closes the Realm instance when the block ends, so only the converted view data
            // leaves it.
            IxmeroRealm.get().ixmero().use { realm ->
                val signedUser = AccountHelper.from(context).getSignedUser(realm)
                // When the user has no saved wake-up call, the default view data is kept
                // unchanged.
                signedUser.wakeUpCall?.let {
                    wakeUpCallViewData = it.toWakeUpCallViewData()
                }

                // Views may only be touched on the main thread, so refreshView runs here after the
                // data swap, and the loading dialog is dismissed only once the rows show the
                // loaded values.
                uiThread {
                    refreshView()

                    loadingDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Copies every day's time text and switch state from the view data into its row; the
     * individual row listeners only update their own row.
     */
    internal fun refreshView() {
        settingItem_mon.setCategoryTitle(wakeUpCallViewData.getMonTimeText)
        settingItem_mon.setSwitch(wakeUpCallViewData.isMonSwitchState)
        settingItem_tue.setCategoryTitle(wakeUpCallViewData.getTueTimeText)
        settingItem_tue.setSwitch(wakeUpCallViewData.isTueSwitchState)
        settingItem_wed.setCategoryTitle(wakeUpCallViewData.getWedTimeText)
        settingItem_wed.setSwitch(wakeUpCallViewData.isWedSwitchState)
        settingItem_thu.setCategoryTitle(wakeUpCallViewData.getThuTimeText)
        settingItem_thu.setSwitch(wakeUpCallViewData.isThuSwitchState)
        settingItem_fri.setCategoryTitle(wakeUpCallViewData.getFriTimeText)
        settingItem_fri.setSwitch(wakeUpCallViewData.isFriSwitchState)
        settingItem_sat.setCategoryTitle(wakeUpCallViewData.getSatTimeText)
        settingItem_sat.setSwitch(wakeUpCallViewData.isSatSwitchState)
        settingItem_sun.setCategoryTitle(wakeUpCallViewData.getSunTimeText)
        settingItem_sun.setSwitch(wakeUpCallViewData.isSunSwitchState)
    }

    private fun setTextColorButtonViewByChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // A checked switch gets the color4a4a4a text color and an unchecked one gets colord6d6d6,
        // so the text shade follows the day's on/off state.
        buttonView.setTextColor(if (isChecked) ContextCompat.getColor(viewInContext, R.color.color4a4a4a) else ContextCompat.getColor(viewInContext, R.color.colord6d6d6))
    }

    /**
     * The dialog opens on the day's current hour and minute and passes the chosen values straight
     * to the caller's lambda; it is shown on childFragmentManager, which ties it to this fragment,
     * and the alarm kind is passed as the enum's name string.
     */
    internal fun showIxmeroTimeSelectDialog(hour: Int, min: Int, selectTimeListener: (hour: Int, min: Int) -> Unit) {
        IxmeroTimeSelectDialog.builder()
                .title(getString(R.string.label_wake_up_notification_setting))
                .hour(hour)
                .minute(min)
                .alarmKind(WAKE_UP_ARS.name)
                .build()
                .setListener { selectedHour, selectedMin -> selectTimeListener(selectedHour, selectedMin) }
                .show(childFragmentManager)
    }

    /**
     * Registers the next-button callback only when the host is a WelcomePageActivity; the lambda
     * reads wakeUpCallViewData when it is invoked, so edits made after attach are included.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as? WelcomePageActivity)?.run {
            onClickNextInWakeUpCallTimeSelectFragment = {
                createWakeUpCall(wakeUpCallViewData.toWakeUpCall())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wake_up_call_time_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts here rather than in onCreateView because refreshView needs the inflated
        // row views.
        loadData()
    }

    /**
     * Each day gets the same pair of handlers: a click that opens the time dialog and stores the
     * result, and a checked-change handler that stores the switch flag. Changing one day means
     * editing only that day's pair.
     */
    override fun setListener() {
        super.setListener()

        settingItem_mon.onClick {
            showIxmeroTimeSelectDialog(wakeUpCallViewData.monTimeHour, wakeUpCallViewData.monTimeMinute) { hour: Int, min: Int ->
                wakeUpCallViewData.monTimeHour = hour
                // Hour and minute are stored before the title is rebuilt, so the getMonTimeText
                // text reflects the new choice.
                wakeUpCallViewData.monTimeMinute = min
                eventTracker?.event(R.string.event_welcome_set_mon_wake_up_call_time)
                // Only this row's title is refreshed; the other rows keep their text.
                settingItem_mon.setCategoryTitle(wakeUpCallViewData.getMonTimeText)
            }
        }

        settingItem_mon.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // The flag lives only in the view data until the activity's next callback converts
                // and saves it.
                wakeUpCallViewData.isMonSwitchState = isChecked

                setTextColorButtonViewByChecked(buttonView, isChecked)
                // The tracking event is sent on every checked change, whichever direction it goes.
                eventTracker?.event(R.string.event_welcome_set_mon_wake_up_call_alarm)
            }
        })

        // Tuesday repeats the Monday pattern with the tue fields, the tue event strings and
        // settingItem_tue.
        settingItem_tue.onClick {
            showIxmeroTimeSelectDialog(wakeUpCallViewData.tueTimeHour, wakeUpCallViewData.tueTimeMinute) { hour: Int, min: Int ->
                wakeUpCallViewData.tueTimeHour = hour
                wakeUpCallViewData.tueTimeMinute = min
                eventTracker?.event(R.string.event_welcome_set_tue_wake_up_call_time)
                settingItem_tue.setCategoryTitle(wakeUpCallViewData.getTueTimeText)
            }
        }
        settingItem_tue.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                wakeUpCallViewData.isTueSwitchState = isChecked

                setTextColorButtonViewByChecked(buttonView, isChecked)
                eventTracker?.event(R.string.event_welcome_set_tue_wake_up_call_alarm)
            }
        })

        // Wednesday follows the same click pattern, writing the wed hour and minute and refreshing
        // only settingItem_wed.
        settingItem_wed.onClick {
            showIxmeroTimeSelectDialog(wakeUpCallViewData.wedTimeHour,  wakeUpCallViewData.wedTimeMinute) { hour: Int, min: Int ->
                wakeUpCallViewData.wedTimeHour = hour
                wakeUpCallViewData.wedTimeMinute = min
                eventTracker?.event(R.string.event_welcome_set_wed_wake_up_call_time)
                settingItem_wed.setCategoryTitle(wakeUpCallViewData.getWedTimeText)
            }
        }

        settingItem_wed.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                wakeUpCallViewData.isWedSwitchState = isChecked

                setTextColorButtonViewByChecked(buttonView, isChecked)
                eventTracker?.event(R.string.event_welcome_set_wed_wake_up_call_alarm)
            }
        })

        // The Thursday click handler writes thuTimeHour and thuTimeMinute, then logs the thu time
        // event.
        settingItem_thu.onClick {
            showIxmeroTimeSelectDialog(wakeUpCallViewData.thuTimeHour,  wakeUpCallViewData.thuTimeMinute) { hour: Int, min: Int ->
                wakeUpCallViewData.thuTimeHour = hour
                wakeUpCallViewData.thuTimeMinute = min
                eventTracker?.event(R.string.event_welcome_set_thu_wake_up_call_time)
                settingItem_thu.setCategoryTitle(wakeUpCallViewData.getThuTimeText)
            }
        }
        settingItem_thu.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                wakeUpCallViewData.isThuSwitchState = isChecked

                setTextColorButtonViewByChecked(buttonView, isChecked)
                eventTracker?.event(R.string.event_welcome_set_thu_wake_up_call_alarm)
            }
        })

        // The Friday time dialog is seeded from friTimeHour and friTimeMinute so it opens on the
        // stored value.
        settingItem_fri.onClick {
            showIxmeroTimeSelectDialog(wakeUpCallViewData.friTimeHour,  wakeUpCallViewData.friTimeMinute) { hour: Int, min: Int ->
                wakeUpCallViewData.friTimeHour = hour
                wakeUpCallViewData.friTimeMinute = min
                eventTracker?.event(R.string.event_welcome_set_fri_wake_up_call_time)
                settingItem_fri.setCategoryTitle(wakeUpCallViewData.getFriTimeText)
            }
        }
        settingItem_fri.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                wakeUpCallViewData.isFriSwitchState = isChecked

                setTextColorButtonViewByChecked(buttonView, isChecked)
                eventTracker?.event(R.string.event_welcome_set_fri_wake_up_call_alarm)
            }
        })

        // Saturday follows the same pattern, writing the sat fields and refreshing only
        // settingItem_sat.
        settingItem_sat.onClick {
            showIxmeroTimeSelectDialog(wakeUpCallViewData.satTimeHour,  wakeUpCallViewData.satTimeMinute) { hour: Int, min: Int ->
                wakeUpCallViewData.satTimeHour = hour
                wakeUpCallViewData.satTimeMinute = min
                eventTracker?.event(R.string.event_welcome_set_sat_wake_up_call_time)
                settingItem_sat.setCategoryTitle(wakeUpCallViewData.getSatTimeText)
            }
        }
        settingItem_sat.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                wakeUpCallViewData.isSatSwitchState = isChecked

                setTextColorButtonViewByChecked(buttonView, isChecked)
                eventTracker?.event(R.string.event_welcome_set_sat_wake_up_call_alarm)
            }
        })

        // Sunday is the last of the seven rows that refreshView also fills.
        settingItem_sun.onClick {
            showIxmeroTimeSelectDialog(wakeUpCallViewData.sunTimeHour,  wakeUpCallViewData.sunTimeMinute) { hour: Int, min: Int ->
                wakeUpCallViewData.sunTimeHour = hour
                wakeUpCallViewData.sunTimeMinute = min
                eventTracker?.event(R.string.event_welcome_set_sun_wake_up_call_time)
                settingItem_sun.setCategoryTitle(wakeUpCallViewData.getSunTimeText)
            }
        }
        settingItem_sun.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Stores the Sunday flag the same way as the other days; it is read back by
                // toWakeUpCall when the activity's callback runs.
                wakeUpCallViewData.isSunSwitchState = isChecked

                setTextColorButtonViewByChecked(buttonView, isChecked)
                eventTracker?.event(R.string.event_welcome_set_sun_wake_up_call_alarm)
            }
        })
    }
}
