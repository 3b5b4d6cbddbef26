/*
 * A LinearLayout shown to a user with no group, offering three actions: an external page (visible
 * in the Korean locale only), a join-code dialog, and group creation. What a join-code tap does
 * depends on userPosition and isOnceFreeJoin, public vars the caller sets before the user taps. A
 * submitted code goes to getGroupByJoinCode, which fetches the group on an IO thread and opens
 * GroupInfoActivity on the main thread. Errors close the loading dialog and become toasts. The
 * premium banner is driven through three pass-through methods.
 */
package com.ixmero.android.application.mvp.group.invite

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.draradex.proto.R
import com.google.gson.Gson
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.inflate
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.ProductType
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.event.RefreshGroupFragmentEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog
import com.ixmero.android.application.mvp.group.create.GroupCreateActivity
import com.ixmero.android.application.mvp.group.info.GroupInfoActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.GroupError
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.server.json.premium.PremiumBannerJson
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric_
import com.ixmero.android.application.util.Toaster_
import com.ixmero.android.application.widget.PremiumBannerView
import com.ixmero.android.application.widget.dialog.InputDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.group_not_joined_view.view.*

import org.jetbrains.anko.onClick

class GroupNotJoinedView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context!!, attrs, defStyleAttr) {
    private val toaster by lazy { Toaster_.getInstance_(context) }
    private val loadingDialog by lazy { LoadingDialog.getInstance(context) }
    private val fabric by lazy { Fabric_.getInstance_(context) }
    /**
     * When true, pro and normal users get the purchase dialog instead of the join-code input.
     */
    var isOnceFreeJoin: Boolean = false
    private val eventTracker by lazy { EventTracker_.getInstance_(context) }
    /**
     * Defaults to Normal, so taps made before a caller assigns this go through the pro/normal
     * branch.
     */
    var userPosition : UserPosition = UserPosition.Normal()

