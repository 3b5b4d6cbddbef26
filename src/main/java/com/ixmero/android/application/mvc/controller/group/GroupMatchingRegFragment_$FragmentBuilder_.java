package com.ixmero.android.application.mvc.controller.group;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds a GroupMatchingRegFragment_ and attaches the collected arguments to it.
 */
public class GroupMatchingRegFragment_$FragmentBuilder_ extends FragmentBuilder <GroupMatchingRegFragment_$FragmentBuilder_ , GroupMatchingRegFragment> {




    @Override
    public GroupMatchingRegFragment build() {
        // The subclass is created, not the base class, so that injection and threading are in
        // place.
        GroupMatchingRegFragment_ fragment_ = new GroupMatchingRegFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
