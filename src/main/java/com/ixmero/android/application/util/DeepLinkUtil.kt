/*
 * Creates and reads Firebase Dynamic Links for group invitations. `createGroupInviteLink` builds a
 * web URL holding the join code and the language setting, attaches Android and iOS parameters, and
 * asks Firebase for a short link. The result comes back asynchronously through the `success` or
 * `fail` callback. `receiveDeepLink` pulls the link out of an incoming intent. Errors are printed
 * and passed to `fabric.logException` before `fail` runs.
 */
package com.ixmero.android.application.util

import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.ixmero.application.mvc.controller.IxmeroApplication

object DeepLinkUtil {

    private val DYNAMIC_LINK_DOMAIN = "deeplinks.example"
    private val ANDROID_PACKAGE_NAME = "com.example.android.app"
    private val IOS_PACKAGE_NAME = "com.example.ios.app"
    private val IOS_APP_STORE_ID = "YOUR_APP_STORE_ID"
    private val IOS_CUSTOM_SCHEME = "exampleapp"
    val QUERY_JOIN_CODE = "join_code"
    val QUERY_LANG_COUN = "lang_coun"

    /**
     * Built lazily from the application context on first use, which is the first time an error is
     * logged.
     */
    val fabric: Fabric_ by lazy {
        var control = IxmeroApplication.get()
        Fabric_.getInstance_(control.getApplicationContext())
    }

    /**
     * The minimum Android version is fixed at 505, the same value the API interceptor sends as the
     * build version.
     */
    private fun getAndroidParamenter(versionCode: Int, versionCode2: Int): DynamicLink.AndroidParameters {
        return DynamicLink.AndroidParameters.Builder(ANDROID_PACKAGE_NAME)
                .setMinimumVersion(505)
                .build()
    }

    private fun getIosParameter(): DynamicLink.IosParameters {
        return DynamicLink.IosParameters.Builder(IOS_PACKAGE_NAME)
                .setCustomScheme(IOS_CUSTOM_SCHEME)
                .setAppStoreId(IOS_APP_STORE_ID)
                .build()
    }

    fun createGroupInviteLink(
            joinCode: String,
            success: (String: String?) -> Unit,
            fail: () -> Unit) {

        // The language value comes from `SettingsUtil.getAcceptLanguage()` and goes under the
        // `QUERY_LANG_COUN` key, alongside the join code.
        val uri = Uri.parse("https://www.app.example/deep_links/group_join?join_code=$joinCode&$QUERY_LANG_COUN=${SettingsUtil.getAcceptLanguage()}")

        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                // Set the link your app will open
                .setLink(uri)

                .setDynamicLinkDomain(DYNAMIC_LINK_DOMAIN)

                // Set parameters
                .setAndroidParameters(getAndroidParamenter(10471, 444))
                .setIosParameters(getIosParameter())

                .buildShortDynamicLink(2)
                .addOnCompleteListener {task ->
                    if(task.isSuccessful) {
                        // `success` receives the string form of the short link from the task
                        // result.
                        task.result?.shortLink.run {
                            success(this.toString())
                        }
                    }else {
                        // An unsuccessful task logs its exception when one is present, then calls
                        // `fail` either way.
                        task.exception?.let {
                            it.printStackTrace()
                            fabric.logException(it)
                        }
                        fail()
                    }
                }
                .addOnFailureListener {e ->
                    e.printStackTrace()
                    fabric.logException(e)
                    fail()
                }
    }

    /**
     * `fail` defaults to an empty lambda, so callers may omit it.
     */
    fun receiveDeepLink(intent: Intent, success: (Uri) -> Unit, fail: () -> Unit = {}) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener { data ->
                    var deepLink: Uri? = null
                    // A null result and a result without a link both end in `fail`; only a
                    // non-null link reaches `success`.
                    if (data != null) {
                        deepLink = data.link
                        deepLink?.let {
                            success(deepLink)
                            // Leaving the listener here keeps `fail` from running after `success`.
                            return@addOnSuccessListener
                        }
                    }
                    fail()
                }
                .addOnFailureListener {e ->
                    e.printStackTrace()
                    // Firebase errors are printed and logged before `fail` runs, the same as in
                    // `createGroupInviteLink`.
                    fabric.logException(e)
                    fail()
                }
    }
}