    init {
        // Must run before the synthetic view references below, which resolve against the inflated
        // layout.
        inflate(R.layout.group_not_joined_view)

        button_findGroupMember.onClick {
            eventTracker.event(R.string.event_group_registration_click_find_group_or_member_button)
            this.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context?.resources?.getString(R.string.url_naver_cafe_group_join))))
        }

        textView_joinCode.onClick {
            eventTracker.event(R.string.event_group_registration_click_join_code_button)
            // Pro and normal users may join directly; study mates only with a premium product
            when {
                userPosition.isPro || userPosition.isNormal -> {
                    if (isOnceFreeJoin) PurchaseDialogActivity.showPurchaseDialog(context, userPosition, PurchaseDialogContext.GROUP_JOIN_BUTTON_DID_CLICK)
                    else {
                        val editTextDialog = InputDialogFragment()
                        with(editTextDialog) {
                            title = context?.getString(R.string.message_input_join_code_title) ?: ""
                            hintText = context?.getString(R.string.message_input_join_code_title) ?: ""
                            // Input is capped at six characters and set to a numeric keyboard.
                            inputFilters = arrayOf(InputFilter.LengthFilter(6))
                            inputType = InputType.TYPE_CLASS_NUMBER
                            privateImeOptions = "defaultInputmode=english;symbol=false"
                            // Dismiss is passed as the success callback, so the dialog stays open
                            // after a failed lookup and the user can edit the code.
                            onPositiveButtonClickListener = {
                                getGroupByJoinCode(it) { editTextDialog.dismiss() }

                            }
                        }
                        // The safe cast passes a null manager when the host context is not a
                        // BaseActivity.
                        editTextDialog.show((context as? BaseActivity)?.supportFragmentManager)
                    }
                }
                // The when has no else branch, so a position that is none of pro, normal or study
                // mate gets no response to the tap.
                userPosition.isStudyMate ->{
                    // The cast relies on the isStudyMate check above; non-premium study mates get
                    // null here.
                    val editTextDialog = if((userPosition as UserPosition.StudyMate).productType == ProductType.premium){
                        InputDialogFragment().apply {
                            title = context?.getString(R.string.message_input_join_code_title) ?: ""
                            hintText = context?.getString(R.string.message_input_join_code_title) ?: ""
                            inputFilters = arrayOf(InputFilter.LengthFilter(6))
                            inputType = InputType.TYPE_CLASS_NUMBER
                            privateImeOptions = "defaultInputmode=english;symbol=false"
                            onPositiveButtonClickListener = {
                                eventTracker.event(R.string.event_join_code_alart_click_ok_button)
                                getGroupByJoinCode(it) { dismiss() }
                            }
                            onNegativeButtonClickListener = {
                                eventTracker.event(R.string.event_join_code_alart_click_cancel_button)
                            }
                        }
                    }else{
                        null
                    }
                    // Because of the null above, the screen event is logged only when a dialog is
                    // actually shown.
                    editTextDialog?.run {
                        eventTracker.event(R.string.screen_join_code_alart)
                        show((context as? BaseActivity)?.supportFragmentManager)
                    }
                }
            }

        }
        button_createGroup.onClick {
            eventTracker.event(R.string.event_group_registration_click_create_group_button)
            GroupCreateActivity.showGroupCreateActivityByCreate(getContext())
        }
        // INVISIBLE rather than GONE keeps the frame's space in the layout outside the Korean
        // locale.
        frameLayout_findGroupMember.visibility = (if (isKorean()) View.VISIBLE else View.INVISIBLE)
    }

    fun bindPremiumviewData(premiumBannerJson: PremiumBannerJson) {
        // The banner is always bound with BRIEFING_BUTTON_DID_CLICK; setPurchaseDialogContext
        // writes the banner's property directly instead.
        premiumBannerView.bindView(premiumBannerJson, PurchaseDialogContext.BRIEFING_BUTTON_DID_CLICK)
    }
    fun setPurchaseDialogContext(purchaseDialogContext: PurchaseDialogContext){
        premiumBannerView.purchaseDialogContext = purchaseDialogContext
    }

    fun showPremiumBannerView(isVisible: Boolean){
        premiumBannerView.showPremiumBannerView(isVisible)
        if(isVisible){
            // The screen event fires on every call with true, so repeated calls log it repeatedly.
            eventTracker.event(R.string.screen_group_registration)
        }
    }
    /**
     * Shows the loading dialog, posts a DTO carrying only the name, persists the returned group,
     * then opens GroupInviteActivity and posts a refresh event.
     */
    private fun createGroup(name: String, success: () -> Unit) {
        loadingDialog.show()
        val group = APIManager.v2Client
        // The response is saved to Realm inside the IO-thread map, in its own transaction with the
        // Realm closed by use, before switching to the main thread.
        group.postGroup(GroupDTO().apply {
            this.name = name
        })
                .subscribeOn(Schedulers.io())
                .map { it.run { IxmeroRealm.get().ixmero().use { realm -> realm.executeTransaction { save(realm) } } };it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success()
                    loadingDialog.dismiss()
                    // The invite screen reads the join code, name and server id from these extras,
                    // so the keys must match there.
                    context.startActivity(Intent(context, GroupInviteActivity::class.java).apply {
                        putExtra("joinCode", it.joinCode)
                        putExtra("groupName", it.name)
                        putExtra("groupId", it.serverId)
                    })
                    // Posted after navigation so a listening group fragment reloads and picks up
                    // the new group.
                    OttoUtil.getInstance().post(RefreshGroupFragmentEvent())
                }, {
                    loadingDialog.dismiss()
                    it.printStackTrace()
                    fabric.logException(it)
                    // A GroupError shows its own message; other failures fall back to fixed string
                    // resources.
                    when (it) {
                        is RetrofitException.NetworkException -> toaster.show(R.string.message_connect_network)
                        is GroupError -> toaster.show(it.message)
                        else -> toaster.show(R.string.message_unexpected_error_has_occurred)
                    }
                })
    }

    /**
     * The success callback runs before navigation, letting the caller close its input dialog only
     * when the lookup succeeded.
     */
    private fun getGroupByJoinCode(joinCode: String, success: (() -> Unit)) {
        loadingDialog.show()
        val group = APIManager.v2Client
        group.getGroupByJoinCode(joinCode)
                .subscribeOn(Schedulers.io())
                .map {
                    // Comparing with false means a null flag counts as complete. Throwing here
                    // routes an incomplete group into the error handler below.
                    if (it.isInfoCompleted == false) throw GroupError.NotCompletedGroupInfoError
                    // The DTO is serialized to a JSON string so it can travel as a plain Intent
                    // extra.
                    Gson().toJson(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success()
                    loadingDialog.dismiss()
                    context.startActivity(Intent(context, GroupInfoActivity::class.java).apply {
                        // The receiving activity must read this key back.
                        putExtra("groupDTOString", it)
                    })
                }, {
                    // The loading dialog is dismissed first so it does not linger over the toast.
                    loadingDialog.dismiss()
                    it.printStackTrace()
                    fabric.logException(it)
                    when (it) {
                        is RetrofitException.NetworkException -> toaster.show(R.string.message_connect_network)
                        // These branches match by equality against the GroupError objects, while
                        // the network case uses an is type check.
                        GroupError.NotFoundGroupError -> toaster.show(R.string.message_not_found_group_in_join_code)
                        GroupError.NotCompletedGroupInfoError -> toaster.show(R.string.message_not_completed_group_info)
                        else -> toaster.show(R.string.message_unexpected_error_has_occurred)
                    }
                })
    }
}
