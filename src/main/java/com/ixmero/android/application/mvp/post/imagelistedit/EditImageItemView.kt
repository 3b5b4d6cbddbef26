/*
 * Binds one editable image row: sizes a gray placeholder, then loads the picture and resizes the
 * view to the decoded bitmap. Items with no S3 path are first saved through SaveImageUtil, which
 * writes the resulting path back onto the item before the fetch. ImageFetcher downloads the file
 * and Glide decodes it. boundItem records which item the holder shows, so late callbacks for a
 * reused holder are dropped. onViewRecycled clears that marker and the Glide request.
 */
package com.ixmero.android.application.mvp.post.imagelistedit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.show
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.activity.image.SaveImageUtil
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerActivity

import org.jetbrains.anko.onClick

import java.io.File

class EditImageItemView(itemView: View, var width: Int = 0): RecyclerView.ViewHolder(itemView){

    /**
     * Set in bindView and cleared in onViewRecycled; async callbacks compare against it by
     * identity.
     */
    private var boundItem: ImageListEditItem? = null


    fun fetchImage(item: ImageListEditItem, context: Context, requestManager: RequestManager) {
        ImageFetcher.getInstance(context).fetchImage(item.imageS3Path, object: ImageFetcher.OnImageFetchedListener<File> {
            override fun onImageDownloaded(returnValue: File?) {
                returnValue ?: return
                // Drop the result if this holder has since been rebound to another item or
                // recycled.
                if(boundItem !== item) return
                // Loading only goes ahead when the context is a BaseActivity that is not
                // finishing.
                if(context is BaseActivity) { // context 가 종료 하지 않을 때 처리
                    if(!context.isFinishing) {
                        requestManager
                                .load(returnValue)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .thumbnail(0.1f)
                                .transform(ImageListItemTransformation(context, width))
                                .into(object : SimpleTarget<Bitmap>(){
                                    // The bitmap is already transformed to the holder width, so
                                    // its size becomes the view size.
                                    override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                                        bitmap ?: return
                                        itemView?.findViewById<ImageView>(R.id.imageView_image)?.post {
                                            // Checked again because the post runs later, after a
                                            // possible rebind.
                                            if(boundItem !== item) return@post
                                            itemView.findViewById<ImageView>(R.id.imageView_image).layoutParams = FrameLayout.LayoutParams(bitmap.width, bitmap.height)
                                            itemView.findViewById<ImageView>(R.id.imageView_image).setImageBitmap(bitmap)
                                            // Caches the real height so the next bind sizes the
                                            // placeholder correctly.
                                            item.height = bitmap.height
                                        }
                                    }
                                })
                    }
                }
            }

        })
    }

    private fun setImage(item: ImageListEditItem, context: Context, requestManager: RequestManager){
        if(item.imageS3Path != null){
            fetchImage(item, context, requestManager)
        } else {
            // A local file is saved first; its first returned path becomes the S3 path used for
            // fetching.
            SaveImageUtil.from(arrayListOf(item.imageFilePath), context).start(object : SaveImageUtil.OnSaveImageListener{
                override fun onSaveImage(imagePath: ArrayList<String>) {
                    item.imageS3Path = imagePath[0]
                    fetchImage(item, context, requestManager)
                }
            }, false)
        }


    }

    fun bindView(item: ImageListEditItem, onClickDeleteImage: (imagePosition: Int) -> Unit, isLastItem: Boolean, requestManager: RequestManager, width: Int){
        val context = itemView.context

        this.width = width
        // Must be set before setImage so the fetch callbacks see this item as current.
        boundItem = item

        itemView?.apply {
            findViewById<ImageView>(R.id.imageView_image).setBackgroundColor(ContextCompat.getColor(context, R.color.colord6d6d6))
            findViewById<ImageView>(R.id.imageView_image).post {
                // With no known height the placeholder is square, e.g. width 300 and height 0 give
                // 300x300.
                findViewById<ImageView>(R.id.imageView_image).layoutParams = FrameLayout.LayoutParams(this@EditImageItemView.width, if(item.height <= 0) this@EditImageItemView.width else item.height)
            }
            setImage(item, context, requestManager)

            findViewById<ImageView>(R.id.imageView_deleteImage).onClick {
                // Position is read at click time, so it reflects later moves of the row.
                onClickDeleteImage(adapterPosition)
            }

            findViewById<ImageView>(R.id.imageView_image).onClick {
                context.startActivity(Intent(context, ImageViewerActivity::class.java)
                        .putExtra("imageNameArray", arrayListOf(item.imageS3Path))
                        .putExtra("imagePosition", 0))
            }

            // The divider is hidden on the last row.
            findViewById<View>(R.id.view_divider).show(!isLastItem)
        }
    }

    /**
     * Meant for the adapter's recycle callback, so pending loads do not land in a reused view.
     */
    fun onViewRecycled() {
        boundItem = null
        itemView?.findViewById<ImageView>(R.id.imageView_image)?.apply {
            Glide.clear(this)
        }

    }

}
