package com.ixmero.android.application.mvp.brief.helper

/**
 * Callbacks from the brief lists back to their host. Every method except onClickNewTodo refers to
 * the row it came from.
 */
interface BriefAdaptersListener {
    fun onClickCancelOffDay(item: BriefViewHolderItem)
    fun onClickOffDay(item: BriefViewHolderItem)
    fun onClickChangeExpectedAmount(item: BriefViewHolderItem)
    fun onClickChangeExepctedSecond(item: BriefViewHolderItem)
    fun onClickDoneUpdateTodo(item: BriefViewHolderItem, text: String)
    fun onClickCancelRevmoeTask(item: BriefViewHolderItem)
    fun onClickRemoveTask(item: BriefViewHolderItem)
    /**
     * Receives the raw editor text as typed; it may be empty, since no check is made before this
     * is called.
     */
    fun onClickNewTodo(text: String)
    fun onCLickExpandEndDateTask(item: BriefViewHolderItem)
}
