/*
 * Defines the contract for a group-info screen: a Presenter, a View, an Interactor and a ViewModel
 * that pass data to one another. The Interactor loads the group by name, server id or DTO and
 * hands back a ResponseLoadData through callbacks. ViewModel.setViewModelData copies that response
 * into the ViewModel's fields. The ViewModel's getters then build the localized strings the View
 * displays. The Interactor's joinGroup and the View's purchase-dialog and confirm-dialog calls
 * cover joining the group.
 */
package com.ixmero.android.application.mvp.group.info

import com.draradex.proto.R
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.entity.realm.model.group.Role
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.server.json.group.TargetStudyDayType
import com.ixmero.android.application.server.json.group.TargetStudyHourRange
import com.ixmero.application.util.DateUtil

interface GroupInfoInterface {
    interface Presenter : BasePresenter<View, Interactor, ViewModel> {
        val memberProfileListAdapter: MemberProfileListAdapter
        /**
         * Takes a DTO, a name and a server id together, matching the three loadData overloads.
         */
        fun onAfterViews(groupDTO: GroupDTO?, groupName: String?, groupServerId: Long, isOnceFreeJoin: Boolean)
        fun onCreateOptionsMenu()
        fun onClickMenuItem()
    }

    interface View : BaseView<Presenter> {
        fun goPurchaseDialogActivity(currentPosition : UserPosition, purchaseDialogContext : PurchaseDialogContext)
        fun setActionBarTitleText(actionBarTitleText : String)
        fun setMenuText(menuText : String)
        fun setGroupNameText(groupNameText : String)
        fun setGroupCreateDateAndMemberCountText(groupCreateDateAndMemberCountText : String)
        fun setGroupMemberCountText(groupMemberCountText : String)
        fun setGroupStudyDayAndHourText(groupStudyDayAndHourText : String)
        fun setGroupDescriptionText(groupDescriptionText : String)
        /**
         * The default button labels are looked up from applicationContext each time the call omits
         * them.
         */
        fun showTitleAndMessageDialogFragment(title: String?, message: String, positiveButtonText: String = applicationContext.getString(R.string.label_confirm), negativeButtonText: String = applicationContext.getString(R.string.label_cancel), onPositiveClick: () -> Unit)
    }

    interface Interactor : BaseInteractor {
        /**
         * Each overload returns nothing; the result or failure arrives only through onSuccess or
         * onError.
         */
        fun loadData(groupName : String, onSuccess : (ResponseLoadData) -> Unit, onError : (Throwable) -> Unit)
        fun loadData(groupServerId : Long, onSuccess : (ResponseLoadData) -> Unit, onError : (Throwable) -> Unit)
        fun loadData(groupDTO: GroupDTO, onSuccess : (ResponseLoadData) -> Unit, onError : (Throwable) -> Unit)
        fun joinGroup(groupId: Long, userPosition: UserPosition, onSuccess : () -> Unit, onError : (Throwable) -> Unit)
    }

    /**
     * With no arguments this yields an empty GroupDTO, a Normal position and free join enabled,
     * whereas the ViewModel starts with free join disabled.
     */
    data class ResponseLoadData(
            val groupDTO : GroupDTO = GroupDTO(),
            val userPosition : UserPosition = UserPosition.Normal(),
            val isOnceFreeJoin : Boolean = false,
            var isFreeJoinEnabled : Boolean = true)

