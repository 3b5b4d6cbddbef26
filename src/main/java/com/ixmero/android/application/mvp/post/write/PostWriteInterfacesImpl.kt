/*
 * Drives the screen for writing or editing a group post or notice: Presenter keeps the screen
 * state in a view model, and Interactor loads mention suggestions from Realm and sends the post or
 * notice to the server. onAfterViews has to run first, because its successful load is what sets
 * the route and the post data that every later step reads. After that, picked or edited images and
 * typed text update the view model. The done button then hands the data to one of four Interactor
 * calls chosen by the route. Each call uploads images first, then calls the API, and reports back
 * through success or fail callbacks on the main thread.
 */
package com.ixmero.android.application.mvp.post.write

import android.annotation.SuppressLint
import android.content.Context
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment
import com.ixmero.android.application.event.FinishImageEditEvent
import com.ixmero.android.application.event.RefreshFeedListEvent
import com.ixmero.android.application.event.ShowNoticeListEvent
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.error.ImageUploadError
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.server.json.notice.NoticeDTO
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.android.application.util.uploadImageObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.lang.ref.WeakReference

/**
 * Serves only as a namespace: Presenter and Interactor are nested, not inner, classes, so neither
 * holds a reference to an outer instance.
 */
class PostWriteInterfacesImpl {
    class Presenter(private val postWriteView: PostWriteInterfaces.View) : PostWriteInterfaces.Presenter {
        /**
         * Built on first access from the view passed to the constructor.
         */
        override val weakView: WeakReference<out PostWriteInterfaces.View> by lazy {
            WeakReference(postWriteView)
        }
        override val viewModel:PostWriteInterfaces.ViewModel by lazy {
            PostWriteInterfaces.ViewModel()
        }
        /**
         * The context is read from the view once, when interactor is first touched, and kept
         * afterwards; a null view at that moment leaves the Interactor with a null context.
         */
        override val interactor:PostWriteInterfaces.Interactor by lazy {
            Interactor(
                    context = view?.contextInView
            )
        }
        private val eventTracker: EventTracker_ by lazy {
            EventTracker_.getInstance_(applicationContext)
        }

        /**
         * Pushes every view-model field to the view in one pass. It is called only from a
         * successful load in onAfterViews, so route and post data are already set. Images are
         * shown as remote S3 paths (isFile false), and the collage is visible only when that list
         * is non-empty.
         */
        private fun refreshView() {
            view?.let {
                it.setSuggestionsResult(viewModel.membershipForComments)
                it.setToolbarText(viewModel.toolbarText)
                it.setHintText(viewModel.hintText)
                it.setPostBodyText(viewModel.postBodyText)
                it.setImageLengthText(viewModel.getImageLengthText(false))
                it.setImageEditText(viewModel.getImageEditText(false))
                it.setPostBodySelection(viewModel.postBodyText)
                it.setMenuItemDoneEnable(viewModel.isMenuItemDoneEnable)
                it.setPostImage(viewModel.imageS3Paths,false)
                it.showKeboard(true)
                it.showImageCollageView(!viewModel.imageS3Paths.isEmpty())
            }

        }

        /**
         * Before the load succeeds, groupPostData is still null, so the text is dropped, but the
         * done button state is refreshed all the same.
         */
        override fun setBodyText(text: String) {
            viewModel.groupPostData?.body = text
            view?.setMenuItemDoneEnable(viewModel.isMenuItemDoneEnable)
        }

        /**
         * Shows the loading dialog until loadData answers. On success, a null data argument
         * becomes a fresh GroupPostData, the empty starting point for a new post. On failure, a
         * toast is shown and the screen closes.
         */
        override fun onAfterViews(postWriteRoute: PostWriteRoute, data: GroupPostData?) {
            view?.showLoadingDialog(true)
            interactor.loadData(success = {
                membershipForComments ->
                viewModel.membershipForComments = membershipForComments
                viewModel.postWriteRoute = postWriteRoute
                val groupPostData = data ?: GroupPostData()
                viewModel.groupPostData = groupPostData
                refreshView()
                view?.showLoadingDialog(false)
            } , fail = {
                view?.showLoadingDialog(false)
                view?.showToast(R.string.message_unexpected_error_has_occurred)
                view?.finishActivity()
            })
            // Screen tracking fires at once, before the load completes and whatever its outcome.
            // It uses the route argument because the view model's route is not set yet.
            when (postWriteRoute) {
                PostWriteRoute.NOTICE_CREATE -> eventTracker.event(R.string.screen_notice_create)
                PostWriteRoute.NOTICE_UPDATE -> eventTracker.event(R.string.screen_notice_update)
                PostWriteRoute.CREATE, PostWriteRoute.UPDATE -> eventTracker.event(R.string.screen_post_write)
                else -> {}
            }

        }

