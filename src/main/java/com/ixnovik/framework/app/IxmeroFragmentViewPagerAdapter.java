/*
 * Feeds a view pager from a growing list of fragments, the page index being the list index.
 */
package com.ixnovik.framework.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A view pager adapter over the fragments added to it, one page each, in order.
 */
public class IxmeroFragmentViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> items = new ArrayList<>();

    public IxmeroFragmentViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addItem(Fragment fragment) {
        items.add(fragment);
        // Notifying the pager makes it read the new count; without it the added page would not
        // appear.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
