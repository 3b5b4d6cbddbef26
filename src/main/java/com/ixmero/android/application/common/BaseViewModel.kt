/*
 * Maps an exception to a string resource id for an error message, as a default any implementer
 * inherits.
 */
package com.ixmero.android.application.common

import com.draradex.proto.R
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.ImageUploadError

interface BaseViewModel {
    /**
     * Network failures and image upload errors get their own messages; anything else gets the
     * generic one.
     */
    fun setErrorTextRes(e: Exception): Int =  when(e) {
        is RetrofitException.NetworkException -> R.string.message_connect_network
        is ImageUploadError -> R.string.message_fail_to_image_upload
        else -> R.string.message_unexpected_error_has_occurred
    }
}
