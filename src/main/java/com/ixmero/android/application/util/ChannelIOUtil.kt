/*
 * Connects the signed-in user to the Channel plugin's in-app chat. initialize sets up the plugin,
 * runs refresh and hands the Firebase push token to the plugin. refresh loads the signed user from
 * Realm and calls logIn when their position allows chat, otherwise logOut. logIn builds a CheckIn
 * with profile fields and meta values that largely mirror the analytics user properties. isLogin
 * records the outcome.
 */
package com.ixmero.android.application.util

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.GoalShip
import com.ixmero.android.application.entity.realm.model.ProductType
import com.ixmero.android.application.entity.realm.model.StudymateApproval
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.dordavel.channel.plugin.android.ChannelException
import com.dordavel.channel.plugin.android.ChannelPlugin
import com.dordavel.channel.plugin.android.ChannelStore
import com.dordavel.channel.plugin.android.CheckIn
import com.dordavel.channel.plugin.android.OnCheckInListener
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import java.util.Locale

object ChannelIOUtil {
    val APP_ID = "YOUR_CHANNEL_PLUGIN_KEY"
    /**
     * Meta key names sent with each check-in. Several are the same strings as the analytics keys,
     * but LOCALE is "language" here.
     */
    private var POINT = "point"
    private var PROVIDER = "provider"

    private var MY_INVITATION_CODE = "invitation_code"
    private var BUILD_TYPE = "app_version_type"
    private var BUILD_NAME = "app_version_name"
    private var BUILD_CODE = "app_version_code"
    private const val DATE_SIGNUP = "created_at"
    private const val PLATFORM = "platform"
    private var OS_NAME = "android_version"
    private var OS_CODE = "android_api_level"
    private var LOCALE = "language"
    private var PRODUCT_TYPE = "product_type"
    private var IS_STUDYMATE = "is_studymate"
    private var USER_POSITION = "user_position"
    private var GOAL_NAME = "goal"
    private var PRIMIUM_TYPE = "primium_type"

    /**
     * Becomes true only in the check-in success callback and false in logOut. A failed check-in
     * leaves it unchanged.
     */
    var isLogin = false

    fun initialize(application: Application) {
        ChannelPlugin.initialize(application, APP_ID, true)

        refresh(application)

        // FirebaseInstanceId.getInstance throws IllegalStateException when no default FirebaseApp
        // exists. The catch initializes Firebase and retries once; a second failure propagates out
        // of initialize.
        var refreshedToken: String? = ""
        try {
            refreshedToken = FirebaseInstanceId.getInstance().token
        } catch (e: IllegalStateException) {
            FirebaseApp.initializeApp(application)
            refreshedToken = FirebaseInstanceId.getInstance().token
        }

        // A null or empty token is never passed to the plugin.
        if (refreshedToken != null && refreshedToken.isNotEmpty()) {
            PrefSupervisor.setDeviceToken(application, refreshedToken)
        }
    }

    fun refresh(context: Context) {
        // use closes the Realm when the block ends. logIn runs inside the block, so it reads the
        // Realm-backed user while the Realm is still open.
        IxmeroRealm.get().ixmero().use { realm ->
            val user = AccountHelper.from(context).getSignedUser(realm)

            // With no signed user, the plugin checks out. StudyMate, Pro and Normal positions each
            // check in only when their own isCanChat is true; every other case checks out.
            if (user == null)
                logOut()
            else {
                val position = user.position
                if (position.isStudyMate && (position as UserPosition.StudyMate).isCanChat)
                    logIn(user)
                else if (position is UserPosition.Pro && position.isCanChat) {
                    logIn(user)
                } else if (position is UserPosition.Normal && position.isCanChat) {
                    logIn(user)
                } else logOut()
            }
        }
    }

    /**
     * A null context is ignored and no chat screen opens.
     */
    fun openChannel(context: Context?) {
        if (context == null)
            return

        ChannelPlugin.launch(context)
    }

    fun logIn(user: User){
        val position = user.position
        // Uses presentPaymentedStudymateApproval rather than activeStudymateApproval. Without one,
        // the meta shows ProductType.normal and "none". A null premiumTypeString also becomes
        // "none".
        val recentPaymentedStudymateApproval: StudymateApproval? = user.presentPaymentedStudymateApproval
        var productType = ProductType.normal
        var primiumType = "none"
        if(recentPaymentedStudymateApproval != null)
        {
            productType = recentPaymentedStudymateApproval.productEmunType
            primiumType = recentPaymentedStudymateApproval.premiumTypeString ?: "none"
        }

        // The chat identity is the server id as a string, not the email used as the analytics user
        // id.
        val checkIn =
                CheckIn.create()
                        .withUserId(user.serverId.toString())
                        .withName(user.name)
                        .withAvatarUrl(user.profileImage)
                        .withMeta("email", user.email)
                        .withMeta("isVip", true)
                        .withMeta(POINT, user.point)
                        .withMeta(PROVIDER, user.providerString)
                        .withMeta(MY_INVITATION_CODE, user.invitationCode)
                        .withMeta(BUILD_TYPE, if ("0.30.38".startsWith("beta")) "beta" else "production")
                        .withMeta(BUILD_NAME, "0.30.38")
                        .withMeta(BUILD_CODE, 496)
                        .withMeta(OS_NAME, android.os.Build.VERSION.RELEASE)
                        .withMeta(OS_CODE, android.os.Build.VERSION.SDK_INT)
                        .withMeta(LOCALE, Locale.getDefault().language)
                        .withMeta(IS_STUDYMATE, position.isStudyMate || position.isPreStudyMate)
                        .withMeta(PRODUCT_TYPE, productType.name)
                        .withMeta(PRIMIUM_TYPE, primiumType)
                        .withMeta(USER_POSITION, user.anliyticsPosition.name)

        // The goal uses the same "title / detail" format as the analytics property and is added
        // only when the user has a goal.
        val goalShip: GoalShip? = user.goalShip
        if (goalShip != null) {
            checkIn.withMeta(GOAL_NAME, goalShip.goalTitle + " / " + goalShip.goalDetailTitle)
        }

        ChannelPlugin.checkIn(checkIn,
                object : OnCheckInListener {
                    // Failure is only logged; nothing retries the check-in.
                    override fun onFailed(channelException: ChannelException?) {
                        Log.e("channelException", channelException.toString())
                    }

                    override fun onSuccessed() {
                        isLogin = true
                    }
                })
    }

    /**
     * Any exception from ChannelStore.getUser() gives 0, so callers always receive a number.
     */
    val unreadCount: Int
        get() {
            var count = 0
            try {
                count = ChannelStore.getUser().alert
            } catch (e: Exception) {
                count = 0
            }

            return count
        }

    /**
     * Checks out without checking isLogin first. refresh relies on this for signed-out users and
     * for positions that cannot chat.
     */
    fun logOut(){
        ChannelPlugin.checkOut()
        isLogin = false
    }
}
