/*
 * Frame layout that keeps its header container and list background at wherever they were shifted
 * to, for example by offsetTopAndBottom while scrolling, even when a new layout pass would reset
 * them. It finds both children by id, lets the first passes run normally until the layout has
 * settled, and from then on records each child's top before the normal layout and moves the child
 * back afterwards.
 */
package com.ixnovik.framework.widget.fadingactionbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnovik.framework.R;

public class RootLayout extends FrameLayout {

	/**
	 * Becomes true once the background sits right under the header (or there is no background);
	 * until then, positions are not preserved.
	 */
	private boolean mInitialized = false;

	private View mHeaderContainer;
	private View mListViewBackground;

	public RootLayout(final Context context) {
		super(context);
	}

	public RootLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public RootLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		// Looked up lazily because children may not exist until the first layout; a failed lookup
		// is retried on the next pass.
		if (mHeaderContainer == null) {
			mHeaderContainer = findViewById(R.id.fab__header_container);
		}
		if (mListViewBackground == null) {
			mListViewBackground = findViewById(R.id.fab__listview_background);
		}
		if (mHeaderContainer == null) {
			super.onLayout(changed, l, t, r, b);
			return;
		}
		if (!mInitialized) {
			super.onLayout(changed, l, t, r, b);
			// Settled means the background's top equals the header height, e.g. a 300px header and
			// a background top of 300.
			if ((mListViewBackground == null) || (mListViewBackground.getTop() == mHeaderContainer.getHeight())) {
				mInitialized = true;
			}
			return;
		}
		// Tops are read before super.onLayout because the normal layout moves the children back to
		// their XML positions.
		final int headerContainerTop = mHeaderContainer.getTop();
		final int backgroundTop = (mListViewBackground != null) ? mListViewBackground.getTop() : 0;
		super.onLayout(changed, l, t, r, b);
		final int newHeaderContainerTop = mHeaderContainer.getTop();
		// Example: the header was at -120 after scrolling and the layout puts it at 0, so it is
		// offset by -120 to return to -120.
		if (newHeaderContainerTop != headerContainerTop) {
			mHeaderContainer.offsetTopAndBottom(headerContainerTop - newHeaderContainerTop);
		}
		final int newBackgroundTop = (mListViewBackground != null) ? mListViewBackground.getTop() : 0;
		if (newBackgroundTop != backgroundTop) {
			mListViewBackground.offsetTopAndBottom(backgroundTop - newBackgroundTop);
		}
	}
}
