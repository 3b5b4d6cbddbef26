/*
 * Holds the contract and the form state for a screen that creates a new group or edits an existing
 * one. Loaded data arrives as a ResponseLoadData, which ViewModel.setViewModel turns into the
 * editable fields, the route and the preselected list items. Clicks on the three option lists then
 * go through the click methods, which keep one selection per list in step with the matching target
 * field. The getters derive titles, summary text and validation colors from that state.
 * completedCreateInfo gates submission, and createGroupDTO packs the fields for the Interactor's
 * postGroup or patchGroup, while View, Interactor and Presenter name the calls each layer offers
 * the others.
 */
package com.ixmero.android.application.mvp.group.create

import android.content.Context
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.event.GoalSelectedFinishEvent
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.server.json.group.TargetStudyDayType
import com.ixmero.android.application.server.json.group.TargetStudyHourRange
import io.realm.Realm

/**
 * Groups the screen's route, load result, state holder and the three MVP contracts under one name.
 */
interface GroupCreateInterfaces {

    /**
     * CREATE when no group was loaded, UPDATE when setViewModel received one; it picks the action
     * bar title and the button label, and decides whether createGroupDTO sets a serverId.
     */
    enum class Route {
        CREATE,
        UPDATE
    }

    /**
     * Carries the loaded group, if any, together with the signed-in user's goal, which
     * setViewModel uses as the fallback goal; "-" and -1 mean there is no goal.
     */
    data class ResponseLoadData(
            var groupDTO: GroupDTO? = null,
            var userGoalTitle: String = "-",
            var userGoalId: Long = -1L) {
        companion object {

            /**
             * Reads the signed user from the given Realm and takes its goalShip; when goalShip is
             * null both goal fields keep their defaults, "-" and -1. The dto passes through
             * unchanged and may be null for a new group.
             */
            fun createResponseLoadData(dto: GroupDTO?, realm: Realm, context: Context?) =
                    AccountHelper
                            .from(context)
                            .getSignedUser(realm)
                            .goalShip
                            .run {
                                ResponseLoadData(dto, this?.goalTitle ?: "-", this?.goalServerId
                                        ?: -1)
                            }
        }
    }

    /**
     * Mutable form state whose getters compute texts and colors from the current fields on each
     * read, so a value read before a change does not follow it.
     */
    class ViewModel : BaseViewModel {
        /**
         * Nothing in this class sets it; while it is false every color getter below returns
         * color4a4a4a, so missing fields show in colorff6060 only once it is true.
         */
        var isClickCompleteGroupCreateOverOnce = false
        var route: Route = Route.CREATE
        var groupId = -1L
        var name: String = ""
        var goalId = -1L
        var goalName: String = "-"
        var targetStudyHour: Int? = null
        var targetStudyHourRange: TargetStudyHourRange? = null
        var targetMembersCount: Int? = null
        var targetStudyDayType: TargetStudyDayType? = null
        /**
         * Index of the last clicked hour item, kept even when that click turned the item off, so
         * the next click knows which item might still be on.
         */
        private var selectedStudyHourItemPosition = 0
        private var selectedMemberCountItemPosition = 0
        private var selectedStudyDayTypeItemPosition = 0
        var isListVisible = true
        var isAnimatedOnCheckedChanged = false
        var description: String = ""
        var joinCode: String = ""

        /**
         * Fixed choices from 2 to 8 members; the 8 item also stands for any larger count, as
         * setViewModel shows.
         */
        var memberCountItemDatas = mutableListOf<TargetMemberCountItemData>(
                TargetMemberCountItemData(false, 2),
                TargetMemberCountItemData(false, 3),
                TargetMemberCountItemData(false, 4),
                TargetMemberCountItemData(false, 5),
                TargetMemberCountItemData(false, 6),
                TargetMemberCountItemData(false, 7),
                TargetMemberCountItemData(false, 8)
        )

        /**
         * Day-type choices; this class only reads each item's type when matching or clicking.
         */
        var studyDayTypeItemDatas = mutableListOf<TargetStudyDayTypeItemData>(
                TargetStudyDayTypeItemData(false, TargetStudyDayType.WEEKDAY, 3),
                TargetStudyDayTypeItemData(false, TargetStudyDayType.WEEKEND, 17),
                TargetStudyDayTypeItemData(false, TargetStudyDayType.EVERYDAY, 5))

