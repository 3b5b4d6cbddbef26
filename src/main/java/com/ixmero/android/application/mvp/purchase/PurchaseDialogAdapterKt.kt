package com.ixmero.android.application.mvp.purchase

/**
 * SECOND is in milliseconds. MINUTE and HOUR are factors of 60, so one hour in ms is SECOND *
 * MINUTE * HOUR = 3,600,000.
 */
const val SECOND = 1000L
const val MINUTE = 60L
const val HOUR = 60L