        /**
         * Copies the current text and images from the view into the view model, substituting empty
         * values when the view is gone, and then sends the data by route. If groupPostData is
         * null, no request is made.
         */
        override fun onClickMenuItemDone() {
            view?.showLoadingDialog(true)
            viewModel.setPostBodytext(view?.postBodyText?:"")
            viewModel.setPostImages(view?.postImage?:emptyList())
            viewModel.groupPostData?.let { groupPostData ->
                when (viewModel.postWriteRoute) {
                    PostWriteRoute.CREATE -> {
                        // A new post is reported by its feed id alone; the detail screen opens
                        // with that id and this screen finishes.
                        interactor.postGroupPosts(groupPostData, success = {
                            feedJson ->
                            view?.showLoadingDialog(false)
                            view?.goGroupFeedDetailActivityWhenCreate(feedJson.id)
                            view?.finishActivity()
                        } , fail = {
                            e ->
                            view?.showLoadingDialog(false)
                            view?.showToast(viewModel.setErrorTextRes(e as Exception))
                        })
                    }
                    // An update passes the refetched feed to the detail screen as a string
                    // produced by the view model, not just its id.
                    PostWriteRoute.UPDATE -> {
                        interactor.patchGroupPosts(groupPostData, success = {
                            feedJson ->
                            view?.showLoadingDialog(false)
                            view?.goGroupFeedDetailActivityWhenUpdate(viewModel.getCurrentFeedString(feedJson))
                            view?.finishActivity()
                        }, fail = {
                            e ->
                            view?.showLoadingDialog(false)
                            view?.showToast(viewModel.setErrorTextRes(e as Exception))
                        })
                    }
                    // Notice routes hand over the route itself so the notice detail screen can
                    // tell a creation from an edit.
                    PostWriteRoute.NOTICE_CREATE -> {
                        interactor.postGroupNotice(groupPostData, success = {
                            noticeDTO ->
                            view?.showLoadingDialog(false)
                            view?.goNoticeDetailActivity(postWriteRoute = PostWriteRoute.NOTICE_CREATE ,noticeString = viewModel.getNoticeDTOString(noticeDTO))
                            view?.finishActivity()
                        }, fail = {
                            e ->
                            view?.showLoadingDialog(false)
                            view?.showToast(viewModel.setErrorTextRes(e as Exception))
                        })
                    }
                    PostWriteRoute.NOTICE_UPDATE -> {
                        interactor.patchGroupNotice(groupPostData, success = {
                            noticeDTO ->
                            view?.showLoadingDialog(false)
                            view?.goNoticeDetailActivity(postWriteRoute = PostWriteRoute.NOTICE_UPDATE,noticeString = viewModel.getNoticeDTOString(noticeDTO))
                            view?.finishActivity()
                        }, fail = {
                            e ->
                            view?.showLoadingDialog(false)
                            view?.showToast(viewModel.setErrorTextRes(e as Exception))
                        })
                    }
                    else -> {}
                }
            }
            // The completion click is tracked right after the request is started, not after it
            // finishes, so it is counted even when the request later fails.
            when (viewModel.postWriteRoute) {
                PostWriteRoute.NOTICE_CREATE -> eventTracker.event(R.string.event_notice_create_click_complete)
                PostWriteRoute.NOTICE_UPDATE -> eventTracker.event(R.string.event_notice_update_click_complete)
                PostWriteRoute.CREATE, PostWriteRoute.UPDATE -> eventTracker.event(R.string.event_post_write_click_complete)
                else -> {}
            }
        }

