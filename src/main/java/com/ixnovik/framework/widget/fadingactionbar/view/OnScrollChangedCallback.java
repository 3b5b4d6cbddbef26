/*
 * Receives scroll notifications carrying two integer positions, l and t.
 */
package com.ixnovik.framework.widget.fadingactionbar.view;

public interface OnScrollChangedCallback {
	public void onScroll(int l, int t);
}
