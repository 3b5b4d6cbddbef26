package com.ixmero.android.application.mvc.controller.group;

import org.androidannotations.api.a.d_2;

/**
 * Builds a GroupMatchingRegFragment_ and attaches the collected arguments to it.
 */
public class GroupMatchingRegFragment_$FragmentBuilder_ extends d_2 <GroupMatchingRegFragment_$FragmentBuilder_ , GroupMatchingRegFragment> {




    @Override
    public GroupMatchingRegFragment build() {
        // The subclass is created, not the base class, so that injection and threading are in
        // place.
        GroupMatchingRegFragment_ fragment_ = new GroupMatchingRegFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