        /**
         * Hour choices as range and hour pairs: up to 4, exactly 5 to 10, and 10 or more; hour 10
         * appears twice, told apart only by the range.
         */
        var studyHourItemDatas = mutableListOf<TargetStudyHourItemData>(
                TargetStudyHourItemData(false, TargetStudyHourRange.LTE, 4),
                TargetStudyHourItemData(false, TargetStudyHourRange.EQ, 5),
                TargetStudyHourItemData(false, TargetStudyHourRange.EQ, 6),
                TargetStudyHourItemData(false, TargetStudyHourRange.EQ, 7),
                TargetStudyHourItemData(false, TargetStudyHourRange.EQ, 8),
                TargetStudyHourItemData(false, TargetStudyHourRange.EQ, 9),
                TargetStudyHourItemData(false, TargetStudyHourRange.EQ, 10),
                TargetStudyHourItemData(false, TargetStudyHourRange.GTE, 10)
        )

        val supportActionBarTitle: String
            get() = when (route) {
                Route.CREATE -> applicationContext.getString(R.string.label_create_group)
                Route.UPDATE -> applicationContext.getString(R.string.label_update_group_info)
            }

        /**
         * True only for index 6, the 8-member item, since the list has seven entries.
         */
        fun isLastPositionAtMemberCountItemDatas(position: Int): Boolean =
                memberCountItemDatas.lastIndex == position

        /**
         * A set count is formatted into the resource, for example 5 fills
         * label_target_member_count with 5; null gives the "not set" label.
         */
        val targetMembersCountText: String
            get() = if (targetMembersCount != null)
                applicationContext.getString(R.string.label_target_member_count,
                        targetMembersCount)
            else
                applicationContext.getString(R.string.label_target_member_count_not)

        /**
         * Red only after the completion flag is set and no count has been chosen.
         */
        val targetMembersCountTitleTextColor: Int
            get() = if (isClickCompleteGroupCreateOverOnce && targetMembersCount == null)
                ContextCompat.getColor(applicationContext, R.color.colorff6060)
            else
                ContextCompat.getColor(applicationContext, R.color.color4a4a4a)

        /**
         * Keeps at most one item selected. Clicking the selected item turns it off. Clicking
         * another item turns the old one off only if it was on, and toggles the new one.
         * targetMembersCount then follows the clicked item, using memberCount when it is given.
         * Example: item 3 (5 members) is on and item 6 is clicked with memberCount 12, so item 3
         * goes off, item 6 goes on and the count becomes 12. Clicking item 6 again turns it off
         * and sets the count to null.
         */
        fun clickMemberCountItem(position: Int, memberCount: Int? = null) {
            val previousPosition = selectedMemberCountItemPosition

            // 같은 멤버 수 클릭
            if (previousPosition == position) {
                memberCountItemDatas[position].isSelected = !memberCountItemDatas[position].isSelected
            } else {
                // 이전 멤버 수 false
                memberCountItemDatas[previousPosition]
                        .takeIf { it.isSelected }
                        ?.run { isSelected = !isSelected }

                // 현재 멤버 수 활성화
                memberCountItemDatas[position].isSelected = !memberCountItemDatas[position].isSelected
            }

            // Stored even when the click turned the item off.
            selectedMemberCountItemPosition = position
            // The assignment inside run yields Unit, which is non-null, so the elvis branch runs
            // only when takeIf found the item off.
            memberCountItemDatas
                    .get(position)
                    .takeIf { it.isSelected }
                    ?.run {
                        // Inside run the item is the receiver, so targetMemberCount is the item's
                        // own count.
                        targetMembersCount = memberCount ?: targetMemberCount
                    } ?: run {
                targetMembersCount = null
            }
        }

        /**
         * Joins the day label, " · " and the hour label. Example: WEEKDAY, hour 10 and GTE give
         * the weekday label, " · ", then label_time_greater_then formatted with 10. A missing day
         * shows "—". A missing hour shows "-", while an hour without a range shows "—".
         */
        val targetStudyHourAndDayText: String
            get() {
                val builder = StringBuilder()

                builder.append(
                        when (targetStudyDayType) {
                            TargetStudyDayType.WEEKEND -> applicationContext.getString(R.string.label_weekend)
                            TargetStudyDayType.WEEKDAY -> applicationContext.getString(R.string.label_weekday)
                            TargetStudyDayType.EVERYDAY -> applicationContext.getString(R.string.label_everyday)
                            else -> "—"
                        }
                )
                builder.append(" · ")

                builder.append(
                        targetStudyHour
                                ?.run {
                                    val studyHour = this
                                    targetStudyHourRange?.run {
                                        when (this) {
                                            TargetStudyHourRange.EQ ->
                                                applicationContext
                                                        .getString(R.string.label_n_time, studyHour)
                                            TargetStudyHourRange.LTE ->
                                                applicationContext
                                                        .getString(R.string.label_time_less_then,
                                                                studyHour)
                                            TargetStudyHourRange.GTE ->
                                                applicationContext
                                                        .getString(R.string.label_time_greater_then,
                                                                studyHour)
                                            else -> null
                                        }
                                    } ?: "—"
                                }
                                ?: "-")

                return builder.toString()
            }

