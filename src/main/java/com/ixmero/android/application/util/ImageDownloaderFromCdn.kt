/*
 * Builds CDN image URLs sized to an ImageView's width and loads them with Glide, falling back to a
 * default resource. setImage picks either a circle-cropped load or a normal load. Both post to the
 * view before measuring it, then compute a criterion size by converting the view's pixel width to
 * dp and scaling it by a representative density bucket. That size goes into the URL's
 * criterion_size query parameter.
 */
package com.ixmero.android.application.util

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixmero.android.application.density

private const val SCHEME = "https"
private const val BASE_URL = "cdn.images.example"
private const val PATH_IMAGES = "images"
private const val PATH_V1 = "v1"
private const val QUERY_CRITERION_KEY = "criterion"
private const val QUERY_CRITERION_VALUE = "width"
private const val QUERY_CRITERION_SIZE_KEY = "criterion_size"

/**
 * @param criterionSize ImageView 의 너비를 'px' 단위로 나타낸 크기를 지정한다.
 */
fun createImageUrl(criterionSize: Int, imageName: String?): Uri = Uri.Builder().run {
    scheme(SCHEME)
    authority(BASE_URL)
    appendPath(PATH_IMAGES)
    appendPath(PATH_V1)
    appendPath(imageName)
    appendQueryParameter(QUERY_CRITERION_KEY, QUERY_CRITERION_VALUE)
    appendQueryParameter(QUERY_CRITERION_SIZE_KEY, criterionSize.toString())

    build()
}

/**
 * CDN 에서 이미지 다운로드 시 주어야 하는 'criterion_size' 를 추출한다.
 * @return pixel 단위의 기준치
 */
fun criterionSizeOf(imageView: ImageView) =
        convertDpToPx(convertPxToDp(imageView.width, density), getRepresentativeDpiOf(density))


/**
 * Both conversions truncate toward zero instead of rounding.
 */
fun convertDpToPx(dp: Int, density: Float): Int = (dp * density).toInt()

fun convertPxToDp(px: Int, density: Float): Int = (px / density).toInt()

/**
 * Rounds the density up to the next bucket. Example: 1080 px at density 2.625 gives 1080 / 2.625 =
 * 411 dp, the bucket is 3.0, so criterion_size is 1233 px.
 */
fun getRepresentativeDpiOf(dpi: Float) = when {
    dpi <= 0.75f -> 0.75f
    dpi <= 1.0f -> 1.0f
    dpi <= 1.5f -> 1.5f
    dpi <= 2.0f -> 2.0f
    dpi <= 3.0f -> 3.0f
    else -> 4.0f
}

/**
 * Internet 에서 이미지를 다운로드하여 imageView 에 세팅한다.
 * @param imageName 다운로드 할 이미지 이름
 * @param imageView 이미지를 세팅할 ImageView
 * @param defaultImageResId 다운로드 실패 시 이용할 기본 이미지 <b>리소스 ID</b>
 * @param isCircle 다운로드한 이미지가 원형으로 변환될 지 플래그
 */
fun setImage(imageName: String?, imageView: ImageView, defaultImageResId: Int = 0, isCircle: Boolean = false) {
    // A null or blank name loads the default resource directly, with no network request.
    if (imageName.isNullOrBlank()) {
        Glide.with(imageView.context)
                .load(defaultImageResId)
                .into(imageView)
    } else {
        try {
            // The isNullOrBlank check above has already ruled out null here.
            if (isCircle) setCircleImage(imageName!!, imageView, defaultImageResId)
            else setNormalImage(imageName!!, imageView, defaultImageResId)
        } catch (t: Throwable) {
            // Any failure while starting the load is only printed, not rethrown.
            t.printStackTrace()
        }
    }
}

private fun setCircleImage(imageName: String, imageView: ImageView, defaultImageResId: Int = 0) {
    with(imageView) {
        // post runs the load later on the UI thread, usually after layout, so width reflects the
        // measured size; a width of 0 would yield criterion_size 0.
        post {
            // An IllegalArgumentException from Glide is ignored, leaving the view unchanged.
            try {
                val criterionSize = criterionSizeOf(this)
                // The image is centre-cropped, then cut to a circle; error() shows the default
                // resource if the download fails.
                Glide.with(context)
                        .load(createImageUrl(criterionSize, imageName))
                        .asBitmap()
                        .centerCrop()
                        .transform(GlideCropCircleTransformation(context))
                        .error(defaultImageResId)
                        .into(this)
            } catch (e: IllegalArgumentException) {

            }
        }
    }
}

private fun setNormalImage(imageName: String, imageView: ImageView, defaultImageResId: Int = 0) {
    with(imageView) {
        post {
            try {
                val criterionSize = criterionSizeOf(this)
                // Same as the circle path, but without the bitmap conversion and circle transform.
                Glide.with(context)
                        .load(createImageUrl(criterionSize, imageName))
                        .centerCrop()
                        .error(defaultImageResId)
                        .into(this)
            } catch (e: IllegalArgumentException) {

            }
        }
    }
}
