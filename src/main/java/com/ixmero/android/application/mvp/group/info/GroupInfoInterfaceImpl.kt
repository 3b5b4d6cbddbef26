/*
 * Shows a group's details for a group info screen and lets the signed-in user join that group. The
 * Interactor makes each API call on the io scheduler, reads the signed user from a Realm instance
 * inside `map`, and hands the result or error back on the main thread through callbacks, logging
 * every failure to `fabric`. The Presenter chooses which load to run from its entry arguments in
 * `onAfterViews`, stores the result in the view model, and then pushes it to the adapter and the
 * view in `refreshView`. Joining starts in `onClickMenuItem`, which may first check the free-join
 * policy, and then continues through `joinGroup`.
 */
package com.ixmero.android.application.mvp.group.info

import android.annotation.SuppressLint
import android.content.Context
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.event.GoGroupStateFragmentEvent
import com.ixmero.android.application.event.RefreshGroupFragmentEvent
import com.ixmero.android.application.event.RefreshMyPageFragmentEvent
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.info.GroupInfoInterface.ResponseLoadData
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.GroupError
import com.ixmero.android.application.server.error.MembershipError
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io
import java.lang.ref.WeakReference

class GroupInfoInterfaceImpl {

    class Interactor(override var context: Context?) : GroupInfoInterface.Interactor {

        /**
         * Created only on first use, which is a failure path, from `context`, which may be null.
         */
        private val fabric: Fabric by lazy { Fabric_.getInstance_(context) }

        /**
         * The caller already has the group, so only the policy is fetched. A null `isEnabled`
         * becomes false here, while the other two overloads default it to true.
         */
        override fun loadData(groupDTO: GroupDTO, success: (ResponseLoadData) -> Unit, fail: (Throwable) -> Unit) {
            APIManager.v2Client.getIxmeroPolicy()
                    .subscribeOn(io())
                    .map { policy ->
                        IxmeroRealm.get().ixmero().use {
                            // The `use` block closes the Realm once the user is read. This runs on
                            // the io thread because `map` runs where the upstream emits.
                            val user = AccountHelper.from(context).getSignedUser(it)
                            ResponseLoadData(groupDTO,
                                    user.position,
                                    user.isOnceFreeJoin,
                                    policy.isEnabled ?: false)
                        }
                    }
                    .observeOn(mainThread())
                    .subscribe({ data ->
                        success(data)
                    }, { e ->
                        e.printStackTrace()
                        // Errors are printed and logged, then passed to `fail` on the main thread.
                        fabric.logException(e)
                        fail(e)
                    })
        }

        /**
         * Two requests run in sequence: the group lookup by join code, then the policy. The result
         * is built without the free-join flag, and `flatMap` fills it in afterwards.
         */
        override fun loadData(joinCode: String, success: (ResponseLoadData) -> Unit, fail: (Throwable) -> Unit) {
            APIManager.v2Client.getGroupByJoinCode(joinCode)
                    .subscribeOn(io())
                    .map { response ->
                        IxmeroRealm.get().ixmero().use {
                            val user = AccountHelper.from(context).getSignedUser(it)
                            ResponseLoadData(response,
                                    user.position,
                                    user.isOnceFreeJoin)
                        }
                    }
                    .flatMap { response ->
                        APIManager.v2Client.getIxmeroPolicy().map {
                            // A null policy flag counts as enabled in this path.
                            response.isFreeJoinEnabled = it.isEnabled ?: true
                            response
                        }
                    }
                    .observeOn(mainThread())
                    .subscribe({ data ->
                        success(data)
                    }, { e ->
                        e.printStackTrace()
                        fabric.logException(e)
                        fail(e)
                    })
        }

        /**
         * Resolves the group by numeric id. Otherwise it follows the same two-step sequence as the
         * join-code overload.
         */
        override fun loadData(requestId: Long, success: (ResponseLoadData) -> Unit, fail: (Throwable) -> Unit) {
            APIManager.v2Client.getGroups(requestId)
                    .subscribeOn(io())
                    .map { response ->
                        IxmeroRealm.get().ixmero().use {
                            val user = AccountHelper.from(context).getSignedUser(it)
                            // A response with no group is turned into an error. The Presenter then
                            // shows it as an unexpected-error toast and closes the screen.
                            ResponseLoadData(response.group ?: throw NullPointerException(),
                                    user.position,
                                    user.isOnceFreeJoin)
                        }
                    }
                    .flatMap { response ->
                        APIManager.v2Client.getIxmeroPolicy().map {
                            response.isFreeJoinEnabled = it.isEnabled ?: true
                            response
                        }
                    }
                    .observeOn(mainThread())
                    .subscribe({ data ->
                        success(data)
                    }, { e ->
                        e.printStackTrace()
                        fabric.logException(e)
                        fail(e)
                    })
        }

