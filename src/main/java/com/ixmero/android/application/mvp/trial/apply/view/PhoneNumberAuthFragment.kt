package com.ixmero.android.application.mvp.trial.apply.view

/**
 * SECOND is milliseconds per second and MINUTE is seconds per minute, so they only combine as
 * MINUTE * SECOND to give milliseconds.
 */
const val SECOND = 1000L
const val MINUTE = 60L

/**
 * AUTH_TIME is in milliseconds: 3 minutes * 60 seconds * 1000 ms = 180000.
 */
const val AUTH_TIME = 3 * MINUTE * SECOND
