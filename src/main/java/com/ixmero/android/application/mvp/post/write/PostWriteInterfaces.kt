/*
 * Defines the contract for a post and notice writing screen, split into a view model holding the
 * draft, a view that renders it, a presenter reacting to user actions and an interactor issuing
 * network calls with success and fail callbacks. The view model derives every label, hint and
 * enable flag from postWriteRoute and groupPostData, reading strings through the application
 * context. Interactor results arrive as FeedJson or NoticeDTO, which the view model turns into
 * JSON strings for the view's navigation methods. The body and image setters change nothing until
 * groupPostData has been assigned.
 */
package com.ixmero.android.application.mvp.post.write

import android.content.Context

import com.google.gson.Gson

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment
import com.ixmero.android.application.event.FinishImageEditEvent
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.server.json.notice.NoticeDTO
import com.ixmero.application.mvc.controller.IxmeroApplication

interface PostWriteInterfaces {

    class ViewModel : BaseViewModel {
        var groupPostData: GroupPostData? = null
        var postWriteRoute: PostWriteRoute = PostWriteRoute.CREATE
        var membershipForComments: List<MembershipForComment> = listOf()
        /**
         * These are locally picked images, kept apart from imageS3Paths, which come from the
         * stored post; the image labels read the two lists separately.
         */
        var imageFilePaths: List<String> = listOf()

        /**
         * Recomputed on each read, so it reflects setPostImages at once and is empty while
         * groupPostData is null.
         */
        val imageS3Paths: List<String>
            get() = groupPostData?.imagesArray ?: listOf()

        fun setPostBodytext(text: String) {
            groupPostData?.body = text
        }

        fun setPostImages(images: List<String>) {
            groupPostData?.imagesArray = images
        }

        val postBodyText: String
            get() = groupPostData?.body ?: ""

        /**
         * Notice routes share one hint and post routes another; the when covers all four routes,
         * so a new route will not compile here until it is handled.
         */
        val hintText: String
            get() = when (postWriteRoute) {
                PostWriteRoute.NOTICE_CREATE, PostWriteRoute.NOTICE_UPDATE ->
                    context.getString(R.string.label_notice_write_hint_text)
                PostWriteRoute.CREATE, PostWriteRoute.UPDATE ->
                    context.getString(R.string.label_post_write_hint_text)
            }

        val toolbarText: String
            get() = when (postWriteRoute) {
                PostWriteRoute.CREATE -> context.getString(R.string.label_group_post_create)
                PostWriteRoute.UPDATE -> context.getString(R.string.label_group_post_update)
                PostWriteRoute.NOTICE_CREATE -> context.getString(R.string.label_group_notice_create)
                PostWriteRoute.NOTICE_UPDATE -> context.getString(R.string.label_group_notice_update)
            }

        /**
         * Posts are enabled by non-blank text or any image, local or stored; notices need
         * non-blank text, and their images are ignored. Example: CREATE with body "  " and one
         * local path gives true, while NOTICE_CREATE with the same draft gives false.
         */
        val isMenuItemDoneEnable: Boolean
            get() {
                return when (postWriteRoute) {
                    PostWriteRoute.UPDATE, PostWriteRoute.CREATE -> {
                        !groupPostData?.body.isNullOrBlank()
                                || imageFilePaths.isNotEmpty()
                                || imageS3Paths.isNotEmpty()
                    }
                    PostWriteRoute.NOTICE_UPDATE, PostWriteRoute.NOTICE_CREATE -> {
                        !groupPostData?.body.isNullOrBlank()
                    }
                }
            }

        /**
         * Resolved on each access through the application singleton, so string lookups never
         * depend on an activity instance.
         */
        val context: Context
            get() = IxmeroApplication.get().applicationContext

        /**
         * Maps the server feed into the item shape used by the feed list and marks it edited; a
         * missing id or user id becomes -1 and a missing like count becomes 0.
         */
        private fun buildCurrentFeedListItem(feedJson: FeedJson): FeedListAdpater.FeedListItem {
            val item = FeedListAdpater.FeedListItem()
            item.id = feedJson.id ?: -1L
            item.userId = feedJson.userDTO.serverId ?: -1L
            item.isLike = feedJson.voted
            // loggedAt is scaled by 1000 before conversion to Long, dropping any fraction; for
            // example, 1.5 becomes 1500.
            item.dateTime = (feedJson.loggedAt * 1000).toLong()
            item.feedAbleType = FeedJson.FeedAbleType.GROUP_POST
            item.likesCount = feedJson.likesCount ?: 0L
            item.userName = feedJson.userDTO.name
            item.userProfileImage = feedJson.userDTO.profileImage
            item.postBody = feedJson.feedDatasJson.groupPostJson.body
            item.postImages = feedJson.feedDatasJson.groupPostJson.imagesArray
            item.isEdited = true
            // A null comments list counts as zero comments.
            item.commentCount = feedJson.comments?.size?.toLong() ?: 0L
            return item
        }

