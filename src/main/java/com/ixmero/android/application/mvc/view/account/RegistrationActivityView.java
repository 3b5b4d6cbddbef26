/*
 * Sets up a paged screen around a LockableViewPager: a background image, the toolbar used as the
 * support action bar with an up arrow, and a pager whose adapter comes from the Listener. The
 * action bar title follows the page, showing the register label on page 0 and a blank title on
 * page 1. Fields are assigned from outside, and setListener must be called before initAfterViews,
 * because that method asks the listener for the adapter straight away.
 */
package com.ixmero.android.application.mvc.view.account;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.ixnovik.framework.widget.LockableViewPager;
import com.ixnovik.framework.widget.calendar.util.OnPageChangedListenerAdapter;

public class RegistrationActivityView {

    public static final int LAYOUT_ID = R.layout.activity_registration;

    Context context;

    AppCompatActivity activity;

    ImageView imageView_background;

    int ixmero_transparency;

    Toolbar toolbar;

    AppBarLayout appBarLayout;

    LockableViewPager lockableViewPager;

    Listener listener;

    void initAfterViews() {
        Glide.with(context).load(R.drawable.intro_bg).into(imageView_background);
        initActionBar();
        lockableViewPager.setAdapter(listener.getViewPagerAdater());
        // Sets the title for the starting page directly; the listener added below handles later
        // page changes.
        setRegistraionActionBar();
        lockableViewPager.addOnPageChangeListener(new OnPageChangedListenerAdapter() {
            @Override
            protected void onPageChanged(int position) {
                // Positions other than 0 and 1 leave the title as it was.
                switch (position) {
                    case 0:
                        setRegistraionActionBar();
                    break;
                    case 1:
                        setProfileActionBar();
                        break;
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPage(int index) {
        lockableViewPager.setCurrentItem(index);
    }

    public boolean nextPage() {
        int currentIndex = lockableViewPager.getCurrentItem();
        // The index is clamped to the last page; with two pages, a call made on page 1 stays on
        // page 1.
        int nextIndex = Math.min(currentIndex +1, lockableViewPager.getAdapter().getCount() - 1);
        lockableViewPager.setCurrentItem(nextIndex);
        // Reports whether the pager started away from page 0, not whether it moved: from page 0 it
        // moves to page 1 but returns false.
        return currentIndex != 0;
    }

    public boolean previousPage() {
        int currentIndex = lockableViewPager.getCurrentItem();
        // Clamped at page 0, so a false result means there was no earlier page to go back to.
        int nextIndex = Math.max(currentIndex -1, 0);
        lockableViewPager.setCurrentItem(nextIndex);
        return currentIndex != 0;
    }

    private void setRegistraionActionBar() {
        ActionBar supportActionBar = activity.getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setTitle(R.string.label_register);
        }
    }

    private void setProfileActionBar() {
        ActionBar supportActionBar = activity.getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setTitle("");
        }
    }

    private void initActionBar() {
        // The toolbar is installed first so that getSupportActionBar returns a bar backed by it;
        // the null checks cover the case where none is available.
        activity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public interface Listener {
        public PagerAdapter getViewPagerAdater();
    }
}