        /**
         * Once the join request succeeds, StudyMate and PreStudyMate users go straight to success.
         * Everyone else first triggers a `sync`.
         */
        override fun joinGroup(groupId: Long, userPosition: UserPosition, succeess: () -> Unit, fail: (Throwable) -> Unit) {
            APIManager.v2Client.joinGroup(groupId)
                    .subscribeOn(io())
                    .observeOn(mainThread())
                    .subscribe({
                        if (userPosition.isStudyMate || userPosition.isPreStudyMate) {
                            succeess()
                        } else {
                            APIManager.v2Client.sync()
                                    .subscribeOn(io())
                                    .observeOn(mainThread())
                                    .subscribe({
                                        // The My Page refresh is posted only on this non-mate
                                        // path.
                                        OttoUtil.getInstance().post(RefreshMyPageFragmentEvent())
                                        succeess()
                                    }, {
                                        // A failed sync still reports success, because the join
                                        // itself has already gone through.
                                        OttoUtil.getInstance().post(RefreshMyPageFragmentEvent())
                                        succeess()
                                    })
                        }
                    }, { e ->
                        e.printStackTrace()
                        fabric.logException(e)
                        fail(e)
                    })
        }

    }

    class Presenter(private val groupInfoView: GroupInfoInterface.View) : GroupInfoInterface.Presenter {

        override val interactor: GroupInfoInterface.Interactor by lazy {
            // The context is taken from the view when the interactor is first used. If no view is
            // available then, the interactor holds a null context.
            GroupInfoInterfaceImpl.Interactor((view)?.contextInView)
        }

        override val viewModel: GroupInfoInterface.ViewModel by lazy {
            GroupInfoInterface.ViewModel()
        }

        override val weakView: WeakReference<out GroupInfoInterface.View> by lazy { WeakReference(groupInfoView) }

        private val eventTracker: EventTracker_ by lazy { EventTracker_.getInstance_(applicationContext) }

        private val memberAdapter: MemberProfileListAdapter by lazy { MemberProfileListAdapter() }

        override val memberProfileListAdapter: MemberProfileListAdapter get() = memberAdapter

        /**
         * Must run after `setViewModelData`. The adapter's whole list is replaced and redrawn,
         * then every header text is pushed again.
         */
        private fun refreshView() {
            memberAdapter.setDatas(viewModel.memberProfileItems)
            memberAdapter.notifyDataSetChanged()
            view?.setActionBarTitleText(viewModel.actionBarTitleText)
            view?.setGroupNameText(viewModel.groupName)
            view?.setGroupCreateDateAndMemberCountText(viewModel.groupCreateDateAndMemberCountText)
            view?.setGroupStudyDayAndHourText(viewModel.groupStudyDayAndHourText)
            view?.setGroupMemberCountText(viewModel.groupMemberCountText)
            view?.setGroupDescriptionText(viewModel.groupDescription)
        }

        /**
         * `GroupError.NotFoundGroupError` is matched by equality, not by type. Every failure,
         * whatever toast it shows, ends by finishing the activity.
         */
        private fun failLoadData(throwable: Throwable) {
            when {
                throwable is RetrofitException.NetworkException -> view?.showToast(R.string.message_connect_network)
                throwable == GroupError.NotFoundGroupError -> view?.showToast(R.string.message_not_found_group_in_join_code)
                else -> view?.showToast(R.string.message_unexpected_error_has_occurred)
            }
            view?.finishActivity()
        }

        override fun onCreate() {
            super.onCreate()
        }

        /**
         * The three sources are checked independently and none of them excludes the others. If
         * more than one is supplied, several loads run, and the view shows whichever finishes
         * last. The loading dialog is shown before each request and hidden in both callbacks.
         */
        override fun onAfterViews(fromInvitationCodeDTO: GroupDTO?, fromInvitationLink: String?, ids: Long, fromPush: Boolean) {
            eventTracker.event(R.string.screen_group_info)
            fromInvitationCodeDTO?.let {
                eventTracker.event(R.string.screen_group_info_from_invitation_code)
                view?.showLoadingDialog(true)
                // This path reuses the DTO already fetched through the invitation code.
                interactor.loadData(fromInvitationCodeDTO, { data ->
                    viewModel.setViewModelData(data)
                    refreshView()
                    view?.showLoadingDialog(false)
                }, { e ->
                    view?.showLoadingDialog(false)
                    failLoadData(e)
                })
            }
            fromInvitationLink?.let {
                eventTracker.event(R.string.screen_group_info_from_invitation_link)
                view?.showLoadingDialog(true)
                interactor.loadData(fromInvitationLink, { data ->
                    viewModel.setViewModelData(data)
                    refreshView()
                    view?.showLoadingDialog(false)
                }, { e ->
                    view?.showLoadingDialog(false)
                    failLoadData(e)
                })
            }
            // -1 means no id was passed. For example, `ids = 42` with `fromPush = true` tracks the
            // push event and then calls `loadData(42)`.
            if (ids != -1L) {
                if (fromPush) {
                    eventTracker.event(R.string.screen_group_info_from_push)
                } else {
                    eventTracker.event(R.string.screen_group_info_from_recommend)
                }
                view?.showLoadingDialog(true)
                interactor.loadData(ids, { data ->
                    viewModel.setViewModelData(data)
                    refreshView()
                    view?.showLoadingDialog(false)
                }, { e ->
                    view?.showLoadingDialog(false)
                    failLoadData(e)
                })
            }
        }

