/*
 * Shows a single group notice in full and lets the user like it, comment on it, pin it, edit it or
 * delete it. The activity is the passive side of a presenter pairing: widget events and lifecycle
 * calls go to NoticeDetailPresenter, which calls back the View methods here to fill text, images,
 * likes and comments, to toggle visibility and to open other screens. onCreate runs
 * presenter.onCreate and inflates the layout; afterViews then wires the widgets and gives the
 * presenter either a NoticeDTO parsed from a JSON extra or one or two ids, and onNewIntent repeats
 * the id path for a running instance. The notice editor (request 1) and the comment editor
 * (request 2) send their results back through onActivityResult to the presenter, and the pin menu
 * item can be changed only once the options menu exists.
 */
package com.ixmero.android.application.mvp.group.notice.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.google.gson.Gson
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.ixmero.android.application.getColorAvailableHtmlText
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.extra.CommentTextUtil
import com.ixmero.android.application.mvp.group.feed.view.CommentEditActivity
import com.ixmero.android.application.mvp.group.feed.view.ManagerWallActivity
import com.ixmero.android.application.mvp.group.feed.view.WallOfUserActivity
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView
import com.ixmero.android.application.mvp.post.write.GroupPostData
import com.ixmero.android.application.mvp.post.write.PostWriteRoute
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.json.notice.NoticeDTO
import com.ixmero.android.application.setCircleImage
import com.ixmero.android.application.show
import com.ixmero.android.application.util.ReboundSpringListener
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerActivity
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerItemFragment
import java.io.File
import kotlinx.android.synthetic.main.activity_notice_detail.*

class NoticeDetailActivity : BaseActivity(), NoticeDetailPresenter.View {

    // Set in onCreateOptionsMenu and null before it, so the presenter's pin calls
    // (isEnabledMenuItemPin, setImageResMenuItemPin, showMenuItemPin) do nothing until the menu
    // has been inflated.
    private var menuItem_pin: MenuItem? = null
    // Lazy, so the presenter is built on its first use, which is presenter.onCreate in onCreate.
    override val presenter: NoticeDetailPresenter by lazy { NoticeDetailPresenterImpl(this) }

    // Drives the scale of the like icon; because both properties are lazy, it can refer to
    // springSystem even though that is declared below it.
    private val scaleSpring: Spring by lazy { springSystem.createSpring() }
    private val springSystem: SpringSystem by lazy { SpringSystem.create() }
    // Applies spring updates to imageView_like; it is added to scaleSpring in onResume and removed
    // in onDestroy, and it is first built after setContentView, so the view reference exists.
    private val springListener: ReboundSpringListener by lazy { ReboundSpringListener(imageView_like) }

    // Re-parses the NOTICE_DTO_STRING extra with a new Gson on every read and returns null when
    // the extra is absent, which sends afterViews to the id-based path.
    private val createNoticeDTO: NoticeDTO?
        get() {
            val json = intent.getStringExtra(NoticeDetailActivity.NOTICE_DTO_STRING)
            return if (json != null) Gson().fromJson(json, NoticeDTO::class.java) else null
        }

    override fun afterViews() {
        super.afterViews()

        // The order matters: status bar and toolbar first, then the likes list, then the reply
        // button starts disabled until the text watcher in setListener sees non-blank input.
        setDeleteStatusBarColor()
        setActionBar()
        recyclerViewInit()
        button_comment_reply.isEnabled = false

        // Read once into a local so the JSON is parsed only once per launch.
        val noticeDTO = createNoticeDTO

        if (noticeDTO != null) {
            presenter.onAfterViews(noticeDTO)
        } else {
            val intent = intent
            // A push-opened intent passes both the notice id and COMMENT_ID to the presenter; any
            // other intent passes only the notice id.
            if (intent.action == NoticeDetailActivity.PUSH_ACTION) {
                presenter.onAfterViews(getLongExtra(NoticeDetailActivity.NOTICE_ID),
                        getLongExtra(NoticeDetailActivity.COMMENT_ID))
            } else {
                presenter.onAfterViews(getLongExtra(NoticeDetailActivity.NOTICE_ID))
            }
        }

        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }

        // Returning true for every event keeps the whole gesture on this view, so the UP or CANCEL
        // arrives here and the spring always returns to 0.
        imageView_like.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {

                when (event.action) {

                    // Pressing drives the spring to 1 and releasing or cancelling drives it back
                    // to 0, so the like icon grows and shrinks; the like itself is sent only on
                    // a release over the icon, and a cancelled gesture does not toggle the like.
                    MotionEvent.ACTION_DOWN -> {
                        scaleSpring.setEndValue(1.0)
                        eventTracker.event(R.string.event_notice_detail_click_vote)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        scaleSpring.setEndValue(0.0)

                        // The bounds are half-open, so on an icon 48 px wide a release at x = 47
                        // sends the like and a release at x = 48 does not.
                        if (event.action == MotionEvent.ACTION_UP && event.x >= 0 && event.x < view.width && event.y >= 0 && event.y < view.height) presenter.onClickLikes()
                    }
                }
                return true
            }
        })
        // Comment deletes and updates go to the presenter with the comment id and list position;
        // onNotifyChanged passes its value straight to NestedScrollView.scrollTo as a vertical
        // offset.
        commentsView.listener = object : CommentsView.CommentActoinListener {
            override fun onDelete(commentId: Long, position: Int) {
                presenter.onDeleteComment(commentId, position)
            }

            override fun onNotifyChanged(commentPosition: Int) {
                nestedScrollView.scrollTo(0, commentPosition)
            }

            override fun onUpdate(commentId: Long, position: Int) {
                presenter.onUpdateComment(commentId, position)
            }
        }
    }

    // Passes the notice image names and the tapped index to the image viewer under the string keys
    // it is launched with.
    override fun goImageViewerActivity(selectImagePosition: Int, noticeImages: ArrayList<String>) {
        val intent = Intent(applicationContext, ImageViewerActivity::class.java)
        intent.putStringArrayListExtra("imageNameArray", noticeImages)
        intent.putExtra("imagePosition", selectImagePosition)
        startActivity(intent)
    }

    // Reads the signed-in user from a Realm instance and builds the web view headers (platform,
    // email and the auth token, or an empty string when the token is null) before closing the
    // realm, so the realm is closed on both the early return and the launch path.
    override fun goManagerChatActivity() {
        val realm = IxmeroRealm.get().ixmero()
        val signedUser = AccountHelper.from(contextInView).getSignedUser(realm)
        val managersCanVisitEncryptBoard = signedUser.presentPaymentedStudymateApproval?.canUseCounselingBoard ?: false
        val encryptBoardURL = signedUser.presentPaymentedStudymateApproval?.counselingBoardUrl
        val headerMap = hashMapOf(
            Pair("Platform", "android"),
            Pair("X-User-Email", signedUser.email),
            Pair("X-User-Token", signedUser.authToken ?: ""))
        realm.close()

        // A missing approval counts as false, so a user without a counseling-board approval is not
        // sent anywhere.
        if (!managersCanVisitEncryptBoard) return

        val intent = Intent(contextInView, WebViewActivity::class.java)
        intent.putExtra("WebViewActivity.KEY_URL", encryptBoardURL)
        intent.putExtra("WebViewActivity.AUTH_MAP", headerMap)
        intent.putExtra("WebViewFragment.IS_BOTTOM_BAR_HIDDEN", true)
        contextInView.startActivity(intent)
    }

    override fun goManagerWallActivity(userId: Long) {
        startActivity(Intent(this, ManagerWallActivity::class.java).putExtra("managerId", userId))
    }

    // Opens the notice editor for an update; its result comes back as CODE_REQUEST_NOTICE in
    // onActivityResult.
    override fun goPostWriteActivity(data: GroupPostData) {
        startActivityForResult(PostWriteRoute.NOTICE_UPDATE.getIntent(this, data), CODE_REQUEST_NOTICE)
    }

    // Only the enum constant's name travels in the intent.
    override fun goPurchaseDialogActivity(purchaseDialogContext: PurchaseDialogContext) {
        startActivity(Intent(this, PurchaseDialogActivity::class.java)
                .putExtra("dialogContext", purchaseDialogContext.name))
    }

    override fun goWallOfUserActivity(userId: Long) {
        startActivity(Intent(this, WallOfUserActivity::class.java).putExtra("userId", userId))
    }

    // Shows the image block, fills the pager from the presenter's adapter, ties the page indicator
    // to it and anchors the notice text below the images; taps on an image go to
    // presenter.onClickImage.
    override fun initNoticeImage() {
        view_noticeImage.visibility = View.VISIBLE
        // Posted because the pager's width is known only after layout; the height is then set
        // equal to the width, so a pager 1080 px wide becomes 1080 by 1080.
        viewPager_images.post {
            viewPager_images.layoutParams = FrameLayout.LayoutParams(viewPager_images.width,
                    viewPager_images.width)
        }

        viewPager_images.adapter = presenter.getImagesAdapter(supportFragmentManager, object : ImageViewerItemFragment.OnImageViewerListener {
            override fun onClickImage(selectImagePosition: Int) {
                presenter.onClickImage(selectImagePosition)
            }
        })
        circlePageIndicator.setViewPager(viewPager_images)

        val layoutParams = textView_noticeContent.layoutParams

        // The BELOW rule exists only on RelativeLayout params; assigning the params back makes the
        // view lay out again with the new anchor.
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.addRule(RelativeLayout.BELOW, view_noticeImage.id)
            textView_noticeContent.layoutParams = layoutParams
        } else {
            textView_noticeContent.layoutParams = textView_noticeContent.layoutParams
        }
    }

    // The reverse of initNoticeImage: it removes the image block from layout and anchors the text
    // below the notice info row instead.
    override fun invisibleNoticeImage() {

        view_noticeImage.visibility = View.GONE
        val layoutParams = textView_noticeContent.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.addRule(RelativeLayout.BELOW, linearLayout_noticeInfo.id)
            textView_noticeContent.layoutParams = layoutParams
        } else {
            textView_noticeContent.layoutParams = textView_noticeContent.layoutParams
        }
    }

    override fun isEnabledMenuItemPin(enable: Boolean) {
        menuItem_pin?.isEnabled = enable
    }

    // The nested posts wait until both views have been laid out; the target is the comment list's
    // top plus the item's offset, so with a top of 800 px and an offset of 240 px the scroll goes
    // to 1040 px, and the comment is then highlighted.
    override fun moveToCommentPosition(commentPosition: Int) {
        nestedScrollView.post {
            commentsView.post {
                nestedScrollView.scrollTo(0, commentsView.top + commentsView.getScrollY(commentPosition))
                commentsView.showHighlighting(commentPosition)
            }
        }
    }

    // Forwards the counts and header and footer flags to commentsView unchanged; the nullable
    // counts are passed through as given.
    override fun notifyDataChange(commentItemCount: Int?, likeTotalItemCount: Int?, contentViewType: Int?, hasMoreComments: Boolean, isShownCommentLoadingHeader: Boolean, hasMoreLikesPeople: Boolean, isShownLoadingFooter: Boolean) {
        commentsView.notifyDataChange(commentItemCount, likeTotalItemCount, contentViewType, hasMoreComments, isShownCommentLoadingHeader, hasMoreLikesPeople, isShownLoadingFooter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results that carry data are handled; any other request code is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                CODE_REQUEST_NOTICE -> {
                    // The edited notice is fed back through presenter.onAfterViews, the same entry
                    // point as the first load, so the screen is rebuilt from the updated DTO.
                    data.getStringExtra(NOTICE_DTO_STRING)?.let {
                        val updateNotice = Gson().fromJson(it, NoticeDTO::class.java)
                        presenter.onAfterViews(updateNotice)
                    }
                }
                // Result of the comment edit screen
                2 -> {
                    // Request 2 matches startForResultWhereCommentUpdateActivity; a missing id or
                    // position arrives as -1.
                    val replyBody = data.getStringExtra(CommentEditActivity.BODY)
                    val commentId = data.getLongExtra("commentId", -1L)
                    val position = data.getIntExtra("position", -1)
                    presenter.onUpdateComment(replyBody, commentId, position)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the default back handling runs.
        showKeboard(false)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter.onCreate runs before setContentView, so the layout's views are not yet
        // inflated at that point.
        presenter.onCreate()
        setContentView(R.layout.activity_notice_detail)
        eventTracker.event(R.string.screen_notice_detail)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_notice_detail, menu)
        // Captured before presenter.onCreateOptionMenu so that the presenter's pin callbacks
        // during that call reach the item.
        menuItem_pin = menu?.findItem(R.id.menuItem_pin)
        presenter.onCreateOptionMenu()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that onResume added.
        scaleSpring.removeListener(springListener)
    }

    // Handles a new intent sent to a running instance; only the id extras are read, with -1 when
    // they are absent, and a NOTICE_DTO_STRING extra on the new intent is not parsed.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            if (intent.action == PUSH_ACTION) {
                presenter.onAfterViews(intent.getLongExtra(NOTICE_ID, -1L),
                        intent.getLongExtra(COMMENT_ID, -1L))
            } else {
                presenter.onAfterViews(intent.getLongExtra(NOTICE_ID, -1L))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.getItemId()) {

            // Both the platform home id and the framework's home id go through onBackPressed, so
            // the keyboard is hidden here too.
            android.R.id.home, com.ixnovik.framework.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.menuItem_pin -> {
                eventTracker.event(R.string.event_notice_detail_click_pin)
                presenter.onClickPinMenuItem()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the removal in onDestroy.
        scaleSpring.addListener(springListener)
    }

    override fun setDataToComments(items: List<CommentsView.CommentItem>, commentId: Long) {
        // Replaces the whole comment list with the given items.
        commentsView.setData(items)
    }

    override fun setImageResMenuItemPin(imageResId: Int) {
        menuItem_pin?.setIcon(imageResId)
    }

    override fun setImageVert(resMenu: Int) {
        imageView_vert.setImageDrawable(ContextCompat.getDrawable(this, resMenu))
    }

    override fun setLikesCount(likesCount: String) {
        textView_likesCount.text = likesCount
    }

    override fun setListener() {
        super.setListener()
        // Every tap is logged before the presenter decides what the vertical menu shows.
        imageView_vert.setOnClickListener {
            eventTracker.event(R.string.event_notice_detail_click_vert)
            presenter.onClickVert()
        }

        groupCommentWriteView_reply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Blank input is rejected after trimming, so text that is only spaces leaves the
                // send button disabled.
                button_comment_reply.isEnabled = s.toString().trim().length > 0
            }
        })

        button_comment_reply.setOnClickListener {
            eventTracker.event(R.string.event_notice_detail_click_reply_send)
            // Sends the reply view's value from getValuableString, then hides the keyboard.
            presenter.onClickCommentReply(groupCommentWriteView_reply.getValuableString());
            showKeboard(false)
        }

        imageView_mamagerProfile.setOnClickListener {
            eventTracker.event(R.string.event_notice_detail_click_profile)
            presenter.onClickManagerProfile()
        }
    }

    override fun setManagerName(managerName: String) {
        textView_managerName.text = managerName
    }

    // An empty path shows the default avatar at once; otherwise the image is fetched
    // asynchronously, and a null file also falls back to the default avatar.
    override fun setManagerProfileImage(profileImage: String) {
        if (!TextUtils.isEmpty(profileImage)) {
            ImageFetcher.getInstance(this).fetchImage(profileImage, object : ImageFetcher.OnImageFetchedListener<File> {
                override fun onImageDownloaded(`object`: File?) {
                    try {
                        if (`object` != null) {
                            imageView_mamagerProfile.setCircleImage(`object`)
                        } else {
                            imageView_mamagerProfile.setCircleImage(null, R.drawable.ic_default_profile)
                        }
                    } catch (e: Exception) {
                        // Failures while showing the image are ignored
                    }
                }
            })
        } else {
            imageView_mamagerProfile.setCircleImage(null, R.drawable.ic_default_profile)
        }
    }

    override fun setNoticeContent(noticeContent: String) {
        // The pattern matches mention tokens made of "@", "$", "[", digits, ":", then any text
        // without "$" and a closing "$", as in "@$[12:name$"; LinkMovementMethod makes the
        // resulting spans clickable.
        textView_noticeContent.setText(CommentTextUtil.getMentionsEditText(noticeContent, "([@])([\$])\\[([0-9]*):([^\\\$]*)\\\$"))
        textView_noticeContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setNoticeContentHtml(noticeContentHtml: String) {
        // The HTML first goes through getColorAvailableHtmlText before Html.fromHtml parses it.
        textView_noticeContent.setText(Html.fromHtml(noticeContentHtml.getColorAvailableHtmlText()))
        textView_noticeContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setNoticeDate(date: String) {
        textView_noticeDate.setText(date)
    }

    override fun setPaddingImageVert(left: Int, top: Int, right: Int, bottom: Int) {
        imageView_vert.setPadding(left, top, right, bottom)
    }

    override fun setRefresh(refreshing: Boolean) {
        swipeRefreshLayout.setRefreshing(refreshing)
    }

    // For each query token from the reply view, a SuggestionsResult over the full membership list
    // is sent back under the bucket name "bucket", and the receiver returns a list holding only
    // "comment".
    override fun setSuggestionsResult(membershipForComments: List<MembershipForComment>) {
        groupCommentWriteView_reply.setQueryTokenReceiver { queryToken ->
            var buckets = mutableListOf<String>()
            buckets.add("comment")

            val suggestionsResult = SuggestionsResult(queryToken, membershipForComments)
            groupCommentWriteView_reply.onReceiveSuggestionsResult(suggestionsResult, "bucket")
            buckets
        }
    }

    override fun setTextToEditComment(body: String) {
        groupCommentWriteView_reply.setText(body)
    }

    // Users who are not counselors see neither comments, nor the reply box, nor the likes row;
    // counselors see all three.
    override fun showForStudymateView(isCounselor: Boolean) {
        if (!isCounselor) {
            commentsView.visibility = View.GONE
            groupCommentWriteView_reply.visibility = View.GONE
            relativeLayout_likes.visibility = View.GONE
        } else {
            commentsView.visibility = View.VISIBLE
            groupCommentWriteView_reply.visibility = View.VISIBLE
            relativeLayout_likes.visibility = View.VISIBLE
        }
    }

    override fun showLikesEmptyhView(visibility: Boolean) {
        // show toggles the empty-likes placeholder from a boolean.
        view_empthy_likesPeople.show(visibility)
    }

    override fun showMenuItemPin(visibility: Boolean) {
        menuItem_pin?.isVisible = visibility
    }

    // Confirming logs the event, asks the presenter to delete the notice and closes the dialog;
    // the notice is not deleted unless the positive button is pressed.
    override fun showNoticeDeleteDialog() {
        val dialog = TitleAndMessageDialogFragment()
        dialog.title = getString(R.string.label_delete_group_notice)
        dialog.message = getString(R.string.message_delete_group_notice)
        dialog.onClickPositiveButton = {
            eventTracker.event(R.string.event_notice_detail_click_delete_complete)
            presenter.onClickDeleteNotice()
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager)
    }

    // Pinning happens only through the positive button, which calls presenter.onClickPin and then
    // closes the dialog.
    override fun showPinDialog() {
        val dialog = TitleAndMessageDialogFragment()
        dialog.title = getString(R.string.label_pin_dialog)
        dialog.message = getString(R.string.message_pin_dialog)
        dialog.onClickPositiveButton = {
            eventTracker.event(R.string.event_notice_detail_click_pin_complete)
            presenter.onClickPin()
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager)
    }

    // Reuses the feed list's menu resource; delete and modify go to the presenter, and the
    // listener returns false for every item.
    override fun showPopupMenu() {
        var popupMenu = PopupMenu(this, imageView_vert)
        popupMenu.menuInflater.inflate(R.menu.fragment_feed_list, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.menuItem_feed_delete -> {
                        eventTracker.event(R.string.event_notice_detail_click_delete)
                        presenter.onClickDeletePopupMenu()
                    }
                    R.id.menuItem_feed_modify -> {
                        eventTracker.event(R.string.event_notice_detail_click_update)
                        presenter.onClickUpdatePopupMenu()
                    }
                }
                return false
            }
        })
        popupMenu.show()
    }

    override fun showVert(visibility: Boolean) {
        imageView_vert.show(visibility)
    }

    override fun startForResultWhereCommentUpdateActivity(body: String, commentId: Long, position: Int) {
        // Request code 2 is the one onActivityResult reads the edited body, comment id and
        // position from.
        startActivityForResult(Intent(this, CommentEditActivity::class.java).putExtra(CommentEditActivity.BODY, body)
                .putExtra("commentId", commentId).putExtra("position", position), 2)
    }

    private fun recyclerViewInit() {
        // Horizontal, not reversed, for the row of people who liked the notice.
        recyclerView_likesPeople.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView_likesPeople.adapter = presenter.getVotedPeoplesAdapter()

    }

    private fun setActionBar() {

        // Sets the navigation icon before setSupportActionBar so the toolbar shows the back arrow
        // as its home button.
        toolbar.setNavigationIcon(resources.getDrawable(R.drawable.ic_arrow_back))
        setSupportActionBar(toolbar)
        var actionBar = supportActionBar

        actionBar?.title = contextInView?.getString(R.string.label_notice_action_bar_title)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setDeleteStatusBarColor() {
        // Only from API 21 can the status bar colour be set; the window draws the bar background
        // itself and the colour is made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, com.ixnovik.framework.R.color.transparent)
        }
    }

    override fun activeLikes(isVoted: Boolean) {
        // Switches between the filled and outline like icons.
        imageView_like.setImageResource(if (isVoted) R.drawable.ic_feed_detail_favorite_on else R.drawable.ic_feed_detail_favorite)
    }

    // Intent extra keys and the notice-edit request code; the comment editor uses the literal
    // request code 2 instead.
    companion object {
        const val NOTICE_ID = "noticeId"
        const val COMMENT_ID = "commentId"
        const val PUSH_ACTION = "pushAction"
        const val RECENT_NOTICE_REPLACE_ID = -2L
        const val NOTICE_DTO_STRING = "noticeDtoString"
        const val CODE_REQUEST_NOTICE = 1
    }
}