        /**
         * Turns red after the completion flag is set if any of hour, range or day type is missing,
         * since all three feed the summary text.
         */
        val targetStudyHourAndDayTitleTextColor: Int
            get() = if (isClickCompleteGroupCreateOverOnce && (targetStudyHour == null || targetStudyHourRange == null || targetStudyDayType == null))
                ContextCompat.getColor(applicationContext, R.color.colorff6060)
            else
                ContextCompat.getColor(applicationContext, R.color.color4a4a4a)

        /**
         * Same toggle rule as clickMemberCountItem; a selected item sets hour and range together,
         * and an item turned off clears both.
         */
        fun clickStudyHourItem(position: Int) {
            val previousPosition = selectedStudyHourItemPosition

            if (previousPosition == position) {
                studyHourItemDatas[position].isSelected = !studyHourItemDatas[position].isSelected
            } else {
                studyHourItemDatas[previousPosition]
                        .takeIf { it.isSelected }
                        ?.run { isSelected = !isSelected }

                studyHourItemDatas[position].isSelected = !studyHourItemDatas[position].isSelected
            }

            selectedStudyHourItemPosition = position

            studyHourItemDatas
                    .get(position)
                    .takeIf { it.isSelected }
                    ?.run {
                        // this@ViewModel is needed because the item has properties with the same
                        // names; the right-hand sides read the item's values.
                        this@ViewModel.targetStudyHour = targetStudyHour
                        this@ViewModel.targetStudyHourRange = targetStudyHourRange
                    } ?: run {
                targetStudyHour = null
                targetStudyHourRange = null
            }
        }

        /**
         * Same toggle rule, applied to the day type alone.
         */
        fun clickStudyDayTypeItem(position: Int) {
            val previousPosition = selectedStudyDayTypeItemPosition

            if (previousPosition == position) {
                studyDayTypeItemDatas[position].isSelected = !studyDayTypeItemDatas[position].isSelected
            } else {
                studyDayTypeItemDatas[previousPosition]
                        .takeIf { it.isSelected }
                        ?.run { isSelected = !isSelected }

                studyDayTypeItemDatas[position].isSelected = !studyDayTypeItemDatas[position].isSelected
            }

            selectedStudyDayTypeItemPosition = position

            studyDayTypeItemDatas
                    .get(position)
                    .takeIf { it.isSelected }
                    ?.run {
                        this@ViewModel.targetStudyDayType = targetStudyDayType
                    } ?: run {
                targetStudyDayType = null
            }
        }

        val memberCountPickerDialogTitle: String
            get() = applicationContext.getString(R.string.label_member_count_picker_dialog_title)

        /**
         * Starts the picker at the current count when it is 8 or more, otherwise at 8; for
         * example, 5 or null give 8, and 12 gives 12.
         */
        val pickerDialogInitPickeredNumber: Int
            get() = targetMembersCount
                    ?.takeIf { it >= MIN_PICKER_NUMBER }
                    ?: MIN_PICKER_NUMBER

        fun getIsListVisibleDialogTitle(visible: Boolean): String =
                if (visible) applicationContext.getString(R.string.label_is_list_visible_dialog_title) else applicationContext.getString(R.string.label_is_not_list_visible_dialog_title)

        fun getIsListVisibleDialogMessage(visible: Boolean): String =
                if (visible) applicationContext.getString(R.string.label_is_list_visible_dialog_message) else applicationContext.getString(R.string.label_is_not_list_visible_dialog_message)

        /**
         * Starts with a space so the unit does not run into text placed before it.
         */
        val memberCountPickerDialogUnitText: String
            get() = " ${applicationContext.getString(R.string.label_member_count_picker_dialog_unit_text)}"

        /**
         * Red only after the completion flag is set while the name is blank or whitespace.
         */
        val nameTextColorHint: Int
            get() = if (isClickCompleteGroupCreateOverOnce && name.isBlank())
                ContextCompat.getColor(applicationContext, R.color.colorff6060)
            else
                ContextCompat.getColor(applicationContext, R.color.color4a4a4a)