        /**
         * The `Disposable` from `subscribe` is ignored, which the lint suppression covers.
         */
        @SuppressLint("CheckResult")
        override fun onClickMenuItem() {
            // Only `StudyMate` skips the policy check, so a PreStudyMate goes through it here even
            // though the interactor treats PreStudyMate like a mate.
            if (viewModel.userPosition !is UserPosition.StudyMate) {
                APIManager.v2Client.getFreeJoinPolicy()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe({ freePolicyResponse ->
                            if (freePolicyResponse.shouldShowDescription == true) {
                                // When `shouldShowDescription` is true, a dialog shows the
                                // description, using an empty string if it is null, and confirming
                                // it calls `joinGroup`. A false or null flag opens the purchase
                                // dialog instead. If the policy request fails, nothing is shown.
                                view?.showTitleAndMessageDialogFragment(viewModel.freeTrialDialogTitleText,
                                        freePolicyResponse.description ?: "") {
                                    joinGroup()
                                }
                            } else {
                                view?.goPurchaseDialogActivity(viewModel.userPosition, PurchaseDialogContext.GROUP_JOIN_BUTTON_CLICK_AT_GROUP_INFO)
                            }
                        }, {

                        })
            } else {
                joinGroup()
            }
        }

        /**
         * The menu label comes from the view model, so it reflects whatever data has been loaded
         * by the time the menu is created.
         */
        override fun onCreateOptionsMenu() {
            view?.setMenuText(viewModel.menuText)
        }

        /**
         * Uses `groupId` and `userPosition` from the view model, so this must run after a
         * successful load. On success it posts refresh and navigation events for the group
         * screens, shows the toast and closes the screen.
         */
        fun joinGroup() {
            view?.showLoadingDialog(true)
            interactor.joinGroup(viewModel.groupId,
                    viewModel.userPosition, {
                OttoUtil.getInstance().post(RefreshGroupFragmentEvent())
                OttoUtil.getInstance().post(GoGroupStateFragmentEvent())
                view?.showToast(message = viewModel.successGroupJoinToastText)
                view?.showLoadingDialog(false)
                view?.finishActivity()
            }, { e ->
                view?.showLoadingDialog(false)
                // MembershipError values are matched by equality. The listed ones show their own
                // message. Exceeding the member limit shows a fixed string, and a premium-only
                // group sends the user to the purchase dialog.
                when {
                    e is RetrofitException.NetworkException -> view?.showToast(R.string.message_connect_network)
                    (e == MembershipError.NotFoundGroupError
                            || e == MembershipError.NotExistGroupError
                            || e == MembershipError.NoReEntryExpeledGroup
                            || e == MembershipError.NoReEntryLeavedGroup
                            || e == MembershipError.AlreadyFreeTrialedUser
                            || e == MembershipError.OnlySubscribePremiumUserToJoinNormalGroup) -> view?.showToast(message = (e as? MembershipError)?.message)
                    e == MembershipError.ExceedMaxGroupMemberError -> view?.showToast(R.string.message_exceed_max_menber_error)
                    e == MembershipError.NotJoinPremiumGroup -> view?.goPurchaseDialogActivity(viewModel.userPosition, PurchaseDialogContext.GROUP_JOIN_BUTTON_CLICK_AT_GROUP_INFO)
                    else -> {
                        // The check is non-null only when the error has a message and the view is
                        // present. A null message falls through to the generic string.
                        if (e.message?.let { view?.showToast(message = it) } != null) {
                        } else {
                            view?.showToast(R.string.message_unexpected_error_has_occurred)
                        }
                    }
                }
            })
        }

        /**
         * Defers entirely to the interface's default behaviour.
         */
        override fun onBackPressed() {
            super.onBackPressed()
        }

        /**
         * This no-argument overload adds nothing; the screen's setup runs in the overload that
         * takes the entry arguments.
         */
        override fun onAfterViews() {
            super.onAfterViews()
        }

    }

}
