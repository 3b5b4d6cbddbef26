package com.ixmero.android.application.mvp.stopwatch

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.draradex.proto.R
import com.ixmero.android.application.getNowInMillis
import com.ixmero.android.application.inflate
import kotlinx.android.synthetic.main.view_curtain.view.chronometer_leftTimeOfLock

class CurtainView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
	var listener: Listener? = null

	init {
		inflate(R.layout.view_curtain, context = ContextThemeWrapper(context, R.style.Theme_Ixmero_NoActionBar))

		// A base of 0 lies in the past, so isHardLockMode starts out false.
		chronometer_leftTimeOfLock.base = 0

		initViews()
		setListener()
	}

	fun isAlive(): Boolean = ViewCompat.isAttachedToWindow(this)

	/**
	 * Hard lock is active while the current time is before the chronometer base, which therefore
	 * holds the lock end time in milliseconds.
	 */
	fun isHardLockMode(): Boolean = getNowInMillis() < chronometer_leftTimeOfLock.base

	override fun onConfigurationChanged(newConfig: Configuration?) {
		super.onConfigurationChanged(newConfig)

		// Views are initialised again on rotation so layout-dependent state matches the new
		// orientation.
		initViews()
	}

	interface Listener {
		fun onClickBackButton()

		fun onClickPlayPauseButton()

		fun onClickAllowAppListButton()

		fun onClickAllowApp(packageName: String)

		fun onClickSaveButton()

		fun onClickStartHardLockButton()

		fun onClickConfirmHardLockButton(startTime: Long)
	}
}
