/*
 * Runs on a background thread through Anko's async context. It opens a Realm, reads the signed-in
 * user's non-archived tasks, and keeps those whose state is Completed but whose completed flag is
 * still false. If any remain, it builds a summary message and queues
 * CheckCompletableTaskConfirmLambda, holding that message and the tasks' ids, onto the UI thread.
 */
package com.ixmero.android.application.mvp.main.view

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import org.jetbrains.anko.AsyncContext
import org.jetbrains.anko.uiThread

internal class CheckCompletableTaskLambda(val activity: MainActivity) : (AsyncContext<MainActivity>)->Unit {
    override fun invoke(ctx: AsyncContext<MainActivity>) {
        val realm = IxmeroRealm.get().ixmero()
        try {
            val user = AccountHelper.from(activity).getSignedUser(realm)
            if (user != null) {
                val tasks = user!!.noArchivedTasks

                // These are the tasks whose state already says Completed but that have not yet
                // been marked as completed.
                val completableTasks = tasks.filter { it.completed == false && it.state == TaskState.Completed }

                if (!completableTasks.isEmpty()) {

                    val first = completableTasks.first()
                    val ids = mutableListOf<Long>()
                    for (t in completableTasks) {
                        ids.add(t.id)
                    }
                    // With three matching tasks the message names the first one and passes 2 as
                    // the count of the others; with exactly one task the single-name format is
                    // used.
                    val message : String = run {
                        if (completableTasks.size > 1) {

                            activity.getString(R.string.format_you_can_convert_to_complete_many, first.name, completableTasks.size - 1)
                        } else {
                            activity.getString(R.string.format_you_can_convert_to_complete_one, first.name)
                        }
                    }
                    val showCompletableTaskDialog = CheckCompletableTaskConfirmLambda(this, message, ids)
                    // Only plain strings and ids cross to the UI thread; the Realm task objects
                    // are read here and are not touched after the hop.
                    ctx.uiThread(showCompletableTaskDialog)
                }
                realm.close()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            realm.close()
        }

    }
}
