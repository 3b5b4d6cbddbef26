/*
 * On a background thread, checks whether the signed-in user's achievement rate for today has
 * reached 1.0. If it has, the action is run on the UI thread through CheckShareUiLambda, at most
 * once per day. The date of the last check is kept in global preferences.
 */
package com.ixmero.android.application.mvp.main.view

import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.util.DateProvider
import org.jetbrains.anko.AsyncContext
import org.jetbrains.anko.uiThread

internal class CheckShareLambda(val activity: MainActivity,
                                val action: () -> Unit): (AsyncContext<MainActivity>)->Unit {
    override fun invoke(ctx: AsyncContext<MainActivity>) {
        val prefs = GlobalPrefs_(activity)
        val realm = IxmeroRealm.get().ixmero()
        val user = AccountHelper.from(activity).getSignedUser(realm)
        if (user != null) {
            val today = DateProvider.getInstance().getTodayIntDate()
            val achievedRate = user.achievementRate(today)
            // This is computed before today's date is stored below, so the first full-rate check
            // of the day shares; a second check on the same day finds the stored date equal to
            // today and yields false.
            val doShare = (1.toDouble() <= achievedRate) && prefs.lastShareCheckDate().get() < today
            if (1.toDouble() <= achievedRate) {
                prefs.lastShareCheckDate().put(today)
            }
            realm.close()
            if (doShare) {
                ctx.uiThread(CheckShareUiLambda(this))
            }
        }
    }
}
