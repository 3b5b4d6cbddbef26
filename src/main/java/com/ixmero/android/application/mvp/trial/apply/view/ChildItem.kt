/*
 * Row data: display text plus goal-detail and third-detail ids, -1L by default.
 */
package com.ixmero.android.application.mvp.trial.apply.view

data class ChildItem(val text:String, var goalDetailId:Long = -1L, var thirdDetailId:Long = -1L)
