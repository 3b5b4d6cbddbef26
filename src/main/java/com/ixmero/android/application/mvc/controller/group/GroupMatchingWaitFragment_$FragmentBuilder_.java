package com.ixmero.android.application.mvc.controller.group;

import org.androidannotations.api.a.d_2;

/**
 * Builds a GroupMatchingWaitFragment_ and attaches the collected arguments to it.
 */
public class GroupMatchingWaitFragment_$FragmentBuilder_ extends d_2 <GroupMatchingWaitFragment_$FragmentBuilder_ , GroupMatchingWaitFragment> {




    @Override
    public GroupMatchingWaitFragment build() {
        // The subclass is created so that view binding and threading apply.
        GroupMatchingWaitFragment_ fragment_ = new GroupMatchingWaitFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