        /**
         * A new Gson instance serializes the item so it can be passed as a string, as
         * goGroupFeedDetailActivityWhenUpdate expects.
         */
        fun getCurrentFeedString(feedJson: FeedJson): String {
            return Gson().toJson(buildCurrentFeedListItem(feedJson))
        }

        fun getNoticeDTOString(noticeDTO: NoticeDTO): String {
            return Gson().toJson(noticeDTO)
        }

        /**
         * Returns the upload label when neither list has images; otherwise it checks only the list
         * chosen by isFromLocalFile. Example: no local paths and two stored paths give the upload
         * label for true and the edit label for false.
         */
        fun getImageEditText(isFromLocalFile: Boolean = false): String {
            return if (imageFilePaths.isEmpty() && imageS3Paths.isEmpty()) {
                context.getString(R.string.label_image_upload)
            } else if (isFromLocalFile) {
                if (imageFilePaths.isNotEmpty()) {
                    context.getString(R.string.label_image_edit)
                } else {
                    context.getString(R.string.label_image_upload)
                }
            } else {
                if (imageS3Paths.isNotEmpty()) {
                    context.getString(R.string.label_image_edit)
                } else {
                    context.getString(R.string.label_image_upload)
                }
            }
        }

        /**
         * Uses the same branching as getImageEditText, but formats a count label with the size of
         * the chosen list, or returns an empty string when that list is empty.
         */
        fun getImageLengthText(isFromLocalFile: Boolean = false): String {
            return if (imageFilePaths.isEmpty() && imageS3Paths.isEmpty()) {
                ""
            } else if (isFromLocalFile) {
                if (imageFilePaths.isNotEmpty()) {
                    context.getString(R.string.label_image_edit_length, imageFilePaths.size)
                } else {
                    ""
                }
            } else {
                if (imageS3Paths.isNotEmpty()) {
                    context.getString(R.string.label_image_edit_length, imageS3Paths.size)
                } else {
                    ""
                }
            }
        }
    }

    /**
     * The presenter pushes computed text and flags through these setters and reads the current
     * body and images back through the two properties.
     */
    interface View : BaseView<Presenter> {
        val postBodyText: String
        val postImage: List<String>
        fun setPostBodyText(text: String)
        fun setPostBodySelection(text: String)
        fun setSuggestionsResult(data: List<MembershipForComment>)
        fun goGroupFeedDetailActivityWhenCreate(boardId: Long)
        fun goGroupFeedDetailActivityWhenUpdate(json: String)
        fun goNoticeDetailActivity(postWriteRoute: PostWriteRoute, noticeString: String)
        fun showPhotoPickerWithCheck(images: List<String>)
        fun setImageEditText(text: String)
        fun setImageLengthText(text: String)
        fun setPostImage(imageUrls: List<String>, isFile: Boolean = false)
        fun showImageCollageView(isShowing: Boolean)
        fun setToolbarText(text: String)
        fun setHintText(text: String)
        fun setMenuItemDoneEnable(isEnable: Boolean)
    }

    interface Presenter : BasePresenter<View, Interactor, ViewModel> {
        /**
         * Takes the same route and optional post data pair that PostWriteRoute.getIntent packs
         * into the intent.
         */
        fun onAfterViews(extraAction: PostWriteRoute, extraPostData: GroupPostData?)
        fun setBodyText(text: String)
        fun onClickMenuItemDone()
        fun onCreateOptionMenu()
        fun onClickImageEdit()
        fun onPickImages(imagePathList: List<String>)
        fun onFinishImageEditEvent(event: FinishImageEditEvent)
        fun onFinishImageLoadingEvent()
    }

    /**
     * Posts and notices have separate create (post) and update (patch) calls; the notice calls
     * return NoticeDTO instead of FeedJson.
     */
    interface Interactor : BaseInteractor {
        fun loadData(success: (List<MembershipForComment>) -> Unit, fail: (Throwable) -> Unit)
        fun patchGroupPosts(groupPostData: GroupPostData, success: (FeedJson) -> Unit, fail: (Throwable) -> Unit)
        fun postGroupPosts(groupPostData: GroupPostData, success: (FeedJson) -> Unit, fail: (Throwable) -> Unit)
        fun patchGroupNotice(groupPostData: GroupPostData, success: (NoticeDTO) -> Unit, fail: (Throwable) -> Unit)
        fun postGroupNotice(groupPostData: GroupPostData, success: (NoticeDTO) -> Unit, fail: (Throwable) -> Unit)
    }
}
