// Stand-in for Anko 0.9 (org.jetbrains.anko, not served by any registry): view properties and
// system services, read from and written to the real Android objects.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

/**
 * The getter here gives a ColorDrawable background's color, else 0; Anko's getter throws, as it
 * has no getter there.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(v) = setBackgroundColor(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) {
        background = v
    }

var View.enabled: Boolean
    get() = isEnabled
    set(v) {
        isEnabled = v
    }

var ImageView.image: Drawable?
    get() = drawable
    set(v) = setImageDrawable(v)

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
