/*
 * Lets the user invite others to a group by sharing its join code or an invite link through the
 * clipboard, Band, email, Facebook, KakaoTalk or SMS. The group name and join code come from the
 * launching Intent and are read again on each access. All six link-sharing actions follow one
 * path: show loadingDialog, move to the background with doAsync, and ask
 * DeepLinkUtil.createGroupInviteLink for a link built from the join code. They then build the
 * share payload and return to the main thread with uiThread to launch the target and dismiss the
 * dialog. If the link cannot be created, a generic error toast is shown; errors while building or
 * launching the share are logged through fabric and shown as a failure toast.
 */
package com.ixmero.android.application.mvp.group.invite

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.draradex.proto.R
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.kakao.kakaolink.v2.KakaoLinkResponse
import com.kakao.kakaolink.v2.KakaoLinkService
import com.kakao.message.template.LinkObject
import com.kakao.message.template.TextTemplate
import com.kakao.network.ErrorResult
import com.kakao.network.callback.ResponseCallback
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.util.DeepLinkUtil
import kotlinx.android.synthetic.main.activity_group_invite.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onClick
import org.jetbrains.anko.uiThread

/**
 * Screen for the group invite layout; the click handlers set up in setListener start each share
 * flow.
 */
class GroupInviteActivity : BaseActivity() {

    /**
     * Intent extra keys the caller uses to pass the group id, name and join code to this screen.
     */
    companion object {
        const val EXTRA_GROUP_ID = "groupId"
        const val EXTRA_GROUP_NAME = "groupName"
        const val EXTRA_JOIN_CODE = "joinCode"
    }

    /**
     * Reads the Intent on every access and gives -1 when the extra is missing.
     */
    private val groupId: Long get() = intent.getLongExtra(EXTRA_GROUP_ID, -1)
    /**
     * Gives an empty string when the extra is missing, so message formatting never receives null.
     */
    private val groupName: String get() = intent.getStringExtra(EXTRA_GROUP_NAME) ?: ""
    private val joinCode: String get() = intent.getStringExtra(EXTRA_JOIN_CODE) ?: ""

    // 그룹 가입 링크 복사
    private fun copyGroupJoinLink(){
        // The dialog is shown before the background work starts, and both the success and fail
        // branches dismiss it on the main thread.
        loadingDialog.show()
        doAsync {
            // The success callback receives the generated link; the fail callback receives no
            // details and shows only the generic error.
            DeepLinkUtil.createGroupInviteLink(joinCode, success = { link ->
                uiThread {
                    // 그룹 초대 메시지 복사
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    // The clip label is the confirmation text, and the clip body is the invite
                    // message, a newline, then the link.
                    val clip = ClipData.newPlainText(getString(R.string.message_copy_group_join_link),
                            getString(R.string.message_send_group_join, groupName) + "\n" + link)
                    clipboard.setPrimaryClip(clip)

                    loadingDialog.dismiss()

                    toaster.show(getString(R.string.message_copy_group_join_link))
                }
            }, fail = {
                uiThread {
                    loadingDialog.dismiss()

                    toaster.show(getString(R.string.message_unexpected_error_has_occurred))
                }
            })
        }
    }

    // 밴드로 발송
    private fun createJoinCodeByBand(){
        loadingDialog.show()

        doAsync {
            DeepLinkUtil.createGroupInviteLink(joinCode, success = { link ->
                try{
                    packageManager.getLaunchIntentForPackage("com.nhn.android.band")
                    // Builds a Band post URI whose text parameter is the invite message, a newline
                    // and the link, joined onto "text=".
                    val uri = Uri.parse("bandapp://create/post?text="+getString(R.string.message_send_group_join, groupName) + "\n" + Uri.parse(link))

                    // 밴드 앱이 설치되어 있지 않으면 마켓으로 이동
                    uiThread {
                        try {
                            // If no app handles the bandapp scheme, the catch opens the Band store
                            // page instead.
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.band")))
                        }

                        loadingDialog.dismiss()
                    }
                }catch (e: Throwable){
                    uiThread {
                        loadingDialog.dismiss()

                        fabric.logException(e)
                        e.printStackTrace()
                        // 설치되어있지 않으면.
                        if(e is ActivityNotFoundException){
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.band")))
                        } else{
                            toaster.show(R.string.message_fail_to_share_with_band)
                        }
                    }
                }
            }, fail = {
                uiThread {
                    loadingDialog.dismiss()

                    toaster.show(getString(R.string.message_unexpected_error_has_occurred))
                }
            })
        }

    }

