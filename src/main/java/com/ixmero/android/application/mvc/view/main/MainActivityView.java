/*
 * Turns the main screen's widgets into calls on one Listener. bindViews finds every view and asks
 * the listener for the spinner and list adapters. It routes spinner picks, pull-to-refresh and
 * drawer item taps back to the listener, so setListener has to come before the views are bound.
 * After that, the activity forwards its lifecycle, menu and back calls so the drawer toggle stays
 * in step. The setters fill the drawer header with the user's texts and pictures.
 */
package com.ixmero.android.application.mvc.view.main;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.main.TaskItemRecyclerAdapter;
import com.ixmero.android.application.mvc.helper.main.ToolbarSpinnerAdapter;
import com.ixmero.android.application.util.ImageDownloaderFromCdnKt;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.io.File;

/**
 * The main screen (R.layout.activity_main): the toolbar's category spinner, the task list that
 * pulls to refresh, and the drawer with the user's header and the menu. The activity passes its
 * lifecycle calls on. The views are bound when the activity sets its layout, before its first data load.
 */
@EBean
public class MainActivityView {

    /**
     * How long closeDrawerLayoutDelayed waits before closing the drawer, in milliseconds.
     */
    private static final long DRAWER_CLOSE_DELAY_MILLIS = 300;

    @RootContext
    AppCompatActivity activity;

    /**
     * Called without a null check from bindViews and from every view callback below.
     */
    Listener listener;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Kept as a plain View: setDrawerBackgroundImage sets its background and refreshNavigationView
     * lays it out again.
     */
    private View navigationView;
    private Spinner spinner_toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView imageView_headerBackground;
    private ImageView imageView_profile;
    private TextView textView_userName;
    private TextView textView_userEmail;
    private TextView textView_syncAt;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @AfterViews
    void bindViews() {
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
        navigationView = activity.findViewById(R.id.navigationView);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        // The title is turned off; the toolbar carries the category spinner.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The toggle ties the toolbar's home icon to the drawer. As a drawer listener its icon
        // follows the drawer's slide, and syncState matches the icon to the drawer's current open
        // or closed state.
        drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        spinner_toolbar = (Spinner) activity.findViewById(R.id.spinner_toolbar);
        // The adapter is held final so the selection callback maps the picked position to its
        // item's category id. A Spinner also reports its first selection after layout, so the
        // listener hears the starting category without a tap.
        final ToolbarSpinnerAdapter spinnerAdapter = listener.getToolbarSpinnerAdapter();
        spinner_toolbar.setAdapter(spinnerAdapter);
        spinner_toolbar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onCategorySelected(spinnerAdapter.getItem(position).getCategoryId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // An empty footer 72 dp tall is handed to the listener along with the list. The dp value
        // is turned into pixels by the screen density and truncated: density 2.0 gives 144 px, and
        // 1.5 gives 108.
        View footerView = new View(activity);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (72 * activity.getResources().getDisplayMetrics().density)));
        TaskItemRecyclerAdapter recyclerAdapter = listener.getRecyclerAdapter(footerView);
        recyclerView.setAdapter(recyclerAdapter);

        swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once, so the gesture never leaves it turning;
                // the listener is then asked to refresh.
                swipeRefreshLayout.setRefreshing(false);
                listener.refresh();
            }
        });

        imageView_headerBackground = (ImageView) activity.findViewById(R.id.imageView_headerBackground);
        imageView_profile = (ImageView) activity.findViewById(R.id.imageView_profile);
        textView_userName = (TextView) activity.findViewById(R.id.textView_userName);
        textView_userEmail = (TextView) activity.findViewById(R.id.textView_userEmail);
        textView_syncAt = (TextView) activity.findViewById(R.id.textView_syncAt);

        // One click listener serves every drawer item by switching on the clicked view's id; an id
        // not in this chain does nothing.
        View.OnClickListener navigationClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.navigation_calendar) listener.onNavigationCalendar();
                else if (id == R.id.navigation_statistics) listener.onNavigationStatistics();
                else if (id == R.id.navigation_profile) listener.onNavigationProfile();
                else if (id == R.id.navigation_group) listener.onNavigationGroup();
                else if (id == R.id.navigation_briefing) listener.onNavigateBriefing();
                else if (id == R.id.navigation_report) listener.onNavigationReport();
                else if (id == R.id.navigation_setting) listener.onNavigationSetting();
                else if (id == R.id.navigation_managerChat) listener.onNavigationManagerChat();
                else if (id == R.id.navigation_sync) listener.onStartSync();
            }
        };
        // Must name the same ids as the chain above, or an item gets no listener. Each id must
        // exist in the layout, since findViewById returning null makes setOnClickListener throw.
        int[] navigationIds = {R.id.navigation_calendar, R.id.navigation_statistics, R.id.navigation_profile,
                R.id.navigation_group, R.id.navigation_briefing, R.id.navigation_report, R.id.navigation_setting,
                R.id.navigation_managerChat, R.id.navigation_sync};
        for (int id : navigationIds) {
            activity.findViewById(id).setOnClickListener(navigationClick);
        }
    }

    /**
     * Syncs the toggle icon once the drawer has restored any saved open state.
     */
    public void onPostCreate() {
        drawerToggle.syncState();
    }

    /**
     * onPause closes the drawer without animation, so the icon is synced again when the screen
     * returns.
     */
    public void onResume() {
        drawerToggle.syncState();
    }

    /** The drawer is closed when the screen leaves, so it is not open on return. */
    public void onPause() {
        drawerLayout.closeDrawer(GravityCompat.START, false);
    }

    /**
     * Lets the toggle reload its resources for the new configuration, such as after a rotation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * True only when the item was the toggle's home icon, which opens or closes the drawer; other
     * items are left for the activity.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item);
    }

    /** Closes an open drawer and reports the press as handled. */
    public boolean onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    /** Closes the drawer a moment later, after the chosen screen has started. */
    public void closeDrawerLayoutDelayed() {
        // Posting on the drawer view runs the close on the UI thread after
        // DRAWER_CLOSE_DELAY_MILLIS.
        drawerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        }, DRAWER_CLOSE_DELAY_MILLIS);
    }

    /**
     * A Spinner reports a changed selection to its listener, so this also reaches
     * listener.onCategorySelected when the position differs.
     */
    public void setSelectCategoryItem(int position) {
        spinner_toolbar.setSelection(position);
    }

    public void setSyncAtString(String syncAt) {
        textView_syncAt.setText(syncAt);
    }

    public void setUserInfo(String name, String email) {
        textView_userName.setText(name);
        textView_userEmail.setText(email);
    }

    public void setUserProfileImage(String imageName) {
        // Fetched by name through the CDN helper, with ic_default_profile passed as the drawable
        // it takes.
        ImageDownloaderFromCdnKt.setImage(imageName, imageView_profile, R.drawable.ic_default_profile, true);
    }

    public void setHeaderBackgroundImage(File file) {
        setImage(imageView_headerBackground, file);
    }

    public void setDrawerBackgroundImage(File file) {
        // The drawer is not an ImageView, so setImage makes the picture its background.
        setImage(navigationView, file);
    }

    /** Lays the drawer out again after its header changed. */
    public void refreshNavigationView() {
        navigationView.requestLayout();
    }

    /** A missing file clears the picture. */
    private void setImage(View view, File file) {
        // Decoding runs on the calling thread. decodeFile returns null for a file it cannot read,
        // which then acts like a missing file.
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        // An ImageView takes even a null bitmap, which empties it. Any other view only changes
        // when a bitmap was decoded, so its old background stays otherwise.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else if (bitmap != null) {
            view.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }

    /**
     * getToolbarSpinnerAdapter and getRecyclerAdapter are called once, from bindViews; the rest
     * are called from the view callbacks wired there.
     */
    public interface Listener {
        ToolbarSpinnerAdapter getToolbarSpinnerAdapter();
        TaskItemRecyclerAdapter getRecyclerAdapter(View footerView);
        void refresh();
        void onCategorySelected(long categoryId);
        void onNavigationCalendar();
        void onNavigationStatistics();
        void onNavigationProfile();
        void onNavigationGroup();
        void onNavigateBriefing();
        void onNavigationReport();
        void onNavigationSetting();
        void onNavigationManagerChat();
        void onStartSync();
    }
}
