package com.ixmero.android.application.mvc.controller.group;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds a GroupMatchingWaitFragment_ and attaches the collected arguments to it.
 */
public class GroupMatchingWaitFragment_$FragmentBuilder_ extends FragmentBuilder <GroupMatchingWaitFragment_$FragmentBuilder_ , GroupMatchingWaitFragment> {




    @Override
    public GroupMatchingWaitFragment build() {
        // The subclass is created so that view binding and threading apply.
        GroupMatchingWaitFragment_ fragment_ = new GroupMatchingWaitFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