        val descriptionTitleTextColor: Int
            get() = if (isClickCompleteGroupCreateOverOnce && description.isBlank())
                ContextCompat.getColor(applicationContext, R.color.colorff6060)
            else
                ContextCompat.getColor(applicationContext, R.color.color4a4a4a)

        val completeGroupCreateText: String
            get() = when (route) {
                Route.CREATE -> applicationContext.getString(R.string.label_complete)
                Route.UPDATE -> applicationContext.getString(R.string.label_update)
            }

        val completeGroupCreateTextColor: Int
            get() = ContextCompat.getColor(applicationContext, R.color.color0ed7c1)

        /**
         * The name, description and all four targets must be set. goalId must differ from -1 only
         * when isKorean() is true, so elsewhere a group passes with no goal.
         */
        val completedCreateInfo: Boolean
            get() {
                return name.isNotBlank()
                        && description.isNotBlank()
                        && targetStudyHour != null
                        && targetStudyHourRange != null
                        && targetStudyDayType != null
                        && targetMembersCount != null
                        && (!isKorean() || goalId != -1L)
            }

        /**
         * serverId is set only on UPDATE, so a created DTO leaves it at GroupDTO's default; the
         * day type and hour range go out as their serverString, or null when unset.
         */
        fun createGroupDTO(): GroupDTO = GroupDTO()
                .apply {
                    if (route == Route.UPDATE)
                        serverId = groupId

                    name = this@ViewModel.name
                    goalId = this@ViewModel.goalId
                    targetMembersCount = this@ViewModel.targetMembersCount
                    targetStudyHour = this@ViewModel.targetStudyHour
                    targetStudyDayTypeString = this@ViewModel.targetStudyDayType?.serverString
                    targetStudyHourRangeString = this@ViewModel.targetStudyHourRange?.serverString
                    description = this@ViewModel.description
                    isListVisible = this@ViewModel.isListVisible
                }

        /**
         * Sets the route and fields, then marks the matching item in each list as selected and
         * records its index, so later clicks toggle from that item.
         */
        @Suppress("NAME_SHADOWING")
        fun setViewModel(data: ResponseLoadData) {
            // With a group, the route is UPDATE and missing goal values fall back to the user's
            // goal. Without one, the route is CREATE and only the goal is filled, leaving the
            // other fields at their defaults.
            data.groupDTO.run {
                if (this != null) {
                    route = Route.UPDATE
                    this@ViewModel.goalId = this.goalId ?: data.userGoalId
                    goalName = this.goalTitle ?: data.userGoalTitle
                    this@ViewModel.name = this.name ?: ""
                    this@ViewModel.targetMembersCount = this.targetMembersCount
                    this@ViewModel.targetStudyDayType = this.getTargetStudyDayType()
                    this@ViewModel.isListVisible = this.isListVisible ?: true
                    this@ViewModel.targetStudyHour = this.targetStudyHour
                    this@ViewModel.targetStudyHourRange = this.getTargetStudyHourRange()
                    this@ViewModel.description = this.description ?: ""
                    groupId = this.serverId ?: -1L
                    this@ViewModel.joinCode = this.joinCode ?: ""
                } else {
                    route = Route.CREATE
                    this@ViewModel.goalId = data.userGoalId
                    goalName = data.userGoalTitle
                }
            }

            // coerceAtMost(8) maps any count above 8 to the 8 item, so 12 selects index 6 while
            // targetMembersCount stays 12. A null or unlisted count, such as 1, makes first throw,
            // so index 0 is stored but no item is marked.
            try {
                // 8명 이상은 마지막 항목으로 선택
                val memberCountItemData = memberCountItemDatas
                        .first { targetMembersCount?.coerceAtMost(MIN_PICKER_NUMBER) == it.targetMemberCount }
                        .apply { isSelected = true }
                selectedMemberCountItemPosition = memberCountItemDatas.indexOf(memberCountItemData)
            } catch (e: NoSuchElementException) {
                selectedMemberCountItemPosition = 0
            }

            // Matches on day type; a null type matches nothing, so the position falls back to 0
            // with no item marked.
            try {
                val targetStudyDayTypeItemData = studyDayTypeItemDatas
                        .first { it.targetStudyDayType == targetStudyDayType }
                        .apply { isSelected = true }
                selectedStudyDayTypeItemPosition = studyDayTypeItemDatas.indexOf(targetStudyDayTypeItemData)
            } catch (e: NoSuchElementException) {
                selectedStudyDayTypeItemPosition = 0
            }

            // Both hour and range must match: 10 with EQ selects index 6, and 10 with GTE selects
            // index 7. A null hour matches nothing and leaves index 0 with no item marked.
            try {
                val targetStudyHourRangeItemData = studyHourItemDatas
                        .first {
                            targetStudyHour != null
                                    && it.targetStudyHour == targetStudyHour
                                    && it.targetStudyHourRange == targetStudyHourRange
                        }
                        .apply { isSelected = true }

                selectedStudyHourItemPosition = studyHourItemDatas.indexOf(targetStudyHourRangeItemData)
            } catch (e: NoSuchElementException) {
                selectedStudyHourItemPosition = 0
            }
        }

