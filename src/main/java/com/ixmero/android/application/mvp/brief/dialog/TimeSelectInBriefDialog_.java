/*
 * Extends TimeSelectInBriefDialog so that its six settings (an auto flag, a date, an hour, a
 * minute, an auto hour and an auto minute) travel in the fragment argument Bundle.
 * FragmentBuilder_ puts each value under a fixed key, and build() attaches that Bundle to a new
 * instance. In onCreate, injectFragmentArguments_ copies every present key back into the inherited
 * fields before the parent's onCreate runs. The view returned by the parent is kept so
 * internalFindViewById can search it, and view-changed listeners are notified once the parent's
 * onViewCreated has finished.
 */
package com.ixmero.android.application.mvp.brief.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimeSelectInBriefDialog_
    extends TimeSelectInBriefDialog
    implements HasViews
{

    public final static String IS_AUTO_ARG = "isAuto";
    public final static String DATE_ARG = "date";
    public final static String HOUR_ARG = "hour";
    public final static String MINUTE_ARG = "minute";
    public final static String AUTO_HOUR_ARG = "autoHour";
    public final static String AUTO_MINUTE_ARG = "autoMinute";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static TimeSelectInBriefDialog_.FragmentBuilder_ builder() {
        return new TimeSelectInBriefDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected first so the parent's onCreate already sees the supplied date,
        // hour and minute values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept only so internalFindViewById has a root to search.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so lookups made after the view is torn down return null instead of reaching the
        // old hierarchy.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so listeners are notified only after the parent
        // has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // The cast is unchecked, so a T that does not match the view's real class fails with
        // ClassCastException where the caller uses it.
        return ((T) contentView_.findViewById(id));
    }

    private void injectFragmentArguments_() {
        // With no arguments at all nothing changes. Each field is overwritten only when its key is
        // present, so builder().hour(9).build() sets hour alone and every other field keeps its
        // default.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(IS_AUTO_ARG)) {
                isAuto = args_.getBoolean(IS_AUTO_ARG);
            }
            if (args_.containsKey(DATE_ARG)) {
                date = args_.getInt(DATE_ARG);
            }
            if (args_.containsKey(HOUR_ARG)) {
                hour = args_.getInt(HOUR_ARG);
            }
            if (args_.containsKey(MINUTE_ARG)) {
                minute = args_.getInt(MINUTE_ARG);
            }
            if (args_.containsKey(AUTO_HOUR_ARG)) {
                autoHour = args_.getInt(AUTO_HOUR_ARG);
            }
            if (args_.containsKey(AUTO_MINUTE_ARG)) {
                autoMinute = args_.getInt(AUTO_MINUTE_ARG);
            }
        }
    }

    /**
     * Each setter writes one key into the inherited args Bundle and returns this, so calls chain
     * and can come in any order before build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TimeSelectInBriefDialog_.FragmentBuilder_, TimeSelectInBriefDialog>
    {


        @Override
        public TimeSelectInBriefDialog build() {
            TimeSelectInBriefDialog_ fragment_ = new TimeSelectInBriefDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TimeSelectInBriefDialog_.FragmentBuilder_ autoHour(int autoHour) {
            // Each literal key must equal the matching *_ARG constant, because
            // injectFragmentArguments_ reads the values back through those constants.
            args.putInt("autoHour", autoHour);
            return this;
        }

        public TimeSelectInBriefDialog_.FragmentBuilder_ autoMinute(int autoMinute) {
            args.putInt("autoMinute", autoMinute);
            return this;
        }

        public TimeSelectInBriefDialog_.FragmentBuilder_ date(int date) {
            args.putInt("date", date);
            return this;
        }

        public TimeSelectInBriefDialog_.FragmentBuilder_ hour(int hour) {
            args.putInt("hour", hour);
            return this;
        }

        public TimeSelectInBriefDialog_.FragmentBuilder_ isAuto(boolean isAuto) {
            args.putBoolean("isAuto", isAuto);
            return this;
        }

        public TimeSelectInBriefDialog_.FragmentBuilder_ minute(int minute) {
            args.putInt("minute", minute);
            return this;
        }

    }

}
