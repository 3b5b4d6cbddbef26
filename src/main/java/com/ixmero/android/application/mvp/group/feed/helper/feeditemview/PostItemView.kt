/*
 * Binds one feed post into a reused RecyclerView row: author, mention-formatted body, relative
 * date, comment and like counts, the like button's spring animation, and the first attached image
 * with a count of the others. bindView fills every view, then calls setPostImage. setPostImage
 * waits for layout, asks Glide for a bitmap and hands the result to setBitmapImage, which hides
 * the progress bar and opens the image viewer on tap. The holder keeps one scaleSpring for its
 * whole life and passes it to each like-button setup. onViewRecycled cancels the image load before
 * the row is reused.
 */
package com.ixmero.android.application.mvp.group.feed.helper.feeditemview

import android.content.Intent
import android.graphics.Bitmap
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget

import com.draradex.proto.R
import com.facebook.rebound.BaseSpringSystem
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.makeramen.roundedimageview.RoundedImageView
import com.ixmero.android.application.getDensity
import com.ixmero.android.application.mvp.group.extra.CommentTextUtil
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment
import com.ixmero.android.application.show
import com.ixmero.android.application.util.ReboundSpringListener
import com.ixmero.android.application.util.convertDpToPx
import com.ixmero.android.application.util.convertPxToDp
import com.ixmero.android.application.util.createImageUrl
import com.ixmero.android.application.util.getRepresentativeDpiOf
import com.ixmero.android.application.util.setImage
import com.ixmero.android.application.widget.AspectViewGroup
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerActivity
import com.ixmero.application.util.DateUtil

import org.jetbrains.anko.onClick

class PostItemView(itemView: View, var requestManager: RequestManager, var listener: FeedListFragment.Listener) : RecyclerView.ViewHolder(itemView) {
    /**
     * Created on first use. Only scaleSpring reads it, and the init block forces that read.
     */
    private val springSystem: BaseSpringSystem by lazy {
        SpringSystem.create()
    }
    /**
     * Reacts to scaleSpring, and is given this row's like image view.
     */
    private val springListener: ReboundSpringListener by lazy {
        ReboundSpringListener(itemView.findViewById<ImageView>(R.id.imageView_like))
    }
    private val scaleSpring: Spring by lazy {
        springSystem.createSpring()
    }

    /**
     * Touching scaleSpring here creates the spring system, the spring and the listener once per
     * holder. The listener is attached once here, not in bindView, so rebinding a recycled row
     * never adds a second listener to the same spring.
     */
    init {
        scaleSpring.addListener(springListener)
    }

    /**
     * 이미지 로드를 위해, dp의 width를 구한다.
     */
    private fun criterionSizeOf(group: ViewGroup): Int {
        // Turns the group's pixel width into dp using the device density, then back into pixels
        // using the representative dpi for that density. The result is the size passed to
        // createImageUrl, so the server image matches a standard density bucket rather than the
        // exact device.
        val dpWidth = convertPxToDp(group.width, getDensity())
        return convertDpToPx(dpWidth, getRepresentativeDpiOf(getDensity()))
    }

