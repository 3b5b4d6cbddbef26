/*
 * Shows the images being edited in a view pager whose adapter the listener supplies, and reports
 * each newly selected page to the listener. The options menu, inflated by setMenuOption, has four
 * items for editing, rotating, cropping and saving, and each one becomes one listener call.
 */
package com.ixmero.application.mvc.view.image.editor;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.FragmentLayout;

/**
 * Pages through the images being edited; the menu's edit, rotate, crop and save items and page
 * changes go to the listener.
 */
public class GalleryEditFragmentLayout extends FragmentLayout<Fragment, GalleryEditFragmentLayoutListener> {

    private ViewPager viewPager;

    public GalleryEditFragmentLayout(Fragment fragment, GalleryEditFragmentLayoutListener listener,
                                     LayoutInflater inflater, ViewGroup container) {
        super(fragment, listener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gallery_edit;
    }

    @Override
    protected void onLayoutInflated() {
        viewPager = (ViewPager) findViewById(R.id.viewPager_gallery_edit);
        viewPager.setAdapter(getLayoutListener().getGalleryEditAdapter());
        // The simple listener lets only page selection be overridden; the listener learns which
        // image is now current.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getLayoutListener().onPageSelected(position);
            }
        });
    }

    public void setMenuOption(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_gallery_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit_image) {
            getLayoutListener().onEditImage();
        } else if (id == R.id.action_rotate_image) {
            getLayoutListener().onRotateImage();
        } else if (id == R.id.action_crop_image) {
            getLayoutListener().onCropImage();
        } else if (id == R.id.action_save_image) {
            getLayoutListener().onSaveEditedImage();
        } else {
            // Unknown items fall through to the base, which returns false; the four handled items
            // return true below to mark the selection consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
