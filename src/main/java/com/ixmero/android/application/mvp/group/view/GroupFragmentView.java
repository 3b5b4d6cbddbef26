/*
 * Holds the group screen's widgets and a ViewPager whose pages GroupFragment swaps. The pager
 * shows either the group state page at index 0 with the feed at index 1, or a single welcome page.
 * Toolbar and alarm clicks go to the fragment's onGroupSetting and goAlramListActivity. A swipe on
 * the offline view calls the fragment's loadGroup, and isLoading blocks a second call until
 * finishLoadGroup runs. The page-change listener writes the selected index back into the
 * fragment's position field, so a reload can restore it.
 */
package com.ixmero.android.application.mvp.group.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivity;
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment_;
import com.ixmero.android.application.mvp.welcome.WelcomePageIntroFragment;
import com.ixmero.android.application.mvp.welcome.WelcomePageIntroFragmentEntryPoint;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Screen;
import com.ixmero.android.application.util.Screen_;
import com.ixmero.android.application.util.Snacker;

import java.util.ArrayList;
import java.util.List;

public class GroupFragmentView {

    public static final int LAYOUT_ID = R.layout.activity_group_main;
    public static final int MENU_HOME = android.R.id.home;
    public static final int FRAGMENT_CONTAINER_ID = R.id.frameLayout_fragmentContainer;

    /**
     * Must be set through setFragment before initAfterViews, which builds the adapter from this
     * fragment's child fragment manager; every listener also calls back into it.
     */
    private GroupFragment fragment;

    SwipeRefreshLayout swipeRefreshLayout_notConnectNetwork;

    Context context;

    EventTracker eventTracker;

    MenuItem menuItem_alarmList;

    Snacker snacker;

    Screen screen;

    Toolbar toolbar;

    ViewPager viewPager;

    TabLayout tabLayout;

    AppBarLayout appBarLayout;

    View button_studyMate;


    PagerAdpater adpater;