        /**
         * Keeps the picked images as local file paths and shows them as files. The loading dialog
         * opened here is closed by onFinishImageLoadingEvent, once the view reports that loading
         * has finished.
         */
        override fun onPickImages(images: List<String>) {
            view?.showLoadingDialog(true)
            viewModel.imageFilePaths = images
            view?.setPostImage(imageUrls = images, isFile = true)
            view?.setMenuItemDoneEnable(viewModel.isMenuItemDoneEnable)
            view?.showImageCollageView(!images.isEmpty())
            view?.setImageLengthText(viewModel.getImageLengthText(isFromLocalFile = true))
            view?.setImageEditText(viewModel.getImageEditText(isFromLocalFile = true))
        }

        override fun onFinishImageLoadingEvent() {
            view?.showLoadingDialog(false)
        }

        override fun onFinishImageEditEvent(event: FinishImageEditEvent) {
            // Local paths are cleared, so the edited images are from now on counted from the
            // remote list (isFromLocalFile false).
            viewModel.imageFilePaths = emptyList()
            // A missing S3 path becomes an empty string, which keeps one entry per edited image.
            viewModel.setPostImages(event.data.map { item ->  item.imageS3Path ?: ""})
            view?.setPostImage(viewModel.imageS3Paths, isFile = false)
            view?.setMenuItemDoneEnable(viewModel.isMenuItemDoneEnable)
            view?.showImageCollageView(!viewModel.imageS3Paths.isEmpty())
            view?.setImageLengthText(viewModel.getImageLengthText(isFromLocalFile = false))
            view?.setImageEditText(viewModel.getImageEditText(isFromLocalFile = false))
        }

        override fun onClickImageEdit() {
            view?.showSoftKeyboard(false)
            // Opens the picker with the current local file paths, so images already chosen appear
            // pre-selected.
            view?.showPhotoPickerWithCheck(viewModel.imageFilePaths)
            when (viewModel.postWriteRoute) {
                PostWriteRoute.NOTICE_CREATE -> eventTracker.event(R.string.event_notice_create_click_image_upload)
                PostWriteRoute.NOTICE_UPDATE -> eventTracker.event(R.string.event_notice_update_click_image_upload)
                PostWriteRoute.CREATE, PostWriteRoute.UPDATE -> eventTracker.event(R.string.event_post_write_click_image_upload)
                else -> {}
            }
        }

        override fun onCreateOptionMenu() {
            view?.setMenuItemDoneEnable(viewModel.isMenuItemDoneEnable)
        }
    }
    /**
     * Runs the database read and the network calls for the Presenter. Every callback it accepts is
     * invoked on the main thread.
     */
    class Interactor(override var context: Context?): PostWriteInterfaces.Interactor {
        private val fabric: Fabric by lazy {
            Fabric_.getInstance_(context)
        }
        /**
         * Reads on a background thread. The Realm instance is closed by use once the block ends.
         * The suggestions come from the signed-in user's first group only.
         */
        override fun loadData(success: (List<MembershipForComment>) -> Unit, fail: (Throwable) -> Unit) {
            doAsync {
                try {
                    IxmeroRealm.get().ixmero().use { realm ->
                        val user = AccountHelper.from(context).getSignedUser(realm)
                        val list = user?.groups?.firstOrNull()?.getMembershipForComments()
                        // No signed-in user, no groups, or a null membership list all end here as
                        // a logged NullPointerException and a fail callback.
                        when (list == null) {
                            true -> {
                                fabric.logException(NullPointerException())
                                uiThread { fail(NullPointerException()) }
                            }
                            false -> { uiThread { success(list) } }
                        }
                    }
                } catch (e: Throwable) {
                    // Any exception thrown while opening Realm or reading from it is logged,
                    // printed and passed to fail on the UI thread.
                    fabric.logException(e)
                    e.printStackTrace()
                    uiThread { fail(e) }
                }
            }
        }

