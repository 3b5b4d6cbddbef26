/*
 * Turns ViewPager's three page callbacks into a single onPageChanged call made each time a page
 * becomes selected; scroll progress and scroll state changes are ignored.
 */
package com.ixnovik.framework.widget.calendar.util;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener that only needs to know the newly selected page.
 */
public abstract class OnPageChangedListenerAdapter implements ViewPager.OnPageChangeListener {

    protected abstract void onPageChanged(int position);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        onPageChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