    class ViewModel : BaseViewModel {
        /**
         * Each of these getters calls getString on every read, so nothing is cached.
         */
        val actionBarTitleText: String
            get() = applicationContext.getString(R.string.label_group_info)
        val menuText: String
            get() = applicationContext.getString(R.string.label_join)
        var memberProfileItems = mutableListOf<MemberProfileItem>()
        var groupId = -1L
        var groupName = ""
        /**
         * Reads groupName and finishTime, so it is only meaningful after setViewModelData has
         * filled them.
         */
        val successGroupJoinToastText: String
            get() = applicationContext.getString(R.string.message_after_group_join, groupName, DateUtil.changeTimeFormat(finishTime))
        var groupCreatedTimestamp = -1L
        /**
         * The timestamp is multiplied by 1000 before formatting, e.g. 1000 becomes 1,000,000; the
         * -1 default becomes -1000.
         */
        val groupCreateDateAndMemberCountText: String
            get() = applicationContext.getString(R.string.label_group_create_date_and_member_count_text, DateUtil.getYYYY_MM_DDText(applicationContext, groupCreatedTimestamp * 1000), membersCount, targetMemberCount)
        var targetMemberCount = 0
        var membersCount = 0
        val groupMemberCountText: String
            get() = applicationContext.getString(R.string.label_participation_group_member_count, membersCount)
        var targetStudyHour = 0
        var targetStudyDayType = TargetStudyDayType.EVERYDAY
        var targetStudyHourRange = TargetStudyHourRange.EQ
        val groupStudyDayAndHourText: String
            get() {
                // Exhaustive over the enum, so adding a TargetStudyDayType constant makes this
                // fail to compile until handled.
                val day = when (targetStudyDayType) {
                    TargetStudyDayType.EVERYDAY -> applicationContext.getString(R.string.label_everyday)
                    TargetStudyDayType.WEEKDAY -> applicationContext.getString(R.string.label_weekday)
                    TargetStudyDayType.WEEKEND -> applicationContext.getString(R.string.label_weekend)
                }
                val studyHour = applicationContext.getString(R.string.label_group_study_hour)
                val studyHourRange = when (targetStudyHourRange) {
                    // EQ contributes an empty string, so the formatted hour text carries no range
                    // qualifier.
                    TargetStudyHourRange.EQ -> ""
                    TargetStudyHourRange.GTE -> applicationContext.getString(R.string.label_greater)
                    TargetStudyHourRange.LTE -> applicationContext.getString(R.string.label_less)
                }
                // The format string receives the hour first and the range label second; e.g.
                // WEEKDAY, 3, GTE gives the weekday label, " · ", then studyHour filled with 3 and
                // the greater label.
                return day + " · " + String.format(studyHour, targetStudyHour, studyHourRange)
            }
        var groupDescription = ""
        /**
         * Also used as the fallback when the DTO carries no finish time.
         */
        var finishTime = "04:00"
        var userPosition : UserPosition = UserPosition.Normal()
        var isOnceFreeJoin = false
        var isFreeJoinEnabled = false
        val onceFreeJoinDialogTitleText : String
            get() = applicationContext.getString(R.string.message_title_once_free_join_dialog)
        val onceFreeJoinDialogMessageText : String
            get() = applicationContext.getString(R.string.message_once_free_join_dialog)
        val freeTrialDialogTitleText : String
            get() = applicationContext.getString(R.string.message_title_free_trial_group_dialog)
        val freeTrialDialogMessageText : String
            get() = applicationContext.getString(R.string.message_free_trial_group_dialog)
        val onceFreeJoidDialogPositiveButtonText: String
            get() = applicationContext.getString(R.string.label_once_free_join_dialog_positive_button)
        val onceFreeJoinDialogNegativeButtonText: String
            get() = applicationContext.getString(R.string.label_once_free_join_dialog_negative_button)

        fun setViewModelData(responseLoadData : ResponseLoadData) {
            // A null isEnabled counts as not enabled, but a master is kept regardless; a missing
            // serverId or profileImage becomes -1 or "".
            val memberShips = responseLoadData.groupDTO.memberships
                    .filter { it.isEnabled == true || it.getRoleType() == Role.master }
                    .map { MemberProfileItem(it.serverId ?: -1L, it.profileImage ?: "", false) }.toMutableList()
            // With six or more members, keep the first five and append a "more" item
            memberProfileItems = if (memberShips.size >= 6) {
                // subList is a view, so the add inserts into the backing list at index 5; e.g. 8
                // members give 5 profiles plus the "more" item, 6 items in all.
                memberShips.subList(0, 5).also { it.add(MemberProfileItem(-1L, "", true)) }
            } else {
                // Five or fewer members are shown as they are, with no "more" item.
                memberShips
            }
            // -1 and the other fallbacks match the fields' initial values, so a sparse DTO leaves
            // them at their defaults.
            groupId = responseLoadData.groupDTO.serverId ?: -1L
            groupName = responseLoadData.groupDTO.name ?: ""
            groupCreatedTimestamp = responseLoadData.groupDTO.createdTimestamp ?: -1L
            targetMemberCount = responseLoadData.groupDTO.targetMembersCount ?: 0
            membersCount = responseLoadData.groupDTO.memberCount ?: 0
            targetStudyHour = responseLoadData.groupDTO.targetStudyHour ?: 0
            targetStudyDayType = responseLoadData.groupDTO.getTargetStudyDayType()
            targetStudyHourRange = responseLoadData.groupDTO.getTargetStudyHourRange()
            groupDescription = responseLoadData.groupDTO.description ?: ""
            finishTime = responseLoadData.groupDTO.finishTime ?: "04:00"
            userPosition = responseLoadData.userPosition
            isOnceFreeJoin = responseLoadData.isOnceFreeJoin
            // Replaces the ViewModel's own false default with the response's value, which is true
            // unless the loader set it otherwise.
            isFreeJoinEnabled = responseLoadData.isFreeJoinEnabled
        }
    }
}
