/*
 * Exception with no message or fields; only its type tells callers what failed.
 */
package com.ixmero.android.application.server.error

class ImageUploadError(): Exception()
