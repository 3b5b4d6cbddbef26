/*
 * Screen for writing or editing a group post or notice, acting as the View for a presenter that
 * makes all the decisions. The intent extras give the route and an optional GroupPostData as JSON,
 * and both go to the presenter once the views exist. The presenter then drives the toolbar, hint,
 * body, images and done button through the setters here. The body's text edits, picked photos,
 * permission results and image events from the Otto bus are passed back to the presenter. When the
 * work finishes, the presenter calls one of the go* methods, which either starts a detail screen
 * or sets this activity's result.
 */
package com.ixmero.android.application.mvp.post.write

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem

import androidx.core.content.ContextCompat

import com.draradex.proto.R
import com.google.gson.Gson
import com.ixnovik.framework.otto.OttoUtil
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.squareup.otto.Subscribe
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment
import com.ixmero.android.application.event.FinishImageEditEvent
import com.ixmero.android.application.event.FinishImageLoadingEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.group.extra.CommentTextUtil
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_
import com.ixmero.android.application.mvp.group.notice.detail.NoticeDetailActivity

import kotlinx.android.synthetic.main.activity_post_write.*

import me.iwf.photopicker.PhotoPicker

import org.jetbrains.anko.onClick

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * The PermissionsDispatcher companion class uses this annotation for the permission check in
 * showPhotoPickerWithCheck.
 */
@RuntimePermissions
class PostWriteActivity : BaseActivity(), PostWriteInterfaces.View {


    companion object {
        const val EXTRA_POST_WRITE_MODE = "extraPostWriteMode"
        const val EXTRA_GROUP_POST_DATA = "extraPostData"
        /**
         * Caps how many photos the picker allows in total, counting the images already selected.
         */
        const val MAX_SELECTED_PICTURE = 10
    }

    override val presenter: PostWriteInterfaces.Presenter by lazy {
        PostWriteInterfacesImpl.Presenter(this)
    }

    private var menuItem_done: MenuItem? = null

    /**
     * Gson returns null when the extra is absent, so the presenter receives null rather than an
     * empty post.
     */
    private fun getGroupPostData(): GroupPostData? =
            Gson().fromJson(
                    intent.getStringExtra(EXTRA_GROUP_POST_DATA),
                    GroupPostData::class.java)
    /**
     * Matches the extra against the enum names. A missing or unknown mode, such as "EDIT_X", falls
     * back to CREATE.
     */
    private fun getPostWriteRoute(): PostWriteRoute {
        val mode = intent.getStringExtra(EXTRA_POST_WRITE_MODE)
        return PostWriteRoute.values().firstOrNull { it.name == mode }
                ?: PostWriteRoute.CREATE
    }

