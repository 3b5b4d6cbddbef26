/*
 * Feeds the range dialog its inputs through fragment arguments and runs view lookups against the
 * fragment's own view. FragmentBuilder_ writes each value under a fixed key, and build attaches
 * that bundle to a new instance. onCreate copies the keys back into the base fields before the
 * base onCreate, so onCreateDialog sees them. During onCreate this instance's notifier is made
 * current, so anything registering then attaches to it, and onViewCreated fires it.
 */
package com.ixmero.android.application.mvp.brief.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AmountRangeSelectDialog_
    extends AmountRangeSelectDialog
    implements HasViews
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String IS_AUTO_ARG = "isAuto";
    public static final String START_POINT_ARG = "startPoint";
    public static final String END_POINT_ARG = "endPoint";
    public static final String AUTO_END_POINT_ARG = "autoEndPoint";
    public static final String TOTAL_END_POINT_ARG = "totalEndPoint";
    public static final String UNIT_ARG = "unit";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so registrations made outside this
        // fragment's creation do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate so the fields are already set when any
        // base-class code reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Keys missing from the bundle leave a field at its default: false for isAuto, zero for
        // the ints and null for unit.
        if (args!= null) {
            if (args.containsKey(IS_AUTO_ARG)) {
                isAuto = args.getBoolean(IS_AUTO_ARG);
            }
            if (args.containsKey(START_POINT_ARG)) {
                startPoint = args.getInt(START_POINT_ARG);
            }
            if (args.containsKey(END_POINT_ARG)) {
                endPoint = args.getInt(END_POINT_ARG);
            }
            if (args.containsKey(AUTO_END_POINT_ARG)) {
                autoEndPoint = args.getInt(AUTO_END_POINT_ARG);
            }
            if (args.containsKey(TOTAL_END_POINT_ARG)) {
                totalEndPoint = args.getInt(TOTAL_END_POINT_ARG);
            }
            if (args.containsKey(UNIT_ARG)) {
                unit = args.getString(UNIT_ARG);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops later lookups from reaching a destroyed view hierarchy.
        contentView_ = null;
    }

    /**
     * Setters can be chained in any order. A key set twice keeps the later value, and unset keys
     * fall back to the field defaults.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AmountRangeSelectDialog>
    {

        public FragmentBuilder_ isAuto(boolean isAuto) {
            args.putBoolean(IS_AUTO_ARG, isAuto);
            return this;
        }

        public FragmentBuilder_ startPoint(int startPoint) {
            args.putInt(START_POINT_ARG, startPoint);
            return this;
        }

        public FragmentBuilder_ endPoint(int endPoint) {
            args.putInt(END_POINT_ARG, endPoint);
            return this;
        }

        public FragmentBuilder_ autoEndPoint(int autoEndPoint) {
            args.putInt(AUTO_END_POINT_ARG, autoEndPoint);
            return this;
        }

        public FragmentBuilder_ totalEndPoint(int totalEndPoint) {
            args.putInt(TOTAL_END_POINT_ARG, totalEndPoint);
            return this;
        }

        public FragmentBuilder_ unit(String unit) {
            args.putString(UNIT_ARG, unit);
            return this;
        }

        @Override
        public AmountRangeSelectDialog build() {
            // build always creates the subclass, which is what makes argument injection run in
            // onCreate for every built dialog.
            AmountRangeSelectDialog_ fragment_ = new AmountRangeSelectDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
