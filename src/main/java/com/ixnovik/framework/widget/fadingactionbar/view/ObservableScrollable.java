/*
 * Contract for scrollable views that accept a callback receiving scroll changes.
 */
package com.ixnovik.framework.widget.fadingactionbar.view;

public interface ObservableScrollable {
	public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback);
}
