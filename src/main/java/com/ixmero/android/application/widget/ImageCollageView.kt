/*
 * Shows a list of images as a collage of up to three slots, with a count label for the rest, and
 * opens ImageListEditActivity on tap. setImages waits for the root's layout, sizes the slots from
 * its width, picks a layout by image count and hands views and paths to setImageInImageView. Local
 * files first go through SaveImageUtil, and its returned paths are used instead. fetchImage then
 * downloads each path with ImageFetcher and draws it with Glide. loadGeneration and isUploading,
 * shared by these callbacks, make results from an earlier setImages call be dropped.
 */
package com.ixmero.android.application.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.FinishImageLoadingEvent
import com.ixmero.android.application.inflate
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.post.imagelistedit.ImageListEditActivity
import com.ixmero.android.application.mvp.post.imagelistedit.ImageListEditItem
import com.ixmero.android.application.show
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.activity.image.SaveImageUtil

import org.jetbrains.anko.onClick

import java.io.File

/**
 * context must be non-null, because the !! throws before the view is built.
 */
class ImageCollageView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context!!, attrs, defStyleAttr) {

    private var viewWidth = 0

    /**
     * These are the paths sent to the edit screen on tap. They are set from the given list in
     * remote mode and from SaveImageUtil's result in file mode, and they are emptied when
     * setImages gets no images.
     */
    var imageS3Paths: List<String> = emptyList()

    /**
     * Every setImages call increments this value, and callbacks drop their result if it has
     * changed. For example, with setImages(filesA) then setImages(filesB) before A's save returns,
     * A's callback holds 1 while the field is 2, so A's paths never replace B's.
     */
    private var loadGeneration = 0

    /**
     * True only between starting a save and its current-generation callback. setImages resets it
     * because the earlier callback will be ignored.
     */
    private var isUploading = false

    /**
     * Holds the local paths of the latest file-mode call; remote-mode calls leave it unchanged.
     */
    var imageFilePaths: List<String> = emptyList()

    init {
        inflate(R.layout.view_image_collage)

        findViewById<LinearLayout>(R.id.linearLayout_root).onClick {
            (context as? BaseActivity)?.softKeyController?.hideSoftKeyboard()

            // The edit screen receives the remote paths as JSON, so it is not opened before a file
            // upload finishes.
            if (isUploading) return@onClick
            context?.startActivity(
                            Intent(context, ImageListEditActivity::class.java)
                                    .putExtra("images",
                                            Gson().toJson(ArrayList(imageS3Paths.map { ImageListEditItem(it) }))))
        }
    }

    // first: width. second: height
    private var imageSizes: List<Pair<Int, Int>> = emptyList()

    fun setImages(images: List<String>, isFile: Boolean = false) {
        // Runs after the root is laid out, so setImageSize reads a real width; before layout the
        // width is 0 and every slot would be sized 0.
        findViewById<LinearLayout>(R.id.linearLayout_root).post {
            loadGeneration++
            isUploading = false
            setImageSize(images)
            show(!images.isEmpty())
            if (images.isEmpty()) imageS3Paths = emptyList()

            when (images.size) {
                0 -> visibility = View.GONE
                1 -> setOneImage(images, isFile)
                2 -> setTwoImages(images, isFile)
                3 -> setThreeImages(images, isFile)
                else -> setOverThreeImages(images, isFile)
            }
        }
    }

    /**
     * Slot sizes come from the root's width W. With W = 1000, one image gets 1000x1000 and two get
     * 500x500 each. Three or more get 500x500 on the left and two 500x250 slots on the right, so
     * never more than three sizes.
     */
    private fun setImageSize(images: List<String>) {
        viewWidth = findViewById<LinearLayout>(R.id.linearLayout_root).width

        imageSizes = when (images.size) {
            0 -> emptyList()
            1 -> listOf(Pair(viewWidth, viewWidth))
            2 -> listOf(Pair(viewWidth / 2, viewWidth / 2), Pair(viewWidth / 2, viewWidth / 2))
            else -> listOf(Pair(viewWidth / 2, viewWidth / 2), Pair(viewWidth / 2, viewWidth / 4), Pair(viewWidth / 2, viewWidth / 4))
        }
    }

    // Applies the layout params once the view has been laid out
    private fun View.setLayoutParam(layoutParams: ViewGroup.LayoutParams) {
        // The params are assigned on a later message-queue pass, after the load calls below have
        // already started.
        post { this.layoutParams = layoutParams }
    }

    private fun setOneImage(images: List<String>, isFile: Boolean = false) {
        findViewById<LinearLayout>(R.id.linearLayout_root).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.linearLayout_collageRight).visibility = View.GONE
        findViewById<ImageView>(R.id.imageView_collage1)
                .setLayoutParam(LinearLayout.LayoutParams(imageSizes[0].first, imageSizes[0].second))

