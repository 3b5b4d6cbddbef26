package com.ixmero.android.application.server.error

/**
 * Exception whose message is given at construction and may be null.
 */
class PostApplyStudyMateError(override val message: String?): Exception()
