/*
 * Keeps one process-wide listener list and passes each refresh(any) call to every registered
 * listener, in the order they registered.
 */
package com.ixmero.android.application.util

object RefreshHelper {

    private val listeners = java.util.ArrayList<OnRefreshListener>()

    fun getList(): List<OnRefreshListener> = listeners

    fun refresh(any: Any) {
        // A listener must not register or unregister inside onRefreshEvent, because forEach walks
        // this same ArrayList and would throw ConcurrentModificationException.
        listeners.forEach {
            it.onRefreshEvent(any)
        }
    }

    fun register(listener: OnRefreshListener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unRegister(listener: OnRefreshListener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
}