        /**
         * Only delegates to BaseViewModel.
         */
        override fun setErrorTextRes(e: Exception): Int {
            return super.setErrorTextRes(e)
        }

        companion object {
            /**
             * Equals the count of the last member item, which setViewModel uses as the cap when
             * matching and pickerDialogInitPickeredNumber uses as the floor.
             */
            const val MIN_PICKER_NUMBER = 8
            const val MAX_PICKER_NUMBER = 20
        }
    }

    /**
     * Calls the presenter makes on the screen; the input and picker dialogs report back only
     * through their callbacks.
     */
    interface View : BaseView<Presenter> {

        fun goGoalSelectFragment(goalId: Long, goalName: String)

        fun clearAllEditTextFouce()

        fun setIsListVisibleIsChecked(isChecked: Boolean)

        /**
         * onResult defaults to doing nothing, but onCancel has no default and must always be
         * passed.
         */
        fun showInputDialogFragment(title: String, message: String, onResult: ((String) -> Unit) = {}, onCancel: (() -> Unit))

        fun showPickerDialogFragment(title: String, message: String, minNumber: Int, maxNumber: Int, initPickeredNumber: Int, onPickerNumber: ((Int) -> Unit), onCancel: (() -> Unit))

        fun showTitleAndMessageDialog(title: String, message: String)

        fun setSupportActionBarTitle(title: String)

        fun setGoalText(goalName: String)

        fun setNameText(name: String)

        fun setNameTextColorHint(color: Int)

        fun setNameIsFocusable(isFoucsable: Boolean)

        fun setDescriptionText(description: String)

        fun setDescriptionTitleTextColor(color: Int)

        fun setTargetStudyHourAndDayTitleTextColor(color: Int)

        fun setTargetStudyHourAndDayText(targetStudyHourAndDayText: String)

        fun setTargetMembersCountTitleTextColor(color: Int)

        fun setTargetMembersCountText(text: String)

        fun setCompleteGroupCreateTextColor(color: Int)

        fun setCompleteGroupCreateText(completeGroupCreateText: String)

        fun goGroupInviteActivity(joinCode: String, name: String, groupId: Long)
    }

    /**
     * Data calls, each reporting through either onSuccess or onError. postGroup yields the new
     * group's join code and id, the same values that goGroupInviteActivity takes.
     */
    interface Interactor : BaseInteractor {
        fun loadData(groupId: Long, onSuccess: (ResponseLoadData) -> Unit, onError: (Throwable) -> Unit)

        fun postGroup(dto: GroupDTO, onSuccess: (joinCode: String, groupId: Long) -> Unit, onError: (Throwable) -> Unit)

        fun patchGroup(groupId: Long, dto: GroupDTO, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
    }

    /**
     * Screen events; afterViews receives the group id to load, and onGoalSelectedFinishEvent takes
     * the event sent after a goal is chosen.
     */
    interface Presenter : BasePresenter<View, Interactor, ViewModel> {

        /**
         * Adapters for the three option lists whose items live in ViewModel.
         */
        val targetStudyHourAdapter: TargetStudyHourAdapter

        val targetMemberCountAdapter: TargetMemberCountAdapter

        val targetStudyDayTypeAdapter: TargetStudyDayTypeAdapter

        fun afterViews(groupId: Long)

        fun onCreateOptionsMenu()

        fun onClickName()

        fun onClickGoal()

        fun onClickDescription()

        fun onClickCompleteGroupCreate()

        fun onFocusChangeIsListVisible(isListVisible: Boolean)

        fun onNameTextChanged(name: String)

        fun onDescriptionTextChanged(description: String)

        fun onGoalSelectedFinishEvent(event: GoalSelectedFinishEvent)
    }
}
