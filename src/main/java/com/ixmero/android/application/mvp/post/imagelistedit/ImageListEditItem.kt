package com.ixmero.android.application.mvp.post.imagelistedit

/**
 * One image on the image list edit screen: a stored (S3) image, or a local file picked there that
 * gets its S3 path once it is saved. height is the shown bitmap's height, 0 until measured.
 */
data class ImageListEditItem(
        var imageS3Path: String? = null,
        var imageFilePath: String? = null,
        var height: Int = 0
)