    private fun setActionBar() {
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color4a4a4a))
        this.setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * The support action bar must be set before the presenter runs. Otherwise setToolbarText finds
     * supportActionBar null, and the title is silently dropped.
     */
    override fun afterViews() {
        super.afterViews()
        setTransParentStatusbar()
        setActionBar()
        presenter.onAfterViews(getPostWriteRoute(), getGroupPostData())
    }


    override fun getBooleanExtra(key: String, b: Boolean): Boolean = super.getBooleanExtra(key, b)

    override val postBodyText: String
        get() = groupCommentWriteView_postBody.getValuableString()

    override val postImage: List<String>
        get() = groupCommentWriteView_postBody.getImageS3Paths()

    /**
     * 그룹피드를 생성하고 그룹피드 디테일 액티비티 실행
     */
    override fun goGroupFeedDetailActivityWhenCreate(feedId: Long) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing detail screen in the task instead of
        // stacking a second one.
        startActivityForResult(
                GroupFeedDetailActivity_.intent(this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .feedId(feedId).get(),
                1)
    }

    //그룹피드를 수정한 결과를 돌려준다
    override fun goGroupFeedDetailActivityWhenUpdate(feedJson: String) {
        // Only stores the edited feed JSON under "str_feed" on this activity's own intent. The
        // caller receives it when this activity finishes.
        setResult(Activity.RESULT_OK, intent.putExtra("str_feed", feedJson))
    }

    /**
     * A newly created notice opens its detail screen. Every other route returns the notice JSON as
     * this activity's result under the same key.
     */
    override fun goNoticeDetailActivity(route: PostWriteRoute, noticeDTOString: String) {
        when (route) {
            PostWriteRoute.NOTICE_CREATE -> {
                Intent(this, NoticeDetailActivity::class.java).let {
                    it.putExtra("noticeDtoString", noticeDTOString)
                    startActivity(it)
                }
            }
            else -> {
                setResult(Activity.RESULT_OK, intent.putExtra("noticeDtoString", noticeDTOString))
            }
        }
    }



    // 사진 추가 및 받아오는 Activity 처리

    override fun showPhotoPickerWithCheck(imageArray: List<String>) {
        // The dispatcher calls showPhotoPicker only after both storage permissions are granted. It
        // may first show the system request, which comes back through onRequestPermissionsResult.
        PostWriteActivityPermissionsDispatcher.showPhotoPickerWithCheck(this, imageArray)
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showPhotoPicker(imageArray: List<String>) {
        // The current images are passed in as preselected, so the picker returns the whole new
        // selection, not just the additions.
        PhotoPicker.builder()
                .setPhotoCount(MAX_SELECTED_PICTURE)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .setSelected(ArrayList<String>(imageArray))
                .start(this, PhotoPicker.REQUEST_CODE)
    }

    /**
     * Reacts only to a successful PhotoPicker result that carries data. A cancelled pick leaves
     * the presenter's images unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                PhotoPicker.REQUEST_CODE -> if (data != null) {
                    presenter.onPickImages(
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)
                                .toList())
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result is what lets the dispatcher resume showPhotoPicker after the user
        // grants the permissions.
        PostWriteActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_write)
        //전역 이벤트 버스에 자신을 등록한다.
        OttoUtil.getInstance().register(this)
    }

    /**
     * menuItem_done is captured before the presenter is told. Until then, setMenuItemDoneEnable
     * does nothing because the field is still null.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_comment_edit, menu)
        menuItem_done = menu?.findItem(R.id.menuItem_done)
        presenter.onCreateOptionMenu()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The keyboard is hidden before either action, so it does not stay open over the next screen.
     * The super call still runs for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menuItem_done -> {
                softKeyController.hideSoftKeyboard()
                presenter.onClickMenuItemDone()
            }
            // Both the framework's home id and the platform's home id are treated as Up, and both
            // behave like the back button.
            com.ixnovik.framework.R.id.home, android.R.id.home -> {
                softKeyController.hideSoftKeyboard()
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        //등록한 자신을 이벤트 버스에서 제거한다.
        OttoUtil.getInstance().unregister(this)
    }


    override fun setToolbarText(text: String) {
        supportActionBar?.title = text
    }

    override fun setHintText(text: String) {
        groupCommentWriteView_postBody.setHint(text)
    }

    override fun setMenuItemDoneEnable(b: Boolean) {
        menuItem_done?.isEnabled = b
    }

    override fun setImageEditText(text: String) {
        textView_imageEdit.text = text
    }

    override fun setPostBodyText(text: String) {
        groupCommentWriteView_postBody.setText(CommentTextUtil.getMentionsEditText(text))
    }

    /**
     * Places the cursor after the converted mention text. For example, a converted length of 12
     * puts the cursor at 12, the end of the body.
     */
    override fun setPostBodySelection(text: String) {
        groupCommentWriteView_postBody.setSelection(CommentTextUtil.getMentionsEditText(text).length)
    }

    override fun setImageLengthText(text: String) {
        textView_length.text = text
    }

    override fun showImageCollageView(show: Boolean) {
        groupCommentWriteView_postBody.showImageCollageView(show)
    }

    /**
     * Installs a new receiver on each call, so the latest membership list replaces any earlier
     * one. Each query is answered at once with a SuggestionsResult built from the token and the
     * full list.
     */
    override fun setSuggestionsResult(membershipForComments: List<MembershipForComment>) {
        groupCommentWriteView_postBody.setQueryTokenReceiver(object : QueryTokenReceiver {
            override fun onQueryReceived(queryToken: QueryToken): List<String> {
                val buckets = mutableListOf("comment")
                val suggestions = SuggestionsResult(
                        queryToken, membershipForComments)
                groupCommentWriteView_postBody.onReceiveSuggestionsResult(suggestions, // the suggestions
                        "bucket") // the bucket associated with the suggestions
                return buckets
            }
        })
    }

    /**
     * Hands the images and the camera-tile flag straight to the body view's collage.
     */
    override fun setPostImage(images: List<String>, _showCamera: Boolean) {
        groupCommentWriteView_postBody.setImagesInImageCollage(images, _showCamera)
    }

    override fun setListener() {
        super.setListener()
        linearLayout_imageEdit.onClick {
            presenter.onClickImageEdit()
        }
        // After every edit, the body's text as returned by getValuableString goes to the
        // presenter, which keeps the presenter's copy in step with the view.
        groupCommentWriteView_postBody.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.setBodyText(groupCommentWriteView_postBody.getValuableString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        groupCommentWriteView_postBody.enableSuggestionsListScroll(scrollView)
    }


    /**
     * Delivered over the Otto bus while this activity is registered, and passed on unchanged to
     * the presenter.
     */
    @Subscribe
    fun onFinishImageEditEvent(event: FinishImageEditEvent) {
        presenter.onFinishImageEditEvent(event)
    }

    /**
     * The event's contents are not forwarded. The presenter is only told that image loading has
     * finished.
     */
    @Subscribe
    fun onFinishImageLoadingEvent(event: FinishImageLoadingEvent) {
        presenter.onFinishImageLoadingEvent()
    }
}