    void initAfterViews() {
        // The menu is inflated before findItem; without it the lookup of the alarm item would
        // return null.
        toolbar.inflateMenu(R.menu.fragment_group_state);
        menuItem_alarmList = toolbar.getMenu().findItem(R.id.menuItem_alarmList);
        initAlarmMenuItem();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.menuItem_group_setting:
                        fragment.onGroupSetting();
                        break;
                    default:
                        break;

                }
                // Returning false reports every click, group settings included, as not consumed.
                return false;
            }
        });
        adpater = new PagerAdpater(fragment.getChildFragmentManager());

        viewPager.setAdapter(adpater);

        // Unselected and selected tab text colours; the first is the same grey with an added alpha
        // byte.
        tabLayout.setTabTextColors(Color.parseColor("#b34a4a4a"), Color.parseColor("#4a4a4a"));

        setPaddingTopStatusBar();

        // isLoading drops further pulls while a load is in flight; finishLoadGroup clears it, so
        // each pull starts at most one loadGroup.
        swipeRefreshLayout_notConnectNetwork.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading) {
                    isLoading = true;
                    swipeRefreshLayout_notConnectNetwork.setRefreshing(true);
                    fragment.loadGroup();
                }
            }
        });

    }

    void setPaddingTopStatusBar() {
        if (21 <= Build.VERSION.SDK_INT) { // version 21 미만에서는 statusbar 자체가 설정이 안되어 있음.
            // The status-bar height is added to the current top padding, so each call grows the
            // padding by one more height.
            appBarLayout.setPadding(
                    appBarLayout.getPaddingLeft(),
                    appBarLayout.getPaddingTop() + Screen_.getInstance_(context).getStatusBarHeight(),
                    appBarLayout.getPaddingRight(),
                    appBarLayout.getPaddingBottom()
            );
        }
    }


    private void initAlarmMenuItem() {

        View alarmListMenu = menuItem_alarmList.getActionView();

        TypedValue typedValue = new TypedValue();

        // resolveAttribute with resolveRefs true puts the theme's borderless selectable background
        // drawable into typedValue.resourceId.
        context.getTheme()
                .resolveAttribute(com.ixnovik.framework.R.attr
                        .selectableItemBackgroundBorderless, typedValue, true);

        alarmListMenu.setBackgroundResource(typedValue.resourceId);

        if (alarmListMenu != null) {
            alarmListMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goAlramListActivity();
                }
            });
        }
    }

    /**
     * Despite the parameter name, true makes the marker visible. GroupFragment passes count > 0 or
     * event.isUnRead(), so a visible marker means unread alarms.
     */
    public void setAlarmReadStatus(boolean isRead) {
        ImageView imageView_alarmReadStatus = (ImageView)menuItem_alarmList.getActionView().findViewById(R.id.imageView_alarmReadStatus);
        if (isRead) {
            imageView_alarmReadStatus.setVisibility(View.VISIBLE);
        } else {
            imageView_alarmReadStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Visible only when GroupFragment reports a study mate or pre-study mate.
     */
    public void showAlarmListMenu(boolean isStudyMate) {
        menuItem_alarmList.setVisible(isStudyMate);
    }

    public void transToGroupStateFragment(long groupId) {
        // All pages are cleared first, leaving the group state page alone at index 0;
        // addFeedFragment adds the feed afterwards.
        adpater.clear();

        adpater.addItem(GroupStateFragment.builder()
                .groupId(groupId).build().setListener(fragment));

        adpater.notifyDataSetChanged();

        toolbar.setVisibility(View.VISIBLE);


        // -1 means no group yet. The title then says the trial group is being assigned, the
        // settings item is hidden, and the tabs are not bound to the pager.
        if (groupId == -1L) {
            toolbar.setTitle(context.getString(R.string.message_trial_group_assigning));
            toolbar.setTitleTextColor(Color.parseColor("#4a4a4a"));
            toolbar.getMenu().findItem(R.id.menuItem_group_setting).setVisible(false);
        } else {
            tabLayout.setupWithViewPager(viewPager);
            // A transparent indicator colour hides the selected-tab underline.
            tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.transparency));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 logs the feed-to-status event and any other page logs the
                    // status-to-feed event. The index is stored so a reload can return to that
                    // page.
                    if (position == 0) {
                        eventTracker.event(R.string.event_feed_click_group_status);
                    } else {
                        eventTracker.event(R.string.event_group_status_into_feed);
                    }

                    fragment.position = position;

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    public void startGroupSetting(long groupId) {
        GroupSettingActivity.intent(context).groupId(groupId).start();
    }

    public void addFeedFragment(int position) {

        // After transToGroupStateFragment the count is 1, so the feed is added as page 1; when two
        // pages already exist, no second feed is added. A position of -1 keeps the current page;
        // any other value jumps there without animation.
        if (adpater.getCount() != 2) {
            adpater.addItem(FeedListFragment_.builder().build());
        }

        adpater.notifyDataSetChanged();

        if (position != -1) {
            viewPager.setCurrentItem(position, false);
        }

    }

    public void goGroupStateFragment() {
        viewPager.setCurrentItem(0);
    }

    public void setFragment(GroupFragment fragment) {
        this.fragment = fragment;
    }

    public void notConnectedNetwork() {
        swipeRefreshLayout_notConnectNetwork.setVisibility(View.VISIBLE);

    }

    private boolean isLoading = false;

    /**
     * Always stops the spinner and unlocks pulls. The offline view is hidden only on success; on
     * failure it stays as it was.
     */
    public void finishLoadGroup(boolean b) {
        swipeRefreshLayout_notConnectNetwork. setRefreshing(false);
        isLoading = false;

        if (b) {
            swipeRefreshLayout_notConnectNetwork.setVisibility(View.GONE);
        }
    }

    public void setFragment(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Pager adapter over a plain list that the view clears and refills to swap pages.
     */
    public class PagerAdpater extends FragmentPagerAdapter {

        List<android.support.v4.app.Fragment> datas = new ArrayList<>();

        public PagerAdpater(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return datas.get(position);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public long getItemId(int position) {
            // An identity hash per fragment instance gives a replaced page a new id.
            // FragmentPagerAdapter tags cached fragments by this id, so it does not reuse the old
            // fragment at that position.
            return System.identityHashCode(datas.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            int index = datas.indexOf(object);
            // Fragments no longer in the list report POSITION_NONE, so notifyDataSetChanged
            // removes them from the pager instead of keeping them.
            return index >= 0 ? index : POSITION_NONE;
        }

        public void addItem(android.support.v4.app.Fragment fragment) {
            datas.add(fragment);
        }

        public void clear() {
            datas.clear();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page 0 is titled group, page 1 feed, and any other page gets an empty title.
            return position == 0 ? context.getString(R.string.label_group) :
                   position == 1 ? context.getString(R.string.label_feed) : "";
        }
    }

    public void addWelcomeFragment() {
        // Replaces every page with one welcome intro page whose arguments carry the group entry
        // point by its enum name.
        adpater.clear();

        Bundle bundle = new Bundle();
        bundle.putString("extraWelcomePageIntroEntryPoint", WelcomePageIntroFragmentEntryPoint.group.name());
        WelcomePageIntroFragment welcomePageIntroFragment = new WelcomePageIntroFragment();
        welcomePageIntroFragment.setArguments(bundle);
        adpater.addItem(welcomePageIntroFragment);

        adpater.notifyDataSetChanged();
    }
}