        /**
         * The Disposable returned by subscribe is not kept, so nothing cancels these requests if
         * the screen closes first; their callbacks still run against the Presenter.
         */
        @SuppressLint("CheckResult")
        override fun postGroupPosts(data: GroupPostData, success: (FeedJson) -> Unit, fail: (Throwable) -> Unit) {
            // The upload step yields a Boolean. A false result throws ImageUploadError inside
            // flatMap, which skips the API call and goes to the error callback.
            uploadImageObservable(data.imagesArray.toMutableList())
                    .flatMap { isUploadedImages ->
                        isUploadedImages.takeIf { it }?.let {
                            APIManager.getV2Client().postGroupPosts(data.body, data.images)
                        } ?: throw ImageUploadError()
                    }.flatMap {
                        // The create response is used only for its id; the full feed entry, looked
                        // up as a group post, is what success receives.
                        APIManager.getV1Client().getFeedByFeedAbleId(feedAbleId = it.id.toString(), feedAbleType = FeedJson.FeedAbleType.GROUP_POST.value())
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        // Runs on the io thread because it comes before observeOn, so the refresh
                        // event is sent through postInMainThread.
                        OttoUtil.getInstance().postInMainThread(RefreshFeedListEvent())
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        response ->
                        val feedJson = response.feedJson
                        success(feedJson)
                    }, {
                        e ->
                        e.printStackTrace()
                        fabric.logException(e)
                        fail(e)
                    })
        }

        @SuppressLint("CheckResult")
        override fun postGroupNotice(data: GroupPostData, success: (NoticeDTO) -> Unit, fail: (Throwable) -> Unit) {
            // Works like postGroupPosts, except that no feed entry is fetched afterwards and the
            // NoticeDTO from the server goes straight to success.
            uploadImageObservable(data.imagesArray.toMutableList())
                    .flatMap { isUploadedImages ->
                        isUploadedImages.takeIf { it }?.let {
                            APIManager.getV2Client().postGroupNotice(data.body, data.images)
                        } ?: throw ImageUploadError()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        noticeDTO ->
                        if (noticeDTO.isPinned == true) {
                            OttoUtil.getInstance().postInMainThread(RefreshFeedListEvent())
                        }
                        // The notice list is always asked to show after a notice is created.
                        OttoUtil.getInstance().postInMainThread(ShowNoticeListEvent(true))
                        success(noticeDTO)
                    }, {
                        e ->
                        e.printStackTrace()
                        fabric.logException(e)
                        fail(e)
                    })
        }

        @SuppressLint("CheckResult")
        override fun patchGroupPosts(data: GroupPostData, success: (FeedJson) -> Unit, fail: (Throwable) -> Unit) {
            // Sends the edit with the post id, then reloads the feed entry by data.feedId as
            // public. Unlike creation, no feed refresh event is posted.
            uploadImageObservable(data.imagesArray.toMutableList())
                    .flatMap { isUploadedImages ->
                        isUploadedImages.takeIf { it }?.let {
                            APIManager.getV2Client().patchGroupPosts(data.id, data.body, data.images)
                        } ?: throw ImageUploadError()
                    }.flatMap {
                        APIManager.getV1Client().getFeedByFeedId(feedId = data.feedId.toString(), isPublic = true)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        response ->
                        val feedJson = response.feedJson
                        success(feedJson)
                    }, {
                        e ->
                        e.printStackTrace()
                        fabric.logException(e)
                        fail(e)
                    })
        }

        @SuppressLint("CheckResult")
        override fun patchGroupNotice(data: GroupPostData, success: (NoticeDTO) -> Unit, fail: (Throwable) -> Unit) {
            // Mirrors postGroupNotice for edits. A pinned result still refreshes the feed, but no
            // ShowNoticeListEvent is sent.
            uploadImageObservable(data.imagesArray.toMutableList())
                    .flatMap { isUploadedImages ->
                        isUploadedImages.takeIf { it }?.let {
                            APIManager.getV2Client().patchGroupNotice(data.id ,data.body, data.images)
                        } ?: throw ImageUploadError()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        noticeDTO ->
                        if (noticeDTO.isPinned == true) {
                            OttoUtil.getInstance().postInMainThread(RefreshFeedListEvent())
                        }
                        success(noticeDTO)

                    }, { e ->
                        e.printStackTrace()
                        fabric.logException(e)
                        fail(e)
                    })
        }

    }
}
