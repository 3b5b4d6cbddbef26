package com.ixmero.android.application.server.error

/**
 * Top-level compile-time Int constant, usable in when branches and annotations.
 */
const val AUTH_CODR_ERROR_ALREADY_STUDY_MATE_APPLY = 224
