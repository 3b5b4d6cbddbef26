// Stand-in for Anko 0.9 (org.jetbrains.anko, not served by any registry): doAsync runs its block on a
// background executor, uiThread and runOnUiThread post back to the main looper.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

typealias AsyncContext<T> = AnkoAsyncContext<T>

private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

private val backgroundExecutor: ExecutorService by lazy {
    // This is an unbounded cached pool of daemon threads, while Anko's own executor is a fixed
    // pool of twice the processor count.
    Executors.newCachedThreadPool { runnable -> Thread(runnable, "anko-async").apply { isDaemon = true } }
}

private fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** Runs [f] on the main thread with the receiver of doAsync, unless it is gone or a finishing activity. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (ref is Activity && ref.isFinishing) return false
    runOnMain { f(ref) }
    return true
}

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

fun Context.runOnUiThread(f: Context.() -> Unit) {
    runOnMain { f() }
}
