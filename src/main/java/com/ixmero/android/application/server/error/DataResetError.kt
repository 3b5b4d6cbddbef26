/*
 * Server error for data reset, with two roles. The companion's execute wipes the signed-in user's
 * local Realm data and then triggers a refresh. getErrorText maps the server error code to a
 * localized message. The code constants are compared against error.errorCode, which is filled from
 * the server's "code" field.
 */
package com.ixmero.android.application.server.error

import android.content.Context

import com.draradex.proto.R
import com.ixmero.android.application.entity.realm.model.AmountLog
import com.ixmero.android.application.entity.realm.model.Category
import com.ixmero.android.application.entity.realm.model.CheckLog
import com.ixmero.android.application.entity.realm.model.CustomDay
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Diary
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp
import com.ixmero.android.application.entity.realm.model.PlanStartStamp
import com.ixmero.android.application.entity.realm.model.StopwatchLog
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.entity.realm.model.TimeHistory
import com.ixmero.android.application.entity.realm.model.TimeLog
import com.ixmero.android.application.entity.realm.model.Week
import com.ixmero.android.application.entity.realm.model.WakeUpStamp
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.util.RefreshHelper

import io.realm.Realm

open class DataResetError(): BaseError() {
    companion object {
        /**
         * NEED_RESET has no branch in getErrorText, so it gets the generic unexpected-error text.
         */
        const val NEED_RESET = "422800"
        const val IS_PROCESSING = "422801"
        const val IS_COOLTIME = "422807"
        const val WAS_FAIL = "422803"

        /**
         * Reads the signed-in user before the transaction, then deletes every listed model type in
         * one transaction so that all deletes commit together or none do. The refresh runs only
         * after the commit.
         */
        fun execute(realm: Realm, context:Context) {
            val user = AccountHelper.from(context).getSignedUser(realm)
            realm.executeTransaction {
                // Changing syncAt must happen inside the write transaction because Realm allows
                // changes to managed objects only there.
                user.syncAt = 0.0
                realm.where(Category::class.java).findAll().deleteAllFromRealm()
                realm.where(WakeUpStamp::class.java).findAll().deleteAllFromRealm()
                realm.where(PlanStartStamp::class.java).findAll().deleteAllFromRealm()
                realm.where(PlanFinishStamp::class.java).findAll().deleteAllFromRealm()
                realm.where(Task::class.java).findAll().deleteAllFromRealm()
                realm.where(TaskDate::class.java).findAll().deleteAllFromRealm()
                realm.where(Day::class.java).findAll().deleteAllFromRealm()
                realm.where(Week::class.java).findAll().deleteAllFromRealm()
                realm.where(CustomDay::class.java).findAll().deleteAllFromRealm()
                realm.where(Diary::class.java).findAll().deleteAllFromRealm()
                realm.where(TimeHistory::class.java).findAll().deleteAllFromRealm()
                realm.where(TimeLog::class.java).findAll().deleteAllFromRealm()
                realm.where(AmountLog::class.java).findAll().deleteAllFromRealm()
                realm.where(CheckLog::class.java).findAll().deleteAllFromRealm()
                realm.where(StopwatchLog::class.java).findAll().deleteAllFromRealm()
            }
            // Passes the companion object itself to the refresh, not a context or an error
            // instance.
            RefreshHelper.refresh(this)
        }
    }


    /**
     * Chooses the text by error code. For example, errorCode "422807" matches IS_COOLTIME and
     * gives message_data_init_cooltime. A null error, a null code or any unlisted code, including
     * NEED_RESET, gives the unexpected-error message.
     */
    override fun getErrorText(): String {
        return when(error?.errorCode){
            IS_COOLTIME -> context.getString(R.string.message_data_init_cooltime)
            WAS_FAIL -> context.getString(R.string.message_data_init_occur_problem)
            IS_PROCESSING -> context.getString(R.string.message_data_init_processing)
            else -> context.getString(R.string.message_unexpected_error_has_occurred)
        }
    }
}
