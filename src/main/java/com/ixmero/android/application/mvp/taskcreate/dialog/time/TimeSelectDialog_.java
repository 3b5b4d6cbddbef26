/*
 * Extends TimeSelectDialog to hook it into the AndroidAnnotations runtime. It copies the date,
 * hour and minute arguments into the inherited fields before the parent's onCreate, and keeps the
 * content view for view lookups. Its FragmentBuilder_ stores those values in the argument Bundle.
 * Callers use builder(), chain setters and call build. Because the values live in the fragment's
 * arguments, they are applied again whenever the fragment is created.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimeSelectDialog_ extends TimeSelectDialog
    implements HasViews
{

    /**
     * Argument keys. The builder setters and injectFragmentArguments_ use the same literal
     * strings, so these constants must stay in step with them.
     */
    public static final String DATE_ARG = "date";
    public static final String HOUR_ARG = "hour";
    public static final String MINUTE_ARG = "minute";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView, when contentView_ is
        // unset.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only around init_ and the parent's onCreate, and the previous
        // one is then restored. View-change registrations made during creation therefore go to
        // this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so hour and minute already hold their
        // values when the parent builds its picker.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing key leaves its field unchanged, which is 0 for a new instance. For example, a
        // builder that called only hour(9) gives hour 9 and minute 0.
        if (args_!= null) {
            if (args_.containsKey("date")) {
                date = args_.getInt("date");
            }
            if (args_.containsKey("hour")) {
                hour = args_.getInt("hour");
            }
            if (args_.containsKey("minute")) {
                minute = args_.getInt("minute");
            }
        }
    }

    public static TimeSelectDialog_.FragmentBuilder_ builder() {
        return new TimeSelectDialog_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TimeSelectDialog_.FragmentBuilder_, TimeSelectDialog>
    {


        @Override
        public TimeSelectDialog build() {
            // Builds this subclass rather than TimeSelectDialog so that argument injection runs.
            // The Bundle filled by the setters becomes its arguments.
            TimeSelectDialog_ fragment_ = new TimeSelectDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one key and returns the builder for chaining, as in
         * builder().hour(9).minute(30).build().
         */
        public TimeSelectDialog_.FragmentBuilder_ date(int date) {
            args.putInt("date", date);
            return this;
        }

        public TimeSelectDialog_.FragmentBuilder_ hour(int hour) {
            args.putInt("hour", hour);
            return this;
        }

        public TimeSelectDialog_.FragmentBuilder_ minute(int minute) {
            args.putInt("minute", minute);
            return this;
        }

    }

}
