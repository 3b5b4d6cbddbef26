/*
 * Shows a feed post's comments in a RecyclerView, lets the signed-in user edit or delete comments
 * through a long-press menu, and opens a poster's wall from their avatar. The host passes
 * CommentItem lists into setData or notifyDataChange, and the nested CommentsAdapter binds each
 * one through CommentItemViewHolder. A long press travels from the view holder through
 * CommentAdapterListener to popUpMenu, and the chosen action reaches the host through
 * CommentActoinListener. The host should set feedUserId and listener before users interact,
 * because both the menu permissions and the callbacks read them.
 */
package com.ixmero.android.application.mvp.group.feed.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.extra.CommentTextUtil
import com.ixmero.android.application.mvp.group.feed.view.ManagerWallActivity
import com.ixmero.android.application.mvp.group.feed.view.WallOfUserActivity
import com.ixmero.android.application.server.json.model.product.CommentDTO
import com.ixmero.android.application.server.json.sync.UserDTO
import com.ixmero.android.application.util.GlideCropCircleTransformation
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.util.DateUtil

import kotlinx.android.synthetic.main.view_comments.view.*
import kotlinx.android.synthetic.main.viewholder_comment_item.view.*

import java.io.File

class CommentsView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?=null, defStyleAttr:Int=0) : LinearLayout(context!!, attrs, defStyleAttr) {
    /**
     * Computed once, on first access: it opens a realm, reads the signed-in user's server id and
     * closes the realm before returning the id.
     */
    val userId: Long by lazy {
        val realm = IxmeroRealm.get().ixmero()
        val userId = AccountHelper.from(context).getSignedUser(realm).serverId
        realm.close()
        userId
    }

    /**
     * Owner of the feed being commented on; when it matches userId, popUpMenu lets that user
     * delete other people's comments.
     */
    var feedUserId:Long?=null
    var listener:CommentActoinListener?=null


    /**
     * Length in milliseconds of the background fade run by showHighlighting.
     */
    var DURATION_TIME:Long = 1200L

    /**
     * Long presses from any row land here; popUpMenu returns null when the user may not act on
     * that comment, so no menu appears.
     */
    val adapter = CommentsAdapter(context, object:CommentAdapterListener {
        override fun onLongClick(comment: CommentItem, position: Int, itemView: View) {
            val menu = popUpMenu(comment, position, itemView)
            menu?.show()
        }
    })

