/*
 * Declares an empty marker interface that bounds the presenter type a RootView holds.
 */
package com.ixmero.android.application.common

interface RootPresenter
