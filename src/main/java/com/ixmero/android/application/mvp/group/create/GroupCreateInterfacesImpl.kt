/*
 * Runs the create-or-edit screen for a study group: an interactor does the network and Realm work,
 * and a presenter turns view events into view-model changes and pushes the results back to the
 * view. Control starts in afterViews, which calls loadData; its result fills the view model, and
 * refreshView copies that state into the view. Edits, adapter clicks and goal selection change the
 * view model in place. onClickCompleteGroupCreate then builds a GroupDTO and either posts it or
 * patches it, depending on the route. Every interactor callback reaches the presenter on the main
 * thread, so the presenter can touch the view and view model directly.
 */
package com.ixmero.android.application.mvp.group.create

import android.content.Context

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.group.Group
import com.ixmero.android.application.event.GoalSelectedFinishEvent
import com.ixmero.android.application.event.RefreshGroupFragmentEvent
import com.ixmero.android.application.event.RefreshGroupSettingEvent
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.GroupError
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_

import io.reactivex.android.schedulers.AndroidSchedulers

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import java.lang.ref.WeakReference

/**
 * Only groups the Interactor and Presenter for this screen; it holds no state of its own.
 */
class GroupCreateInterfacesImpl {
    /**
     * Holds a nullable context that is used for the Fabric logger and for building load data, so a
     * null context reaches both.
     */
    class Interactor(override var context: Context?) : GroupCreateInterfaces.Interactor {
        /**
         * Created on first use with whatever context is set at that moment.
         */
        val fabric: Fabric by lazy {
            Fabric_.getInstance_(context)
        }

        /**
         * Always reports back through exactly one of the two callbacks on the main thread, except
         * on the local path, where only success is ever called.
         */
        override fun loadData(groupId: Long, success: (GroupCreateInterfaces.ResponseLoadData) -> Unit, fail: (Throwable) -> Unit) {
            // The value -1 marks a group that does not exist yet: no server call is made and the
            // load data is built with a null DTO, using local Realm data only.
            if (groupId == -1L) {
                // The Realm is opened on a background thread, and the result is handed to the UI
                // thread through uiThread.
                doAsync {
                    // use closes the Realm when the block returns, which can be before the posted
                    // success runs, so responseLoadData must not depend on an open Realm.
                    IxmeroRealm.get().ixmero().use { ixmeroRealm ->
                        val responseLoadData = GroupCreateInterfaces.ResponseLoadData.createResponseLoadData(dto = null, realm = ixmeroRealm, context = context)
                        uiThread { success(responseLoadData) }
                    }
                }
            } else {
                // For an existing group, the server response is turned into load data inside map,
                // which runs on the io scheduler. A Realm is opened and closed for that single
                // conversion.
                val realmSingle = APIManager.v2Client.getGroups(groupId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map { groupsItemDTO ->
                            IxmeroRealm.get().ixmero().use { ixmeroRealm ->
                                GroupCreateInterfaces.ResponseLoadData.createResponseLoadData(dto = groupsItemDTO.group, realm = ixmeroRealm, context = context) }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ responseLoadData -> success(responseLoadData) },
                                { throwable ->
                                    throwable.printStackTrace()
                                    // Every error in the chain, including one thrown while
                                    // building the load data, is printed, logged to Fabric and
                                    // then passed to fail.
                                    fabric.logException(throwable)
                                    fail(throwable)
                                })
            }
        }