    // 이메일 발송
    private fun createJoinCodeByEmail(){
        loadingDialog.show()
        doAsync {
            DeepLinkUtil.createGroupInviteLink(joinCode, success = {link ->
                try{
                    // Opens the Realm instance only long enough to read the signed-in user, and
                    // use closes it when the block ends.
                    IxmeroRealm.get().ixmero().use {
                        val signedUser = AccountHelper.from(this@GroupInviteActivity).getSignedUser(it)

                        val intent = Intent(Intent.ACTION_SEND)
                        // The message/rfc822 type limits the chooser to apps that handle email.
                        intent.type = "message/rfc822"
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.message_send_group_join_email_title, groupName))
                        // The body is the invite message, the link, the waiting-to-join text, a
                        // blank line, then a literal backslash followed by the sender's name. The
                        // name is read into the string before the Realm closes.
                        intent.putExtra(Intent.EXTRA_TEXT,
                                getString(R.string.message_send_group_join, groupName) + "\n"+
                                Uri.parse(link) + "\n"+
                                getString(R.string.message_wating_join_group) +
                                        "\n\n\\" + signedUser.name)
                        uiThread {
                            startActivity(intent)

                            loadingDialog.dismiss()
                        }
                    }
                }catch (e: Throwable){
                    uiThread {
                        loadingDialog.dismiss()

                        fabric.logException(e)
                        e.printStackTrace()

                        toaster.show(R.string.message_fail_to_share_with_email)
                    }
                }

            }, fail = {
                uiThread {
                    loadingDialog.dismiss()

                    toaster.show(getString(R.string.message_unexpected_error_has_occurred))
                }
            })
        }
    }

    private fun createJoinCodeByFacebook(){
        loadingDialog.show()
        doAsync {
            DeepLinkUtil.createGroupInviteLink(joinCode, success = {
                try{
                    // Facebook share content whose description is the invite message and whose URL
                    // is the generated link.
                    val content = ShareLinkContent.Builder()
                            .setContentDescription(getString(R.string.message_send_group_join, groupName))
                            .setContentUrl(Uri.parse(it))
                            .build()
                    // ShareDialog.show needs the activity on the main thread, so it is posted
                    // there together with the dialog dismissal.
                    uiThread {
                        ShareDialog.show(this@GroupInviteActivity, content)
                        loadingDialog.dismiss()
                    }
                }catch (e: Throwable){
                    uiThread {
                        loadingDialog.dismiss()

                        fabric.logException(e)
                        e.printStackTrace()

                        toaster.show(R.string.message_fail_to_share_with_email)
                    }
                }

            }, fail = {
                uiThread {
                    loadingDialog.dismiss()

                    toaster.show(getString(R.string.message_unexpected_error_has_occurred))
                }
            })
        }
    }

    // 카카오톡으로 발송
    private fun createJoinCodeByKakao(){
        loadingDialog.show()
        doAsync {
            DeepLinkUtil.createGroupInviteLink(joinCode, success = {
                try{
                    // The Kakao text template carries the invite message plus the link, links to
                    // the same URL as a web link, and uses the group name as the button title.
                    val params = TextTemplate.newBuilder(getString(R.string.message_send_group_join, groupName) + "\n" + it,
                            LinkObject.newBuilder()
                                    .setWebUrl(it)
                                    .build())
                            .setButtonTitle(groupName)
                            .build()

                    // On this path only this callback dismisses the loading dialog, on success or
                    // failure; a failure is logged under the "Kakao" tag and shows no toast.
                    val callback = object : ResponseCallback<KakaoLinkResponse>(){
                        override fun onFailure(errorResult: ErrorResult) {
                            Log.e("Kakao", errorResult.errorMessage, errorResult.exception)

                            loadingDialog.dismiss()
                        }

                        override fun onSuccess(result: KakaoLinkResponse) {
                            loadingDialog.dismiss()
                        }
                    }
                    // Called straight from the success callback, not through uiThread.
                    KakaoLinkService.getInstance().sendDefault(this@GroupInviteActivity, params, callback)

                }catch (e: Throwable){
                    uiThread {
                        loadingDialog.dismiss()

                        fabric.logException(e)
                        e.printStackTrace()

                        // A BadTokenException is handled by opening KakaoTalk's store page; any
                        // other error shows the Kakao failure toast.
                        if(e is WindowManager.BadTokenException){
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk")))
                        } else{
                            toaster.show(R.string.message_fail_to_share_with_kakao)
                        }
                    }
                }
            }, fail = {
                uiThread {
                    loadingDialog.dismiss()

                    toaster.show(getString(R.string.message_unexpected_error_has_occurred))
                }
            })
        }
    }

    // 문자로 발송.
    private fun createJoinCodeBySms(){
        loadingDialog.show()
        doAsync {
            DeepLinkUtil.createGroupInviteLink(joinCode, success = { link ->
                try{
                    val intent = Intent()
                    // On KitKat and later, the share goes as plain text straight to the default
                    // SMS app's package; earlier versions use an sms: view intent with the mms-sms
                    // type.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        // Android 4.4+ (KITKAT)
                        // Send with the default sms app
                        intent.action = Intent.ACTION_SEND
                        intent.type = "text/plain"
                        intent.setPackage(Telephony.Sms.getDefaultSmsPackage(this@GroupInviteActivity))
                    }else{
                        // Pre-kitkat
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse("sms:")
                        intent.type = "vnd.android-dir/mms-sms"
                    }
                    // The message text is attached in both branches, so both SMS paths carry the
                    // same invite message and link.
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_send_group_join, groupName) + "\n" + Uri.parse(link))

                    uiThread {
                        startActivity(intent)

                        loadingDialog.dismiss()
                    }
                }catch (e: Throwable){
                    uiThread {
                        loadingDialog.dismiss()

                        fabric.logException(e)
                        e.printStackTrace()

                        toaster.show(R.string.message_fail_to_share_with_sms)
                    }
                }
            }, fail = {
                uiThread {
                    loadingDialog.dismiss()

                    toaster.show(getString(R.string.message_unexpected_error_has_occurred))
                }
            })
        }



    }

    private fun refreshView() {
        // The button shows the code followed by the copy label; for example, join code "AB12"
        // gives "AB12 " plus that label.
        button_copyJoinCode.text = joinCode + " " + getString(R.string.label_copy_invite_link)

        // The member-finding, Kakao and Band options appear only for Korean users; INVISIBLE keeps
        // their space in the layout, so the other options do not move.
        frameLayout_findGroupMember.visibility = if (isKorean()) View.VISIBLE else View.INVISIBLE
        linearLayout_kakaoInvite.visibility = if (isKorean()) View.VISIBLE else View.INVISIBLE
        linearLayout_bandInvite.visibility = if (isKorean()) View.VISIBLE else View.INVISIBLE
    }

    private fun setActionBar() {
        // The navigation icon is set on the toolbar before it becomes the support action bar.
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.title = getString(R.string.label_group_invite)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * setContentView must run before setActionBar and refreshView, because both access views from
     * the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_invite)
        setTransParentStatusbar()

        setActionBar()

        refreshView()
    }

    /**
     * Calls the base implementation first and then binds every invite option on this screen.
     */
    override fun setListener() {
        super.setListener()

        // Opens the group-join URL stored in string resources in any app that can view it.
        button_findGroupMember.onClick {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.url_naver_cafe_group_join))))
        }

        // Copies only the raw join code, with no network call and no loading dialog, unlike the
        // link options below.
        button_copyJoinCode.onClick {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val clip = ClipData.newPlainText(getString(R.string.message_copy_join_code), joinCode)
            clipboard.setPrimaryClip(clip)

            toaster.show(getString(R.string.message_copy_join_code))
        }

        // Each remaining option passes control to its share method, which creates a fresh invite
        // link on every tap.
        linearLayout_copyGroupJoinLink.onClick {
            copyGroupJoinLink()
        }

        linearLayout_smsInvite.onClick {
            createJoinCodeBySms()
        }
        linearLayout_kakaoInvite.onClick {
            createJoinCodeByKakao()
        }

        linearLayout_bandInvite.onClick{
            createJoinCodeByBand()
        }
        linearLayout_facebookInvite.onClick { createJoinCodeByFacebook() }
        linearLayout_emailInvite.onClick {
            createJoinCodeByEmail()
        }

    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Handles the up button under both the framework's home id and android.R.id.home by going
        // back, and still returns the base class result.
        if (item?.itemId == com.ixnovik.framework.R.id.home || item?.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
