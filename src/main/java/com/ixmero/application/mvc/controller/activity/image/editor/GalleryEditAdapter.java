/*
 * Pages through the checked gallery items, building one GalleryEditItemFragment per position from
 * that item's data string. The list is the caller's own reference, not a copy, so refreshData
 * changes an item the owner also sees.
 */
package com.ixmero.application.mvc.controller.activity.image.editor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryItemData;

import java.util.ArrayList;

public class GalleryEditAdapter extends FragmentPagerAdapter {

    private ArrayList<GalleryItemData> listOfCheckedItem;

    public GalleryEditAdapter(FragmentManager fm, ArrayList<GalleryItemData> listOfCheckedItem) {
        super(fm);
        this.listOfCheckedItem = listOfCheckedItem;
    }

    @Override
    public int getCount() {
        return listOfCheckedItem.size();
    }

    @Override
    public Fragment getItem(int position) {
        return GalleryEditItemFragment.newInstance(listOfCheckedItem.get(position).getData());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: every page is recreated on notifyDataSetChanged
        return -2;
    }

    /**
     * Only updates the list; the caller must then call notifyDataSetChanged for the page to be
     * built again with the new data.
     */
    public void refreshData(String data, int position) {
        listOfCheckedItem.get(position).setData(data);
    }
}
