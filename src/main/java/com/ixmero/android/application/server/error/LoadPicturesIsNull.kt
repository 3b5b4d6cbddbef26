/*
 * Exception with no message or fields, so catch sites tell it apart by type alone.
 */
package com.ixmero.android.application.server.error

class LoadPicturesIsNull : Exception()