    /**
     * Runs from the Glide target's onResourceReady. That override replaces the target's default
     * handling, so the bitmap must be set here by hand. A null bitmap leaves the grey placeholder
     * background showing, but the loader is still hidden.
     */
    private fun setBitmapImage(bitmap: Bitmap?, list: List<String>) {
        if (itemView != null) {
            if (bitmap != null) {
                itemView.findViewById<RoundedImageView>(R.id.imageView_firstImage).setImageBitmap(bitmap)
            }
            itemView.findViewById<ProgressBar>(R.id.loadingView).visibility = View.GONE

            // The click is wired only after a load finishes. It sends the whole image list, copied
            // into an ArrayList for the intent extra, and opens the viewer at the first image.
            itemView.findViewById<RoundedImageView>(R.id.imageView_firstImage).onClick {
                itemView.context.startActivity(
                        Intent(itemView.context, ImageViewerActivity::class.java)
                                .putExtra("imageNameArray", ArrayList(list))
                                .putExtra("imagePosition", 0)
                )
            }

            // The label counts the images after the first. For example, three images format
            // label_image_length with 2.
            if (list.size > 1) {
                itemView.findViewById<TextView>(R.id.textView_countOfMorePictures).text = itemView.context.getString(R.string.label_image_length, list.size - 1)
                itemView.findViewById<TextView>(R.id.textView_countOfMorePictures).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.textView_countOfMorePictures).visibility = View.GONE
            }
        }
    }

    /**
     * Shows the image block and the loader for a non-empty list, then loads only the first image.
     * An empty list hides every image-related view, so a recycled row keeps nothing from its
     * previous post.
     */
    private fun setPostImage(list: List<String>, requestManager: RequestManager) {
        if (itemView != null) {
            if (list.isNotEmpty()) {
                itemView.findViewById<FrameLayout>(R.id.frameLayout_postImage).visibility = View.VISIBLE
                itemView.findViewById<RoundedImageView>(R.id.imageView_firstImage).visibility = View.VISIBLE
                itemView.findViewById<ProgressBar>(R.id.loadingView).visibility = View.VISIBLE

                // Lets the grey placeholder background take the same rounded corners as the image.
                itemView.findViewById<RoundedImageView>(R.id.imageView_firstImage).mutateBackground(true)
                itemView.findViewById<RoundedImageView>(R.id.imageView_firstImage).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colord6d6d6))
                // Deferred until after layout so the container's width can be read. A freshly
                // bound row may still report a width of 0.
                itemView.findViewById<AspectViewGroup>(R.id.aspectViewGroup_firstPicture).post {
                    // Once the row is laid out, the image is requested at the criterion size and
                    // decoded as a width-by-width square with center crop.
                    if (itemView.findViewById<AspectViewGroup>(R.id.aspectViewGroup_firstPicture).width > 0) {
                        requestManager
                                .load(createImageUrl(criterionSizeOf(itemView.findViewById<AspectViewGroup>(R.id.aspectViewGroup_firstPicture)), list.get(0)))
                                .asBitmap()
                                .centerCrop()
                                .override(itemView.findViewById<AspectViewGroup>(R.id.aspectViewGroup_firstPicture).width, itemView.findViewById<AspectViewGroup>(R.id.aspectViewGroup_firstPicture).width)
                                .into(object : BitmapImageViewTarget(itemView.findViewById<RoundedImageView>(R.id.imageView_firstImage)) {
                                    override fun onResourceReady(bitmap: Bitmap?, anim: GlideAnimation<in Bitmap>?) {
                                        setBitmapImage(bitmap, list)
                                    }
                                })
                    } else {
                        // Not laid out yet: request the image at a fixed 274dp size
                        val size = (274 * getRepresentativeDpiOf(getDensity())).toInt()
                        // Without override, Glide sizes the bitmap from the target view itself,
                        // while the URL uses the fixed size computed above.
                        requestManager
                                .load(createImageUrl(size, list.get(0)))
                                .asBitmap()
                                .centerCrop()
                                .into(object : BitmapImageViewTarget(itemView.findViewById<RoundedImageView>(R.id.imageView_firstImage)) {
                                    override fun onResourceReady(bitmap: Bitmap?, anim: GlideAnimation<in Bitmap>?) {
                                        setBitmapImage(bitmap, list)
                                    }
                                })
                    }
                }

            } else {
                // Hides the loader and the more-pictures count too, because earlier binds of this
                // holder may have shown them.
                itemView.findViewById<FrameLayout>(R.id.frameLayout_postImage).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.textView_countOfMorePictures).visibility = View.GONE
                itemView.findViewById<RoundedImageView>(R.id.imageView_firstImage).visibility = View.GONE
                itemView.findViewById<ProgressBar>(R.id.loadingView).visibility = View.GONE
            }
        }
    }

    /**
     * Called on every bind of a reused holder, so each view and click handler is set again here
     * and none are left from the previous item.
     */
    fun bindView(feedListItem: FeedListAdpater.FeedListItem) {
        val viewHolder = this
        with(itemView) {
            val userProfileImage = feedListItem.userProfileImage

            setImage(userProfileImage, findViewById<ImageView>(R.id.imageView_profile), isCircle = true)

            // Passes whether the body has any non-blank text. Null and whitespace-only bodies
            // count as empty.
            findViewById<TextView>(R.id.textView_postBody).show(!feedListItem.postBody.isNullOrBlank())

            findViewById<TextView>(R.id.textView_postBody).text = CommentTextUtil.getMentionsEditText(feedListItem.postBody)

            findViewById<TextView>(R.id.textView_postBody).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.textView_name).text = feedListItem.userName

            // An edited post reads as the relative date, " • ", then the updated label. Otherwise
            // only the relative date is shown.
            findViewById<TextView>(R.id.textView_dateAndIsEdited).text = if (feedListItem.isEdited) {
                DateUtil.getDateDiffText(feedListItem.dateTime) + " • " + context.getString(R.string.label_updated)
            } else {
                DateUtil.getDateDiffText(feedListItem.dateTime)
            }

            val postImages = feedListItem.postImages
            viewHolder.setPostImage(postImages, requestManager)

            findViewById<TextView>(R.id.textView_commentsCount).text = feedListItem.commentCount.toString()
            findViewById<TextView>(R.id.textView_likesCount).text = feedListItem.likesCount.toString()


            // Hands over the holder's single scaleSpring and the adapter position read at bind
            // time.
            FeedListAdpater.initLikeImageView(findViewById<ImageView>(R.id.imageView_like), listener, scaleSpring, feedListItem, getAdapterPosition())
            // Tapping the row or the body text opens the same post. The profile image instead
            // opens the author's profile.
            itemView.onClick { listener.onClickPostView(feedListItem.id) }
            findViewById<TextView>(R.id.textView_postBody).onClick { listener.onClickPostView(feedListItem.id) }
            FeedListAdpater.initVertImageButton(findViewById<ImageButton>(R.id.imageButton_vert), itemView.context, listener, feedListItem)
            findViewById<ImageView>(R.id.imageView_profile).onClick { listener.onClickProfile(feedListItem.userId) }
        }
    }

    /**
     * Glide.clear cancels any pending load on the first image. A late onResourceReady therefore
     * cannot write an old post's bitmap or click target into the reused row. Hiding the count
     * prevents a stale number from showing before the next load finishes.
     */
    fun onViewRecycled() {
        itemView
                ?.findViewById<RoundedImageView>(R.id.imageView_firstImage)
                ?.let { Glide.clear(it) }

        itemView?.findViewById<TextView>(R.id.textView_countOfMorePictures)?.visibility = View.GONE
    }
}