        setImageInImageView(listOf(findViewById<ImageView>(R.id.imageView_collage1)), images, isFile)
    }

    private fun setTwoImages(images: List<String>, isFile: Boolean = false) {
        findViewById<LinearLayout>(R.id.linearLayout_root).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.linearLayout_collageRight).visibility = View.VISIBLE
        // Hides the third slot, which an earlier call with three or more images may have left
        // visible.
        findViewById<FrameLayout>(R.id.frameLayout_collage3).visibility = View.GONE
        findViewById<ImageView>(R.id.imageView_collage1).setLayoutParam(LinearLayout.LayoutParams(imageSizes[0].first, imageSizes[0].second))
        findViewById<ImageView>(R.id.imageView_collage2).setLayoutParam(LayoutParams(imageSizes[1].first, imageSizes[1].second))

        setImageInImageView(listOf(findViewById<ImageView>(R.id.imageView_collage1), findViewById<ImageView>(R.id.imageView_collage2)), images, isFile)
    }

    private fun setThreeImages(images: List<String>, isFile: Boolean = false) {
        findViewById<LinearLayout>(R.id.linearLayout_root).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.linearLayout_collageRight).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.frameLayout_collage3).visibility = View.VISIBLE
        // Hides the count label that an earlier call with more than three images may have shown.
        findViewById<TextView>(R.id.textView_imageLength).visibility = View.GONE
        findViewById<ImageView>(R.id.imageView_collage1).setLayoutParam(LinearLayout.LayoutParams(imageSizes[0].first, imageSizes[0].second))
        findViewById<ImageView>(R.id.imageView_collage2).setLayoutParam(LayoutParams(imageSizes[1].first, imageSizes[1].second))
        findViewById<ImageView>(R.id.imageView_collage3).setLayoutParam(LayoutParams(imageSizes[2].first, imageSizes[2].second))

        setImageInImageView(listOf(findViewById<ImageView>(R.id.imageView_collage1), findViewById<ImageView>(R.id.imageView_collage2),
                                   findViewById<ImageView>(R.id.imageView_collage3)), images, isFile)
    }

    private fun setOverThreeImages(images: List<String>, isFile: Boolean = false) {
        findViewById<LinearLayout>(R.id.linearLayout_root).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.linearLayout_collageRight).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.frameLayout_collage3).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imageView_collage1).setLayoutParam(LinearLayout.LayoutParams(imageSizes[0].first, imageSizes[0].second))
        findViewById<ImageView>(R.id.imageView_collage2).setLayoutParam(LayoutParams(imageSizes[1].first, imageSizes[1].second))
        // The third slot's frame, image and label all get the same size, imageSizes[2].
        findViewById<FrameLayout>(R.id.frameLayout_collage3).setLayoutParam(LinearLayout.LayoutParams(imageSizes[2].first, imageSizes[2].second))
        findViewById<ImageView>(R.id.imageView_collage3).setLayoutParam(LayoutParams(imageSizes[2].first, imageSizes[2].second))
        findViewById<TextView>(R.id.textView_imageLength).setLayoutParam(LayoutParams(imageSizes[2].first, imageSizes[2].second))
        findViewById<TextView>(R.id.textView_imageLength).visibility = View.VISIBLE
        // Shows how many images are not drawn: 7 images give 4.
        findViewById<TextView>(R.id.textView_imageLength).text = context.getString(R.string.label_image_length, images.size - 3)

        setImageInImageView(listOf(findViewById<ImageView>(R.id.imageView_collage1), findViewById<ImageView>(R.id.imageView_collage2),
                                   findViewById<ImageView>(R.id.imageView_collage3)), images, isFile)
    }

    /**
     * The parameter shadows the property, hence the this.imageFilePaths below.
     */
    private fun setImageInImageView(imageViews: List<ImageView>, imageFilePaths: List<String>, isFile: Boolean = false) {
        if (isFile) {
            this.imageFilePaths = imageFilePaths
            val generation = loadGeneration
            isUploading = true
            SaveImageUtil.from(ArrayList(imageFilePaths), context)
                    .start(object: SaveImageUtil.OnSaveImageListener {
                        override fun onSaveImage(list: ArrayList<String>) {
                            // A newer setImages call has run since this save started, and its
                            // state must not be overwritten.
                            if (generation != loadGeneration) return
                            isUploading = false
                            imageS3Paths = list
                            // Fetches the paths SaveImageUtil returned, not the local files.
                            fetchImage(imageViews, list)
                        }
                    }, false)
        } else {
            imageS3Paths = imageFilePaths
            fetchImage(imageViews, imageFilePaths)
        }
    }

    /**
     * Every path is fetched, but only indexes below imageViews.size are drawn. With 5 images,
     * downloads 3 and 4 are never loaded into a view.
     */
    private fun fetchImage(imageViews: List<ImageView>, paths: List<String>) {
        val generation = loadGeneration
        paths.forEachIndexed { index, path ->
            ImageFetcher.getInstance(context).fetchImage(path, object: ImageFetcher.OnImageFetchedListener<File> {
                override fun onImageDownloaded(file: File?) {
                    file?.run {
                        // The index check comes before the Glide call, so imageSizes[index] is
                        // read only for indexes it holds. Loading also needs a BaseActivity
                        // context that is not finishing; for any other context the ?. yields null,
                        // which is not equal to false.
                        if (generation == loadGeneration && ((context as? BaseActivity)?.isFinishing == false) && imageViews.size > index) Glide.with(context).load(this).centerCrop().override(imageSizes[index].first, imageSizes[index].second).thumbnail(0.1F).into(imageViews[index])

                        // Posted from the last index's callback whenever its file is non-null,
                        // outside the generation and finishing checks, while other downloads may
                        // still be pending.
                        if (index == paths.lastIndex) OttoUtil.getInstance().postInMainThread(FinishImageLoadingEvent())
                    }
                }

            })
        }
    }
}
