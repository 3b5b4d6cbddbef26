/*
 * Shows a group before the user joins it and acts as the view half of GroupInfoInterface. The
 * presenter is created first and owns the member profile adapter and the menu text. Once the views
 * exist, it receives the group sources through onAfterViews. It then calls back the setters here
 * for title, name, dates, member count, study time and description, and asks for dialogs or the
 * purchase screen.
 */
package com.ixmero.android.application.mvp.group.info

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.proto.R
import com.google.gson.Gson
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment
import kotlinx.android.synthetic.main.activity_group_info.*

/**
 * Shows one group before joining it. The group comes from a GroupDTO as JSON ("groupDTOString"),
 * a join code ("joinCode") or a server id ("groupId", with "isEnterToShowGroupInfoPush" from a push).
 */
class GroupInfoActivity : BaseActivity(), GroupInfoInterface.View {

    override val presenter: GroupInfoInterface.Presenter by lazy { GroupInfoInterfaceImpl.Presenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's onCreate runs before setContentView, at a point when no layout views
        // exist yet.
        presenter.onCreate()
        setContentView(R.layout.activity_group_info)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Member profiles scroll horizontally.
        recyclerView_memberProfile.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView_memberProfile.adapter = presenter.memberProfileListAdapter
        textView_menu.setOnClickListener { presenter.onClickMenuItem() }
        presenter.onCreateOptionsMenu()

        // The GroupDTO extra is JSON parsed with Gson; without that extra, groupDTO is null.
        val groupDTO = intent.getStringExtra("groupDTOString")?.let { Gson().fromJson(it, GroupDTO::class.java) }
        // All three sources are passed on; missing ones arrive as null, -1 or false.
        presenter.onAfterViews(groupDTO,
                intent.getStringExtra("joinCode"),
                intent.getLongExtra("groupId", -1L),
                intent.getBooleanExtra("isEnterToShowGroupInfoPush", false))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            // Returning true marks the tap as handled, so the base class does not see it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun goPurchaseDialogActivity(currentPosition: UserPosition, purchaseDialogContext: PurchaseDialogContext) {
        PurchaseDialogActivity.showPurchaseDialog(this, currentPosition, purchaseDialogContext)
    }

    override fun setActionBarTitleText(actionBarTitleText: String) {
        supportActionBar?.title = actionBarTitleText
    }

    override fun setMenuText(menuText: String) {
        textView_menu.text = menuText
    }

    override fun setGroupNameText(groupNameText: String) {
        textView_groupName.text = groupNameText
    }

    override fun setGroupCreateDateAndMemberCountText(groupCreateDateAndMemberCountText: String) {
        textView_groupCreateDateAndMemberCount.text = groupCreateDateAndMemberCountText
    }

    override fun setGroupMemberCountText(groupMemberCountText: String) {
        textView_groupMemberCount.text = groupMemberCountText
    }

    override fun setGroupStudyDayAndHourText(groupStudyDayAndHourText: String) {
        textView_groupStudyDayAndHour.text = groupStudyDayAndHourText
    }

    override fun setGroupDescriptionText(groupDescriptionText: String) {
        textView_groupDescription.text = groupDescriptionText
    }

    override fun showTitleAndMessageDialogFragment(title: String?, message: String, positiveButtonText: String, negativeButtonText: String, onPositiveClick: () -> Unit) {
        TitleAndMessageDialogFragment().also {
            // A null title is shown as empty text.
            it.title = title ?: ""
            it.message = message
            it.positiveButtonText = positiveButtonText
            it.negativeButtonText = negativeButtonText
            // The positive button runs the caller's action and then dismisses the dialog; the
            // negative button only dismisses it.
            it.onClickPositiveButton = {
                onPositiveClick()
                it.dismiss()
            }
            it.onClickNegativeButton = { it.dismiss() }
        }.show(supportFragmentManager, "TitleAndMessageDialogFragment")
    }
}
