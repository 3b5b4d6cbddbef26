/*
 * Presenter for a D-day settings screen. Its interactor, view model, adapter and event tracker are
 * created lazily from the view's context, and once views are ready it loads the stored settings
 * into the view model and pushes them to the view. Every user action follows the same pattern:
 * show the loading dialog, call the interactor with success and failure callbacks, then either
 * update the view model and adapter or hide the dialog and show an error toast.
 */
package com.ixmero.android.application.mvp.setting.impl

import com.draradex.proto.R
import com.ixmero.android.application.mvp.setting.helper.UserDDayListAdapter
import com.ixmero.android.application.mvp.setting.interfaces.SettingDDayFragmentPresenter
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import java.lang.ref.WeakReference

/** dependant on variables
 * [settingDDayFragmentView]
 * [weakView]
 * [interactor]
 * [viewModel]
 * [adapter]
 * [eventTracker]
 */
class SettingDDayFragmentPresenterImpl(
        val settingDDayFragmentView: SettingDDayFragmentPresenter.View
) :
        SettingDDayFragmentPresenter {

    /**
     * Built from the constructor argument on first access.
     */
    override val weakView: WeakReference<out SettingDDayFragmentPresenter.View> by lazy {
        WeakReference(settingDDayFragmentView)
    }
    override val interactor: SettingDDayFragmentPresenter.Interactor by lazy {
        // Each of these lazies reads view?.contextInView only once, on first use, so whatever
        // context (or null) is present then is kept for the presenter's lifetime.
        SettingDDayFragmentInteractorImpl(view?.contextInView)
    }
    override val viewModel: SettingDDayFragmentPresenter.ViewModel by lazy {
        SettingDDayFragmentPresenter.ViewModel(view?.contextInView)
    }
    val adapter: UserDDayListAdapter by lazy {
        UserDDayListAdapter()
    }
    val eventTracker: EventTracker by lazy {
        EventTracker_.getInstance_(view?.contextInView)
    }

    override val view: SettingDDayFragmentPresenter.View?
        get() = super.view


    /**
     * Every read reassigns the adapter's three listeners on the same adapter instance, replacing
     * any earlier ones.
     */
    override val userDDayListAdapter: UserDDayListAdapter get() {
        val adapter = adapter
        initUserDDayListAdapter()
        return adapter
    }


    /**
     * Settings are loaded only after the superclass has finished its after-views handling.
     */
    override fun onAfterViews() {
        super.onAfterViews()
        /** load current settings */
        loadData()
    }

    private fun initUserDDayListAdapter() {
        adapter.onDDayAddClickListener = { view?.showCreateNewDDayDialog() }
        // Tapping an item asks the interactor to flip its checked flag. On success the returned
        // items replace the list's contents, and the whole adapter is refreshed. The tracking
        // event is sent before the call, whatever its outcome.
        adapter.onDDaySelectListener = { position ->
            /* toggle the checked state of the selected d-day */
            val dDayItem = viewModel.userDDayItems.get(position)
            eventTracker.event(R.string.event_setting_d_day_select_d_day_item)
            interactor.setSelectedDDay(dDayItem.dDayId, !dDayItem.isCheckedDDay, {
                /* success call back */
                viewModel.userDDayItems.clear()
                // Clearing and refilling keeps the view model's existing list object instead of
                // assigning a new one.
                viewModel.userDDayItems.addAll(it)

                adapter.notifyDataSetChanged()
            }, { view?.showToast(R.string.message_unexpected_error_has_occurred) })


        }
        // A long press opens the edit dialog prefilled with the item's id, name and date. The
        // edited values come back through onUpdateDDay.
        adapter.onDDayLongClickListener = { position ->
            val dDayItem = viewModel.userDDayItems.get(position)
            view?.showEditDDayDialog(dDayItem.dDayId, dDayItem.dDayName, dDayItem.dDayDate)
        }
    }

    /**
     * Load current settings
     */
    private fun loadData() {
        view?.showLoadingDialog(true)
        // The success callback receives the item list, both switch states and the stored
        // notification time text.
        interactor.loadData({ userDDayItems, isDDayShowInMain, isDDayNotificationMode, dDayNotificationTime, next12AMTime ->

            /* set viewModel value */
            viewModel.isDDayShowInMain = isDDayShowInMain
            viewModel.isDDayNotificationMode = isDDayNotificationMode
            viewModel.dDayNotificationTimeText = dDayNotificationTime
            // Converted to a mutable list because create, update, delete and select later add,
            // remove, sort or refill it in place.
            viewModel.userDDayItems = userDDayItems.toMutableList()

            // The view is refreshed before the loading dialog is hidden.
            refreshView()
            /* ui control */
            view?.showLoadingDialog(false)
        }, { thr ->
            // Failed call back.
            view?.showLoadingDialog(false)
            view?.showToast(R.string.message_unexpected_error_has_occurred)
        })
    }

    /**
     * update view from the viewModel values.
     */
    private fun refreshView() {
        /* apply current settings */
        adapter.datas = viewModel.userDDayItems
        adapter.notifyDataSetChanged()
        view?.setDDayNotificationModeSwicth(viewModel.isDDayNotificationMode)
        // The displayed time goes through getTimeTextWhenShowingView, while
        // dDayNotificationTimeText holds the stored form.
        view?.setDDayNotificationTimeText(viewModel.getTimeTextWhenShowingView())
        view?.setIsDDayShowInMainSwitch(viewModel.isDDayShowInMain)
    }

    override fun onChangedDDayNotificationMode(notificationMode: Boolean) {
        /* get current values from view model */
        view?.showLoadingDialog(true)
        // The currently stored hour and minute are sent along with the new mode.
        val hourAndMinPair = viewModel.getHourAndMinute()
        interactor.applyIsDDayNotificationMode(hourAndMinPair.first, hourAndMinPair.second, notificationMode, {
            // The view model changes only on success. On failure it keeps its previous mode.
            viewModel.isDDayNotificationMode = notificationMode
            view?.showLoadingDialog(false)
        }, { view?.showLoadingDialog(false); view?.showToast(R.string.message_unexpected_error_has_occurred) })
    }

    override fun onClickDDayNotificationTime() {
        val hourAndMinPair = viewModel.getHourAndMinute()
        view?.showTimePickDialogForAppAlarm(hourAndMinPair.first, hourAndMinPair.second)
    }

    /**
     * Handles the time chosen in the picker. It is converted to the stored format, and is saved
     * and redisplayed only if the interactor reports success.
     */
    override fun onFickDDayNotificationTime(hour: Int, min: Int) {
        view?.showLoadingDialog(true)
        val timeTextWhenStore = viewModel.getTimeTextWhenStore(hour, min)
        interactor.applyDDayNotificationTime(timeTextWhenStore, {
            viewModel.dDayNotificationTimeText = timeTextWhenStore
            view?.setDDayNotificationTimeText(viewModel.getTimeTextWhenShowingView())
            view?.showLoadingDialog(false)
        }, {
            view?.showLoadingDialog(false)
            view?.showToast(R.string.message_unexpected_error_has_occurred)
        })
    }

    override fun onChangedIsDDayShowInMain(isDDayShowInMain: Boolean) {
        view?.showLoadingDialog(true)
        interactor.applyIsDDayShowInMain(isDDayShowInMain, { viewModel.isDDayShowInMain = isDDayShowInMain; view?.showLoadingDialog(false) },
                { view?.showLoadingDialog(false); view?.showToast(R.string.message_unexpected_error_has_occurred) })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun createDDay(dDayDate: Int, dDayName: String) {
        view?.showLoadingDialog(true)
        interactor.createNewDDay(dDayDate, dDayName, {
            viewModel.userDDayItems.add(it)
            adapter.notifyItemInserted(viewModel.userDDayItems.size)
            view?.showLoadingDialog(false)
        }, {
            view?.showLoadingDialog(false)
            view?.showToast(R.string.message_unexpected_error_has_occurred)
        })
    }

    override fun onUpdateDDay(dDayId: Long, dDayDate: Int, dDayName: String) {
        view?.showLoadingDialog(true)
        interactor.updateDDay(dDayId, dDayDate, dDayName, {
            // The old entry is found by id and removed, then the updated entry is appended and the
            // list is re-sorted by dDayDate. For example, dates [3, 7] with 3 edited to 9 become
            // [7] and then [7, 9].
            viewModel.userDDayItems.remove(viewModel.userDDayItems.find { dDayId == it.dDayId })
            viewModel.userDDayItems.add(it)
            // A single-item list needs no sorting.
            if (viewModel.userDDayItems.size > 1)
                viewModel.userDDayItems.sortBy { item -> item.dDayDate }
            adapter.notifyDataSetChanged()
            view?.showLoadingDialog(false)
        }, {
            view?.showLoadingDialog(false)
            view?.showToast(R.string.message_unexpected_error_has_occurred)
        })
    }

    override fun onDeleteDday(dDayId: Long) {
        view?.showLoadingDialog(true)
        interactor.deleteDDay(dDayId, {
            // Removes the entry whose id matches, then refreshes the whole adapter.
            viewModel.userDDayItems.remove(viewModel.userDDayItems.find { dDayId == it.dDayId })
            adapter.notifyDataSetChanged()
            view?.showLoadingDialog(false)
        }, {
            view?.showLoadingDialog(false)
            view?.showToast(R.string.message_unexpected_error_has_occurred)
        })
    }
}
