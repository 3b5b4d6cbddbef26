/*
 * Pages through images with an adapter from the listener, opens on the page the listener names and
 * tells the listener each time another page is selected.
 */
package com.ixmero.application.mvc.view.image.viewer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.FragmentLayout;

/**
 * The image viewer's pager: takes its adapter and start page from the listener and reports page
 * changes to it.
 */
public class ImageViewerFragmentLayout extends FragmentLayout<Fragment, ImageViewerFragmentLayoutListener> {

    private ViewPager viewPager;

    public ImageViewerFragmentLayout(Fragment fragment, ImageViewerFragmentLayoutListener listener,
                                     LayoutInflater inflater, ViewGroup container) {
        super(fragment, listener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_image_viewer;
    }

    @Override
    protected void onLayoutInflated() {
        viewPager = (ViewPager) findViewById(R.id.viewPager_image_viewer);
        viewPager.setAdapter(getLayoutListener().getImageViewerAdapter());
        viewPager.setCurrentItem(getLayoutListener().getCurrentPostion());
        // The change listener is added only after the first page is set, so that initial jump is
        // not reported as a selection; setCurrentItem also needs the adapter set before it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getLayoutListener().onPageSelected(position);
            }
        });
    }
}
