/*
 * Inflates a network-failure layout into this LinearLayout, forces its inner container visible,
 * and turns each refresh-button tap into an OnClickInternetRefreshButtonEvent posted on the shared
 * Otto bus. Whatever subscribes to that event decides what a refresh does.
 */
package com.ixmero.android.application.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.OnClickInternetRefreshButtonEvent
import com.ixmero.android.application.inflate

import org.jetbrains.anko.onClick

class NetworkNotWorkingView : LinearLayout {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * All three constructors end here, and the context must be non-null because the !! throws
     * NullPointerException otherwise.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        inflate(R.layout.view_network_not_working)
        findViewById<LinearLayout>(R.id.linearLayout_networkNotWorking)
                .apply { visibility = View.VISIBLE}
        findViewById<Button>(R.id.button_refresh)
                .run {
                    onClick { OttoUtil.getInstance().post(OnClickInternetRefreshButtonEvent()) }
                }
    }



}
