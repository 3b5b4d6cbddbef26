/*
 * AndroidAnnotations-generated subclass that supplies the parent's injection and view binding. The
 * builder stores groupId as a fragment argument. onCreate makes this fragment's notifier current,
 * injects the argument and toaster, and only then runs the parent onCreate. onCreateView inflates
 * fragment_group_setting, and onViewCreated fires onViewChanged, which binds each view field,
 * wires the click rows and finally calls initAfterViews. onDestroyView clears those fields again,
 * and each Otto handler is redeclared with @Subscribe and just calls the parent's handler.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.GroupMemberShipChangeEvent;
import com.ixmero.android.application.event.GroupSettingRefreshEvent;
import com.ixmero.android.application.event.GroupStateRefreshEvent;
import com.ixmero.android.application.event.RefreshGroupSettingView;
import com.ixmero.android.application.event.ShowNoticeListEvent;
import com.ixmero.android.application.util.Toaster_;
import com.ixmero.android.application.widget.SettingItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupSettingMainFragment_
        extends GroupSettingMainFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Same key as the "groupId" literal used by the builder and by argument injection.
     */
    public static final String GROUP_ID_ARG = "groupId";
    /**
     * Collects the view-changed listeners registered during onCreate so the later
     * notifyViewChanged reaches this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static GroupSettingMainFragment_.FragmentBuilder_ builder() {
        return new GroupSettingMainFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current routes registerOnViewChangedListener in init_ to it.
        // Restoring the previous one afterwards leaves the notifier of any fragment being created
        // around this one unchanged. init_ runs before super.onCreate so toaster and groupId are
        // set when the parent reads them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the parent's onCreateView returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_group_setting, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onViewChanged, every bound view field is null, as is
        // contentView_.
        contentView_ = null;
        textView_groupName = null;
        settingItem_notification = null;
        textView_groupCreateDateAndMemberCount = null;
        textView_groupStudyDayAndHour = null;
        linearLayout_member = null;
        textView_groupMemberCount = null;
        textView_groupDescription = null;
        settingItem_leaveGroup = null;
        settingItem_dropGroup = null;
        settingItem_finishTime = null;
        settingItem_inviteCode = null;
        settingItem_showNoticeList = null;
        settingItem_leaderPanel = null;
        settingItem_createNotice = null;
        recyclerView_memberList = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so binding and initAfterViews run again each time the view is
        // recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends org.androidannotations.api.builder.FragmentBuilder<GroupSettingMainFragment_.FragmentBuilder_ , GroupSettingMainFragment>
    {


        @Override
        public GroupSettingMainFragment build() {
            // Builds the generated class so the injection and binding above take effect, attaching
            // the collected arguments.
            GroupSettingMainFragment_ fragment_ = new GroupSettingMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GroupSettingMainFragment_.FragmentBuilder_ groupId(long groupId) {
            // Stored under "groupId", the key injectFragmentArguments_ reads back in onCreate.
            args.putLong("groupId", groupId);
            return this;
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The toaster is obtained with the activity as context during onCreate.
        toaster = Toaster_.getInstance_(getActivity());
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing arguments or a missing key leave groupId at its default 0, which then matches
        // Group.serverId 0 in lookups.
        if (args!= null) {
            if (args.containsKey("groupId")) {
                groupId = args.getLong("groupId");
            }
        }
    }

    @Subscribe
    @Override
    public void onGroupMemberShipChangeEvent(GroupMemberShipChangeEvent event) {
        super.onGroupMemberShipChangeEvent(event);
    }

    @Subscribe
    @Override
    public void onGroupSettingRefreshEvent(GroupSettingRefreshEvent event) {
        super.onGroupSettingRefreshEvent(event);
    }

    @Subscribe
    @Override
    public void onGroupStateRefresh(GroupStateRefreshEvent event) {
        super.onGroupStateRefresh(event);
    }

    @Subscribe
    @Override
    public void onRefreshGroupSettingView(RefreshGroupSettingView refreshGroupSettingView) {
        super.onRefreshGroupSettingView(refreshGroupSettingView);
    }

    @Subscribe
    @Override
    public void onShowNoticeListEvent(ShowNoticeListEvent event) {
        super.onShowNoticeListEvent(event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the inflated layout bind as null.
        textView_groupName = ((TextView) hasViews.internalFindViewById(R.id.textView_groupName));
        settingItem_notification = ((SettingItem) hasViews.internalFindViewById(R.id.settingItem_notification));
        textView_groupCreateDateAndMemberCount = ((TextView) hasViews.internalFindViewById(R.id.textView_groupCreateDateAndMemberCount));
        textView_groupStudyDayAndHour = ((TextView) hasViews.internalFindViewById(R.id.textView_groupStudyDayAndHour));
        linearLayout_member = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout_member));
        textView_groupMemberCount = ((TextView) hasViews.internalFindViewById(R.id.textView_groupMemberCount));
        textView_groupDescription = ((TextView) hasViews.internalFindViewById(R.id.textView_groupDescription));
        settingItem_leaveGroup = ((SettingItem) hasViews.internalFindViewById(R.id.settingItem_leaveGroup));
        settingItem_dropGroup = ((SettingItem) hasViews.internalFindViewById(R.id.settingItem_dropGroup));
        settingItem_finishTime = ((SettingItem) hasViews.internalFindViewById(R.id.settingItem_finishTime));
        settingItem_inviteCode = ((SettingItem) hasViews.internalFindViewById(R.id.settingItem_inviteCode));
        settingItem_showNoticeList = ((SettingItem) hasViews.internalFindViewById(R.id.settingItem_showNoticeList));
        settingItem_leaderPanel = ((SettingItem) hasViews.internalFindViewById(R.id.settingItem_leaderPanel));
        settingItem_createNotice = ((SettingItem) hasViews.internalFindViewById(R.id.settingItem_createNotice));
        recyclerView_memberList = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView_memberList));
        {
            // Each click row is wired only if its view exists. The notification toggle and member
            // row get their listeners in initAfterViews instead.
            View view = hasViews.internalFindViewById(R.id.settingItem_finishTime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        settingItem_finishTime();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.settingItem_showNoticeList);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        settingItem_showNoticeList();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.settingItem_leaveGroup);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        settingItem_leaveGroup();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.settingItem_dropGroup);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        settingItem_dropGroup();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.settingItem_leaderPanel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        settingItem_leaderPanel();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.settingItem_createNotice);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        settingItem_createNotice();
                    }

                }
                );
            }
        }
        // Called last so that every field the parent's setup touches is already bound.
        initAfterViews();
    }

}
