/*
 * Defines the contract for a D-day settings screen: the presenter takes user events from the View,
 * asks the Interactor to load or save changes, and hears back through success and error callbacks.
 * Screen state lives in the ViewModel. The notification time is kept there as 24-hour "HH:mm"
 * text. That text is split into hour and minute for the time picker, rebuilt from picked values
 * for storing, and formatted with a resource pattern for display.
 */
package com.ixmero.android.application.mvp.setting.interfaces

import android.content.Context
import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragmentView
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvp.setting.helper.UserDDayItem
import com.ixmero.android.application.mvp.setting.helper.UserDDayListAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

interface SettingDDayFragmentPresenter : BasePresenter<SettingDDayFragmentPresenter.View,
        SettingDDayFragmentPresenter.Interactor,
        SettingDDayFragmentPresenter.ViewModel> {

    val userDDayListAdapter: UserDDayListAdapter
    fun onChangedIsDDayShowInMain(isChecked: Boolean)
    fun onChangedDDayNotificationMode(isChecked: Boolean)
    fun onClickDDayNotificationTime()
    fun onFickDDayNotificationTime(hour: Int, minute: Int)
    fun createDDay(ddayType: Int, title: String)
    fun onUpdateDDay(dDayId: Long, ddayType: Int, title: String)
    fun onDeleteDday(dDayId: Long)


    interface View: BaseFragmentView<SettingDDayFragmentPresenter> {
        fun setIsDDayShowInMainSwitch(isDDayShowInMainSwitch: Boolean)
        fun showCreateNewDDayDialog()
        fun showEditDDayDialog(dDayId: Long, title: String, uiType: Int)
        fun setDDayNotificationModeSwicth(isDDayNotificationModeSwicth: Boolean)
        fun setDDayNotificationTimeText(dDayNotificationTimeText: String)
        fun showTimePickDialogForAppAlarm(hour: Int, minute: Int)
    }

    interface Interactor : BaseInteractor{
        fun loadData(onSuccess: (List<UserDDayItem>
                                 , Boolean
                                 , Boolean
                                 , String
                                 , Long) -> Unit
                     , onError: (Exception) -> Unit)

        fun applyIsDDayShowInMain(isDDayShowInMain: Boolean
                                  , onSuccess: () -> Unit
                                  , onError: (Exception) -> Unit)

        fun applyIsDDayNotificationMode(userDDayId: Int
                                        , type: Int
                                        , isDDayNotificationMode: Boolean
                                        , onSuccess: () -> Unit
                                        , onError: (Exception) -> Unit)


        fun applyDDayNotificationTime(timeTextWhenStore: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
        fun createNewDDay(ddayType: Int
                          , title: String
                          , onSuccess: (UserDDayItem) -> Unit
                          , onError: (Exception) -> Unit)

        /**
         * updateDDay and deleteDDay report failures as Throwable, while the other Interactor calls
         * use Exception, so their error handlers need the wider type.
         */
        fun updateDDay(dDayId: Long
                       , ddayType: Int
                       , title: String
                       , onSuccess: (UserDDayItem) -> Unit
                       , onError: (Throwable) -> Unit)

        fun deleteDDay(dDayId: Long, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

        fun setSelectedDDay(dDayId: Long
                            , isDDayNotificationMode: Boolean
                            , onSuccess: (List<UserDDayItem>) -> Unit
                            , onError: (Exception) -> Unit)
    }

    /**
     * Holds the screen state that the presenter reads and writes between Interactor callbacks;
     * context may be null.
     */
    class ViewModel(val context: Context?): BaseViewModel {


        var isDDayNotificationMode = false
        var isDDayShowInMain = false
        /**
         * Stored form is two-digit hour, colon, two-digit minute, such as the default "09:00", and
         * getHourAndMinute depends on that colon.
         */
        var dDayNotificationTimeText = "09:00"
        var userDDayItems: MutableList<UserDDayItem> = ArrayList()
        /**
         * Created on first use from the hour-minute pattern string resource with the default
         * locale, then reused for every later format call.
         */
        val dateFormat: SimpleDateFormat by lazy {
            val forma: String? = context?.resources?.getString(R.string.format_a_hour_minute_colon)
            SimpleDateFormat(forma, Locale.getDefault())
        }

        /**
         * Puts the stored hour and minute on today's Calendar and formats it for display, so
         * "21:05" is shown in whatever style the resource pattern gives.
         */
        fun getTimeTextWhenShowingView(): String {
            val hourAndMinute = getHourAndMinute()
            val alarmTime = Calendar.getInstance()
            alarmTime.set(Calendar.HOUR_OF_DAY, hourAndMinute.first)
            alarmTime.set(Calendar.MINUTE, hourAndMinute.second)
            return dateFormat.format(alarmTime.time)
        }

        /**
         * Splits the stored text at the colon, so "09:00" gives (9, 0); text without a colon or
         * with non-digits throws instead of returning a default.
         */
        fun getHourAndMinute(): Pair<Int, Int> {
            val hour = dDayNotificationTimeText.split(":")[0].toInt()
            val minute = dDayNotificationTimeText.split(":")[1].toInt()
            return Pair(hour, minute)
        }

        /**
         * Inverse of getHourAndMinute: (9, 5) becomes "09:05", matching the stored form that
         * parsing expects.
         */
        fun getTimeTextWhenStore(hour: Int, minute: Int): String {
            return String.format("%02d:%02d", hour, minute)
        }

        /**
         * Returns the index of the first item whose id matches, or -1 when no item has it.
         */
        fun getPosition(dDayId: Long): Int {
            return userDDayItems.indexOfFirst { it.dDayId == dDayId }
        }
    }

}