        /**
         * Sends the changes to the server and, once it accepts them, mirrors those changes into
         * the local Group row before success is called.
         */
        override fun patchGroup(groupId: Long, groupDTO: GroupDTO, success: () -> Unit, fail: (Throwable) -> Unit) {
            // doOnSuccess sits before observeOn, so the Realm write runs on the io thread. It also
            // finishes before success is delivered, so listeners that are refreshed afterwards
            // read the updated row.
            val single_setData_progress = APIManager.v2Client.patchGroup(groupId, groupDTO)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnSuccess { responseGroupDTO ->
                        IxmeroRealm.get().ixmero().use { realm ->
                            val groupFromRealm = realm.where(Group::class.java).equalTo("serverId", responseGroupDTO!!.serverId).findFirst()
                            // A group with no local row matching the returned serverId is skipped
                            // silently. The server update still counts as success.
                            if (null != groupFromRealm)
                                // The row is filled from the request's groupDTO, not from the
                                // response. Only the response's serverId is used, to find the row.
                                realm.executeTransaction { realm -> groupDTO.bindProperties(groupFromRealm) }
                        }
                    }
            // An exception thrown in doOnSuccess, such as from the non-null assertion or the
            // transaction, arrives here as an error and goes to fail.
            single_setData_progress.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ success() },
                            { throwable ->
                                throwable.printStackTrace()
                                fabric.logException(throwable)
                                fail(throwable)
                            })
        }

        /**
         * Creates the group on the server and returns its join code and new server id.
         */
        override fun postGroup(groupDTO: GroupDTO, success: (String, Long) -> Unit, fail: (Throwable) -> Unit) {
            val single_setData_progress = APIManager.v2Client.postGroup(groupDTO)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // Inside the success lambda, groupDTO is the server's response, which shadows the
            // request parameter of the same name.
            single_setData_progress.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ groupDTO -> success(groupDTO.joinCode!!, groupDTO.serverId!!) },
                            { throwable ->
                                throwable.printStackTrace()
                                fabric.logException(throwable)
                                fail(throwable)
                            })
        }


    }

    /**
     * Keeps only a weak hold on the view after construction. The interactor, view model, adapters
     * and tracker are all built lazily on first use.
     */
    class Presenter(private val groupCreateView: GroupCreateInterfaces.View) : GroupCreateInterfaces.Presenter {
        /**
         * Only records an analytics event; which event depends on whether the screen is creating
         * or updating.
         */
        override fun onClickName() {
            when (viewModel.route) {
                GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_click_group_name)
                GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_click_group_name)
            }
        }

        /**
         * The view is held weakly, so every later access goes through view?. A view that has
         * been collected turns each call into a no-op instead of leaking the activity.
         */
        override val weakView: WeakReference<out GroupCreateInterfaces.View> by lazy {
            WeakReference<GroupCreateInterfaces.View>(groupCreateView)
        }

        /**
         * The context is read from the view once, at first use. If the view is already gone by
         * then, the interactor keeps a null context for good.
         */
        override val interactor: GroupCreateInterfaces.Interactor by lazy {
            Interactor(view?.contextInView)
        }
        /**
         * The single source of screen state; every view setter in this class reads from it.
         */
        override val viewModel: GroupCreateInterfaces.ViewModel by lazy {
            GroupCreateInterfaces.ViewModel()
        }

        /**
         * The three adapters are built once and kept, so their getters below and refreshView all
         * work on the same instances.
         */
        private val memberCountAdapter: TargetMemberCountAdapter by lazy {
            TargetMemberCountAdapter()
        }
        private val studyDayTypeAdapter: TargetStudyDayTypeAdapter by lazy {
            TargetStudyDayTypeAdapter()
        }
        private val studyHourAdapter: TargetStudyHourAdapter by lazy {
            TargetStudyHourAdapter()
        }
        /**
         * Like the interactor, this takes the view's context only once, when it is first used.
         */
        private val eventTracker: EventTracker_ by lazy {
            EventTracker_.getInstance_(view?.contextInView)
        }
        /**
         * The loading dialog is shown before the request and hidden in both callbacks, so it never
         * stays up after a result.
         */
        override fun afterViews(groupId: Long) {
            view?.showLoadingDialog(true)
            interactor.loadData(groupId,
                    { responseLoadData ->
                        viewModel.setViewModel(responseLoadData)
                        // Runs after setViewModel, so every value refreshView pushes comes from
                        // the loaded data.
                        refreshView()
                        view?.showLoadingDialog(false)
                    },
                    { throwable ->
                        view?.showLoadingDialog(false)
                        // The error is mapped to a text resource by the view model, and the screen
                        // closes, because there is nothing to edit without loaded data.
                        view?.showToast(viewModel.setErrorTextRes(throwable as Exception))
                        view?.finishActivity()
                    })
        }

        /**
         * Each read rebinds the adapter's data, refreshes it and replaces its click handler, so
         * repeated reads leave one handler rather than stacking them.
         */
        override val targetMemberCountAdapter: TargetMemberCountAdapter get() {
            memberCountAdapter.datas = viewModel.memberCountItemDatas
            memberCountAdapter.notifyDataSetChanged()
            // A click on the last item that is not yet selected opens a number picker instead of
            // selecting the item directly; every other click selects at once.
            memberCountAdapter.onClickItem = { position ->
                view?.clearAllEditTextFouce()
                if (viewModel.isLastPositionAtMemberCountItemDatas(position) && !(viewModel.memberCountItemDatas[position].isSelected)) {
                    // The numbers 20 and 8 are passed to the picker as fixed values, alongside the
                    // view model's title, unit text and starting number.
                    view?.showPickerDialogFragment(
                            viewModel.memberCountPickerDialogTitle,
                            viewModel.memberCountPickerDialogUnitText,
                            viewModel.pickerDialogInitPickeredNumber,
                            20,
                            8,
                            { pickedNumber ->
                                viewModel.clickMemberCountItem(position, pickedNumber)
                                // Only a confirmed pick changes the view model, so the adapter is
                                // refreshed here but not in the cancel callback.
                                memberCountAdapter.notifyDataSetChanged()
                                view?.setTargetMembersCountText(viewModel.targetMembersCountText)
                                view?.setTargetMembersCountTitleTextColor(viewModel.targetMembersCountTitleTextColor)
                                when (viewModel.route) {
                                    GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_click_confirm_member_picker)
                                    GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_click_confirm_member_picker)
                                }
                            },
                            {
                                // On cancel, the view model is unchanged; only the summary text
                                // and title color are pushed to the view again.
                                view?.setTargetMembersCountText(viewModel.targetMembersCountText)
                                view?.setTargetMembersCountTitleTextColor(viewModel.targetMembersCountTitleTextColor)
                                when (viewModel.route) {
                                    GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_click_cancel_member_picker)
                                    GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_click_cancel_member_picker)
                                }
                            })
                    // This screen event is recorded when the picker opens. The confirm or cancel
                    // event follows later, when the user chooses.
                    when (viewModel.route) {
                        GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.screen_group_update_member_picker_screen)
                        GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.screen_group_create_member_picker_screen)
                    }
                } else {
                    // The single-argument overload is used for items that need no picked number.
                    viewModel.clickMemberCountItem(position)
                    memberCountAdapter.notifyDataSetChanged()
                    view?.setTargetMembersCountText(viewModel.targetMembersCountText)
                    view?.setTargetMembersCountTitleTextColor(viewModel.targetMembersCountTitleTextColor)
                }

                when (viewModel.route) {
                    // Runs after either branch, so the member-count click event is recorded on
                    // every click, including one that only opens the picker.
                    GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_click_member_count)
                    GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_click_member_count)
                }
            }
            return memberCountAdapter
        }

        /**
         * Follows the same rebind-and-replace-handler pattern as the member-count adapter, without
         * the picker branch.
         */
        override val targetStudyDayTypeAdapter: TargetStudyDayTypeAdapter get() {
            studyDayTypeAdapter.datas = viewModel.studyDayTypeItemDatas
            studyDayTypeAdapter.notifyDataSetChanged()
            // Day-type clicks update the combined hour-and-day text that the study-hour adapter
            // also writes to.
            studyDayTypeAdapter.onClickItem = { position ->
                view?.clearAllEditTextFouce()
                viewModel.clickStudyDayTypeItem(position)
                studyDayTypeAdapter.notifyDataSetChanged()
                view?.setTargetStudyHourAndDayText(viewModel.targetStudyHourAndDayText)
                view?.setTargetStudyHourAndDayTitleTextColor(viewModel.targetStudyHourAndDayTitleTextColor)
                when (viewModel.route) {
                    GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_click_study_day_type)
                    GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_click_study_day_type)
                }
            }
            return studyDayTypeAdapter
        }

        /**
         * Follows the same rebind-and-replace-handler pattern, feeding the shared hour-and-day
         * text.
         */
        override val targetStudyHourAdapter: TargetStudyHourAdapter get() {
            studyHourAdapter.datas = viewModel.studyHourItemDatas
            studyHourAdapter.notifyDataSetChanged()
            studyHourAdapter.onClickItem = { position ->
                view?.clearAllEditTextFouce()
                viewModel.clickStudyHourItem(position)
                studyHourAdapter.notifyDataSetChanged()
                view?.setTargetStudyHourAndDayText(viewModel.targetStudyHourAndDayText)
                view?.setTargetStudyHourAndDayTitleTextColor(viewModel.targetStudyHourAndDayTitleTextColor)
                when (viewModel.route) {
                    GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_click_study_hour)
                    GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_click_study_hour)
                }
            }
            return studyHourAdapter
        }

        /**
         * The close event is recorded first, and then the default back handling from
         * GroupCreateInterfaces.Presenter runs.
         */
        override fun onBackPressed() {
            when (viewModel.route) {
                GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_click_close)
                GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_click_close)
            }
            super.onBackPressed()
        }

        /**
         * Submits the form if the view model reports it complete; otherwise it only recolors the
         * fields.
         */
        override fun onClickCompleteGroupCreate() {
            view?.clearAllEditTextFouce()
            // The flag is set before the completeness check, so the colors read in the incomplete
            // branch are computed with it already true.
            viewModel.isClickCompleteGroupCreateOverOnce = true
            if (viewModel.completedCreateInfo) {
                view?.showLoadingDialog(true)
                when (viewModel.route) {
                    // The creation route stores the server's join code and id in the view model
                    // before opening the invite screen, which reads them back from there.
                    GroupCreateInterfaces.Route.CREATE -> {
                        eventTracker.event(R.string.event_group_create_click_complete)
                        interactor.postGroup(viewModel.createGroupDTO(),
                                { joinCode, serverId ->
                                    viewModel.joinCode = joinCode
                                    viewModel.groupId = serverId
                                    // A refresh event is posted on the Otto bus so other screens
                                    // can reload the group list.
                                    OttoUtil.getInstance().post(RefreshGroupFragmentEvent())
                                    view?.showLoadingDialog(false)
                                    view?.goGroupInviteActivity(viewModel.joinCode, viewModel.name, viewModel.groupId)
                                    view?.showKeboard(false)
                                    view?.finishActivity()
                                },
                                { throwable ->
                                    view?.showLoadingDialog(false)
                                    // Errors are mapped in order: network failure first, then
                                    // GroupError with its own message, then a generic message.
                                    if (throwable is RetrofitException.NetworkException) {
                                        view?.showToast(R.string.message_connect_network)
                                    } else if (throwable is GroupError) {
                                        view?.showToast(message = throwable.message)
                                    } else {
                                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                                    }
                                })
                    }
                    // The update route patches the group using the id from the view model. On
                    // success it posts refresh events for both the group list and the group
                    // settings before closing.
                    GroupCreateInterfaces.Route.UPDATE -> {
                        eventTracker.event(R.string.event_group_update_click_complete)
                        interactor.patchGroup(viewModel.groupId,
                                viewModel.createGroupDTO(),
                                {
                                    OttoUtil.getInstance().post(RefreshGroupFragmentEvent())
                                    OttoUtil.getInstance().post(RefreshGroupSettingEvent())
                                    view?.showLoadingDialog(false)
                                    view?.showKeboard(false)
                                    view?.finishActivity()
                                },
                                { throwable ->
                                    view?.showLoadingDialog(false)
                                    if (throwable is RetrofitException.NetworkException) {
                                        view?.showToast(R.string.message_connect_network)
                                    } else if (throwable is GroupError) {
                                        view?.showToast(message = throwable.message)
                                    } else {
                                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                                    }
                                })
                    }
                }
            } else {
                // When the info is incomplete, nothing is sent: the title and hint colors are
                // refreshed so the view can show which fields need input.
                view?.setTargetMembersCountTitleTextColor(viewModel.targetMembersCountTitleTextColor)
                view?.setTargetStudyHourAndDayTitleTextColor(viewModel.targetStudyHourAndDayTitleTextColor)
                view?.setNameTextColorHint(viewModel.nameTextColorHint)
                view?.setDescriptionTitleTextColor(viewModel.descriptionTitleTextColor)
            }
        }

        /**
         * Only records the route-specific analytics event.
         */
        override fun onClickDescription() {
            when (viewModel.route) {
                GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_click_description)
                GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_click_description)
            }
        }

        /**
         * Clears edit-text focus and opens goal selection with the current goal. The choice comes
         * back through onGoalSelectedFinishEvent.
         */
        override fun onClickGoal() {
            when (viewModel.route) {
                GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_click_group_goal)
                GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_click_group_goal)
            }
            view?.clearAllEditTextFouce()
            view?.goGoalSelectFragment(viewModel.goalId, viewModel.goalName)
        }

        /**
         * Sets the text and color of the complete action. refreshView sets them again after
         * loading, so an early call here is overwritten then.
         */
        override fun onCreateOptionsMenu() {
            view?.setCompleteGroupCreateText(viewModel.completeGroupCreateText)
            view?.setCompleteGroupCreateTextColor(viewModel.completeGroupCreateTextColor)
        }

        /**
         * Keeps the view model's description current as the user types, so the description title
         * color can track it.
         */
        override fun onDescriptionTextChanged(text: String) {
            viewModel.description = text
            view?.setDescriptionTitleTextColor(viewModel.descriptionTitleTextColor)
        }

        /**
         * Turning visibility off always shows a dialog. Turning it on shows one only if
         * isAnimatedOnCheckedChanged is already true. For example, a first call with true shows
         * nothing, and a later call with true does show the dialog.
         */
        override fun onFocusChangeIsListVisible(isVisible: Boolean) {
            view?.clearAllEditTextFouce()
            if (isVisible && viewModel.isAnimatedOnCheckedChanged) {
                view?.showTitleAndMessageDialog(viewModel.getIsListVisibleDialogTitle(isVisible),
                                                     viewModel.getIsListVisibleDialogMessage(isVisible))
                when (viewModel.route) {
                    GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_switch_on_group_visible)
                    GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_switch_on_group_visible)
                }
            } else if (!isVisible) {
                view?.showTitleAndMessageDialog(viewModel.getIsListVisibleDialogTitle(isVisible),
                        viewModel.getIsListVisibleDialogMessage(isVisible))
                when (viewModel.route) {
                    GroupCreateInterfaces.Route.UPDATE -> eventTracker.event(R.string.event_group_update_switch_off_group_visible)
                    GroupCreateInterfaces.Route.CREATE -> eventTracker.event(R.string.event_group_create_switch_off_group_visible)
                }
            }
            // Set at the end of every call, so only the very first change to on can skip the
            // dialog.
            viewModel.isAnimatedOnCheckedChanged = true
            viewModel.isListVisible = isVisible
        }

        /**
         * Stores both the id and the title, because the goal-select screen is opened again with
         * this pair.
         */
        override fun onGoalSelectedFinishEvent(event: GoalSelectedFinishEvent) {
            viewModel.goalId = event.goalId
            viewModel.goalName = event.goalTitle
            view?.setGoalText(viewModel.goalName)
        }

        /**
         * Keeps the view model's name current as the user types, so the name hint color can track
         * it.
         */
        override fun onNameTextChanged(text: String) {
            viewModel.name = text
            view?.setNameTextColorHint(viewModel.nameTextColorHint)
        }

        /**
         * Pushes the whole view-model state into the view and shows the keyboard. It calls the
         * private adapters directly, so their data and click handlers are not reassigned here.
         */
        fun refreshView() {
            memberCountAdapter.notifyDataSetChanged()
            studyDayTypeAdapter.notifyDataSetChanged()
            studyHourAdapter.notifyDataSetChanged()
            view?.showKeboard(true)
            view?.setCompleteGroupCreateText(viewModel.completeGroupCreateText)
            view?.setCompleteGroupCreateTextColor(viewModel.completeGroupCreateTextColor)
            view?.setSupportActionBarTitle(viewModel.supportActionBarTitle)
            view?.setIsListVisibleIsChecked(viewModel.isListVisible)
            view?.setNameText(viewModel.name)
            view?.setGoalText(viewModel.goalName)
            view?.setTargetMembersCountText(viewModel.targetMembersCountText)
            view?.setTargetStudyHourAndDayText(viewModel.targetStudyHourAndDayText)
            view?.setDescriptionText(viewModel.description)
        }
    }

}
