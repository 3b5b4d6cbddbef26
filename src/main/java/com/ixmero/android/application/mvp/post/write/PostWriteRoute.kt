/*
 * Builds the launch intent for the post writing screen, with one enum value for each create or
 * update mode of posts and notices.
 */
package com.ixmero.android.application.mvp.post.write

import android.content.Context
import android.content.Intent

import com.google.gson.Gson

enum class PostWriteRoute {
    UPDATE, CREATE, NOTICE_UPDATE, NOTICE_CREATE;

    /**
     * Post data is added as Gson JSON only when given, and the mode is stored by enum name so
     * valueOf can restore it.
     */
    fun getIntent(context: Context, extraPostData: GroupPostData? = null): Intent {
        val intent = Intent(context, PostWriteActivity::class.java)
        extraPostData?.let {
            intent.putExtra("extraPostData", Gson().toJson(extraPostData))
        }
        intent.putExtra("extraPostWriteMode", name)
        return intent
    }
}
