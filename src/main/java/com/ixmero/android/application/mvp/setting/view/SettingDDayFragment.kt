/*
 * Runs the D-Day settings screen: it lays out a list whose adapter comes from the presenter, turns
 * switch and click events into presenter calls, and carries out the presenter's requests to update
 * switches, show the alarm time text and open dialogs. Data flows in one loop: user input goes to
 * the presenter, and the presenter calls back into the View methods here. Dialog results are
 * handed back to the presenter together with the D-Day id captured when the dialog was opened.
 */
package com.ixmero.android.application.mvp.setting.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.setting.helper.DDayCreateAndEditDialogFragment
import com.ixmero.android.application.mvp.setting.impl.SettingDDayFragmentPresenterImpl
import com.ixmero.android.application.mvp.setting.interfaces.SettingDDayFragmentPresenter
import com.ixmero.android.application.mvp.taskcreate.dialog.time.IxmeroTimeSelectDialog
import com.ixmero.android.application.server.sync.SyncError

import kotlinx.android.synthetic.main.fragment_setting_d_day.view.*
import org.jetbrains.anko.onClick

class SettingDDayFragment : BaseFragment(), SettingDDayFragmentPresenter.View {
    /**
     * Built lazily on first access, which first happens in initRecyclerView during onViewCreated,
     * and it receives this fragment as its View.
     */
    override val presenter: SettingDDayFragmentPresenter by lazy { SettingDDayFragmentPresenterImpl(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the screen once per fragment creation, passing the same string resource for both
        // arguments.
        eventTracker?.screenEvent(R.string.screen_setting_d_day, R.string.screen_setting_d_day)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_setting_d_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before onAfterViews so that whatever the presenter loads arrives
        // in a list that is already wired up.
        initRecyclerView()
        presenter.onAfterViews()
    }

    private fun initRecyclerView() {
        // onViewCreated runs only after onCreateView has returned, so view is non-null here and
        // the !! cannot fail on this path.
        view!!.recyclerView_userDDayList.layoutManager = LinearLayoutManager(context)
        view!!.recyclerView_userDDayList.adapter = presenter.userDDayListAdapter

    }

    override fun setListener() {
        super.setListener()
        // Each toggle is tracked and then forwarded with its new checked state, and the presenter
        // decides what to persist.
        view!!.settingItem_isDDayShowInMainList.setOnCheckedChangeListener { _, isChecked ->
            eventTracker?.event(R.string.event_setting_d_day_click_dday_show_main_list)

            presenter.onChangedIsDDayShowInMain(isChecked)
        }

        view!!.settingItem_dDayAlarm.setOnCheckedChangeListener { _, isChecked ->
            eventTracker?.event(R.string.event_setting_d_day_click_dday_alram)

            presenter.onChangedDDayNotificationMode(isChecked)

        }

        // The time row opens no picker itself; the presenter calls showTimePickDialogForAppAlarm
        // with the current hour and minute.
        view!!.settingItem_dDayAlarmTime.onClick {
            eventTracker?.event(R.string.event_setting_d_day_click_dday_time)

            presenter.onClickDDayNotificationTime()
        }
    }

    override fun setIsDDayShowInMainSwitch(b: Boolean) {
        view!!.settingItem_isDDayShowInMainList.setSwitch(b)
    }

    override fun setDDayNotificationModeSwicth(b: Boolean) {
        view!!.settingItem_dDayAlarm.setSwitch(b)
    }

    override fun setDDayNotificationTimeText(timeText: String) {
        view!!.settingItem_dDayAlarmTime.setSubText(timeText)
    }

    /**
     * Opens the dialog pre-filled in edit mode and logs the same click event that is used for
     * creating a D-Day.
     */
    override fun showEditDDayDialog(dDayId: Long, dDayName: String, dDayDate: Int) {
        eventTracker?.event(R.string.event_setting_d_day_click_add_d_day)

        val dialog = DDayCreateAndEditDialogFragment()
        dialog.isEditMode = true
        dialog.name = dDayName
        dialog.date = dDayDate
        // The dialog returns date and then name, and the presenter receives them after the
        // captured dDayId, so the update targets the item that was opened.
        dialog.onClickPositiveButtonListener = { date, name ->

            presenter.onUpdateDDay(dDayId, date, name)
            eventTracker?.event(R.string.event_setting_d_day_success_add_d_day_item)

        }
        // Only edit mode sets a neutral action, which deletes the item with the same id.
        dialog.onClickNeutralButtonListener = {
            presenter.onDeleteDday(dDayId)
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Creation sets no neutral listener, so this dialog offers no delete action and its result
     * carries no id.
     */
    override fun showCreateNewDDayDialog() {
        eventTracker?.event(R.string.event_setting_d_day_click_add_d_day)

        val dialog = DDayCreateAndEditDialogFragment()
        dialog.onClickPositiveButtonListener = { date, name ->
            presenter.createDDay(date, name)
            eventTracker?.event(R.string.event_setting_d_day_success_add_d_day_item)
        }

        dialog.show(childFragmentManager)
    }

    /**
     * The lambda parameters shadow this method's hour and minute, so the presenter receives the
     * values the user picked, not the initial ones.
     */
    override fun showTimePickDialogForAppAlarm(hour: Int, minute: Int) {
        IxmeroTimeSelectDialog.builder()
                .title(getString(R.string.label_set_d_day_alarm))
                .hour(hour).minute(minute)
                .alarmKind(IxmeroTimeSelectDialog.AlarmKind.DEFAULT.name)
                .build()
                .setListener { hour, minute ->
                    presenter.onFickDDayNotificationTime(hour, minute)
                }.show(childFragmentManager)
    }

    // Uses the view interface's default implementation
    override fun showSyncDialog(e: SyncError.Conflict) {
        super<SettingDDayFragmentPresenter.View>.showSyncDialog(e)
    }

}
