/*
 * Lets a pager layout report page selection and fetch its pager adapter and current position.
 */
package com.ixmero.application.mvc.view.image.viewer;

import androidx.viewpager.widget.PagerAdapter;

import com.ixnovik.framework.mvc.LayoutListener;

public interface ImageViewerFragmentLayoutListener extends LayoutListener {

    public void onPageSelected(int position);

    public PagerAdapter getImageViewerAdapter();

    public int getCurrentPostion();
}
