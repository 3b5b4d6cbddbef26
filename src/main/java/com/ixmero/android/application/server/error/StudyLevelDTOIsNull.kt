package com.ixmero.android.application.server.error

/**
 * Exception without message or cause, matched only by its type.
 */
class StudyLevelDTOIsNull : Exception()