    init {
        // The synthetic recyclerView reference is looked up in the inflated layout, so inflation
        // must come before the setup below.
        inflate(R.layout.view_comments)

        // Turns off the list's own nested scrolling so that an enclosing scroll container drives
        // the scrolling.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    /**
     * Returns null unless the comment is the user's own or the feed belongs to the user. Example
     * with userId 5: a comment by 5 gets edit and delete, while a comment by 7 on feed 5 gets
     * delete only.
     */
    fun popUpMenu(comment: CommentItem, position: Int, itemView: View): PopupMenu? {
        if (comment.userId != userId && (feedUserId == null || feedUserId != userId)) {
            return null
        }
        val menu = PopupMenu(context, itemView)
        val activity = context as? BaseActivity
        activity?.menuInflater?.inflate(R.menu.popup_comment, menu.menu)

        // The feed owner may delete other users' comments but not edit them, so edit is hidden in
        // that case.
        if (comment.userId != userId && (feedUserId != null && feedUserId == userId)) {
            menu.menu.findItem(R.id.menuItem_edit).run {
                isVisible = false
            }
        }
        menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.menuItem_edit -> {
                        listener?.onUpdate(comment.commentId, position)
                    }
                    R.id.menuItem_delete -> {
                        // Deletion goes through a confirmation dialog, and the host hears about it
                        // only after the positive button is pressed.
                        AlertDialog.Builder(context)
                                .setMessage(R.string.message_delete_this_commment)
                                .setPositiveButton(R.string.label_confirm, DialogInterface.OnClickListener { dialog, which ->
                                    listener?.onDelete(comment.commentId, position)
                                    dialog.dismiss()
                                })
                                .setNegativeButton(R.string.label_cancel, null)
                                .show()
                    }
                    else -> {
                    }
                }

                // Returning false means the click is not reported as consumed.
                return false
            }
        })
        return menu
    }

    /**
     * Assumes every row is as tall as the first attached child. Example: a child height of 120 px
     * and position 3 give 360. With no children attached the result is 0.
     */
    fun getScrollY(position: Int): Int {
        return (recyclerView?.layoutManager?.getChildAt(0)?.height ?: 0) * position
    }

    /**
     * Sends change notifications for the adapter's current data without replacing it. The flags
     * can be combined and are applied in this order: removed, changed, inserted, then a full
     * refresh. When both a range and singlePosition are given, both notifications fire. With no
     * flag set, nothing happens.
     */
    fun notifyDataChange(startItemPosition: Int? = null,
                         itemCount: Int? = null,
                         singlePosition:Int?=null,
                         notifyDataSetChanged: Boolean = false,
                         notifyInserted: Boolean = false,
                         notifyChanged: Boolean = false,
                         notifyRemoved:Boolean = false) {
        if (notifyRemoved) {
            if (startItemPosition != null && itemCount != null) {
                adapter.notifyItemRangeRemoved(startItemPosition, itemCount)
            }
            if(singlePosition != null){
                adapter.notifyItemRemoved(singlePosition)
            }
        }
        if (notifyChanged) {
            if (startItemPosition != null && itemCount != null) {
                adapter.notifyItemRangeChanged(startItemPosition, itemCount)
            }
            if(singlePosition != null){
                adapter.notifyItemChanged(singlePosition)
            }
        }
        if (notifyInserted) {
            if (startItemPosition != null && itemCount != null) {
                adapter.notifyItemRangeInserted(startItemPosition, itemCount)
            }
            if(singlePosition != null){
                adapter.notifyItemInserted(singlePosition)
            }
            // Handler() uses the current thread's looper, so the host callback runs only after
            // this call and the insert notifications above have returned.
            Handler().post(object : Runnable {
                override fun run() {
                    listener?.onNotifyChanged(1000000)
                }
            })
        }
        if (notifyDataSetChanged) {
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Works like notifyDataChange, but first installs the new list and never posts onNotifyChanged
     * after inserts.
     */
    fun setData(data: List<CommentItem>, itemCount: Int? = null,
                startItemPosition: Int? = null,
                singlePosition:Int?=null,
                notifyDataSetChanged: Boolean = false,
                notifyInserted: Boolean = false,
                notifyChanged: Boolean = false,
                notifyRemoved:Boolean = false) {
        // The new list must be in place before the notifications so the adapter reports sizes that
        // match them.
        adapter.data = data
        if (notifyRemoved) {
            if (startItemPosition != null && itemCount != null) {
                adapter.notifyItemRangeRemoved(startItemPosition, itemCount)
            }
            if(singlePosition != null){
                adapter.notifyItemRemoved(singlePosition)
            }
        }
        if (notifyChanged) {
            if (startItemPosition != null && itemCount != null) {
                adapter.notifyItemRangeChanged(startItemPosition, itemCount)
            }
            if(singlePosition != null){
                adapter.notifyItemChanged(singlePosition)
            }
        }
        if (notifyInserted) {
            if (startItemPosition != null && itemCount != null) {
                adapter.notifyItemRangeInserted(startItemPosition, itemCount)
            }
            if(singlePosition != null){
                adapter.notifyItemInserted(singlePosition)
            }
        }
        if (notifyDataSetChanged) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Fades the background of the child at index commentPosition from the highlight colour to
     * white over DURATION_TIME. getChildAt counts attached children, not adapter positions, and a
     * missing child is skipped on every frame.
     */
    fun showHighlighting(commentPosition: Int) {
        ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(context, R.color.colordbf8f5), ContextCompat.getColor(context, com.ixnovik.framework.R.color.white)).run {
            duration = DURATION_TIME
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    recyclerView.getChildAt(commentPosition)?.setBackgroundColor(animation.animatedValue as? Int ?: ContextCompat.getColor(context, com.ixnovik.framework.R.color.white))
                }
            })
            start()
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setData(data: List<CommentItem>) {
        adapter.data = data
        adapter.notifyDataSetChanged()

    }

    /**
     * Row model built from a CommentDTO or directly. The user fields below are computed once, when
     * the item is constructed.
     */
    data class CommentItem(
            var commentId: Long = -1,
            var body: String = "",
            val dateTime: Long = 0,
            val isEdited: Boolean = false,
            var user: UserDTO? = null) {

        /**
         * Falls back to -1 when there is no user, so such a comment never matches a signed-in
         * user's id.
         */
        val userId = user?.serverId ?: -1L
        val userProfileImage = user?.profileImage
        val userName = user?.name.orEmpty()

        companion object {

            // Throws if id, body or createdTimestamp is null. The timestamp is multiplied by 1000
            // to get milliseconds, so 12 becomes 12000. The comment counts as edited whenever the
            // updated timestamp differs from the created one.
            fun getCommentItem(commentDTO: CommentDTO): CommentItem {
                return CommentItem(
                        commentId = commentDTO.id!!,
                        body = commentDTO.body!!,
                        dateTime = (commentDTO.createdTimestamp!! * 1000).toLong(),
                        isEdited = commentDTO.createdTimestamp != commentDTO.updatedTimestamp,
                        user = commentDTO.user)
            }

            // Converts each DTO in order, and fails on the first one that getCommentItem rejects.
            fun getCommentItems(commentDtos: List<CommentDTO>): List<CommentItem> {
                return commentDtos.map {
                    getCommentItem(it)
                }
            }
        }
    }


    // recycler view adapter

    class CommentsAdapter(val context: Context?,
                          var listener: CommentAdapterListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
         */
        companion object {
            val VIEWTYPE_ITEM = 1
            val VIEWTYPE_FOOTER = 2
        }


        var data: List<CommentItem> = ArrayList()

        /**
         * Only the index equal to data.size maps to the footer type; every index inside the list
         * maps to a comment row.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == data.size) return VIEWTYPE_FOOTER
            return VIEWTYPE_ITEM
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Footer holders fail the safe cast, so they are never bound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? CommentItemViewHolder)?.bindView(data[position])
        }

        /**
         * Any view type other than VIEWTYPE_ITEM gets the loading footer layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEWTYPE_ITEM) {
                val itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_comment_item, parent, false)
                return CommentItemViewHolder(itemView, listener)
            } else {
                val itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_footer_loading, parent, false)
                val holder = FooterView(itemView)
                return holder
            }

        }

        private class FooterView(inflate: View) : RecyclerView.ViewHolder(inflate)

        /**
         * Holders are recycled, so the URL of the most recently bound comment is kept to discard
         * image downloads that finish late.
         */
        private class CommentItemViewHolder(itemView: View, var listener: CommentAdapterListener?) : RecyclerView.ViewHolder(itemView), ImageFetcher.OnImageFetchedListener<File> {

            private var profileImageUrl: String? = null

            fun bindView(data: CommentItem) {
                // Example: the holder is bound to avatar A and starts a fetch, then is rebound to
                // B. When A's file arrives, A no longer equals profileImageUrl, so the file is
                // dropped.
                profileImageUrl = data.userProfileImage
                if (data.userProfileImage != null && !TextUtils.isEmpty(data.userProfileImage)) {
                    val url = data.userProfileImage
                    ImageFetcher.getInstance(itemView.context).fetchImage(url, object : ImageFetcher.OnImageFetchedListener<File> {
                        override fun onImageDownloaded(bmp: File?) {
                            if (url == profileImageUrl) this@CommentItemViewHolder.onImageDownloaded(bmp)
                        }
                    })
                } else {
                    // A null or empty profile image shows the default avatar at once.
                    setDefualtProfile()
                }
                itemView.textView_name.text = data.userName
                with(itemView.textView_body) {
                    setText(CommentTextUtil.getMentionsEditText(data.body))
                    movementMethod = LinkMovementMethod.getInstance()
                    // The body text and the whole row each forward long presses, passing
                    // adapterPosition at the moment of the press. Both return false, so the press
                    // is not consumed.
                    setOnLongClickListener {
                        listener?.onLongClick(data, adapterPosition, itemView)
                        return@setOnLongClickListener false
                    }
                }

                // Shows the relative age of the comment, followed by a bullet and the localized
                // updated label when the comment was edited.
                itemView.textView_dateTime.text = DateUtil.getDateDiffText(data.dateTime) + if (data.isEdited) (" \u2022 " + itemView.context.getString(R.string.label_updated)) else ""
                itemView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(view: View?): Boolean {
                        listener?.onLongClick(data, adapterPosition, itemView)
                        return false
                    }
                })
                // Managers open ManagerWallActivity with "managerId" and everyone else opens
                // WallOfUserActivity with "userId". Both extras carry data.userId.
                itemView.imageView_profile.setOnClickListener {

                    if (data.user?.isManager == true) {
                        val intent = Intent(itemView.context, ManagerWallActivity::class.java)
                                .putExtra("managerId", data.userId)
                        itemView.context.startActivity(intent);

                    } else {
                        val intent = Intent(itemView.context, WallOfUserActivity::class.java)
                                .putExtra("userId", data.userId)
                        itemView.context.startActivity(intent);
                    }

                }

            }

            /**
             * Draws the downloaded file as a circle-cropped bitmap. A null file leaves the view
             * unchanged, and any exception from Glide is caught and ignored.
             */
            override fun onImageDownloaded(bmp: File?) {
                if (bmp != null) {
                    try {
                        Glide.with(itemView.context)
                                .load(bmp)
                                .asBitmap()
                                .transform(GlideCropCircleTransformation(itemView.context))
                                .into(itemView.imageView_profile)

                    } catch (e: Exception) {
                    }
                }
            }


            /**
             * Applies the same circle crop to the bundled default drawable, with exceptions
             * likewise caught.
             */
            private fun setDefualtProfile() {
                try {

                    Glide.with(itemView.context)
                            .load(R.drawable.ic_default_profile)
                            .asBitmap()
                            .transform(GlideCropCircleTransformation(itemView.context))
                            .into(itemView.imageView_profile)
                } catch (e: Exception) {
                }
            }

        }
    }

    /**
     * Callbacks to the host: edit was chosen, a deletion was confirmed, or rows were inserted
     * through notifyDataChange.
     */
    interface CommentActoinListener {
        fun onUpdate(commentId: Long, position: Int)
        fun onNotifyChanged(position: Int)
        fun onDelete(commentId: Long, position: Int)
    }


    /**
     * Connects row long presses in the adapter back to CommentsView.popUpMenu.
     */
    interface CommentAdapterListener {
        fun onLongClick(comment: CommentItem, position: Int, itemView: View)

    }
}
