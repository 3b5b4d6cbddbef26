/*
 * Subclass of WeekAmountSelectDialog that fills the parent's date, totalAmount, amount and unit
 * from the fragment's arguments Bundle. builder() returns a FragmentBuilder_ whose setters put
 * values under the *_ARG keys; build() creates this subclass and attaches the Bundle. onCreate
 * injects those values before super.onCreate, so they are set when the parent's onCreateDialog and
 * bindView run. The content view is tracked so internalFindViewById can search it.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WeekAmountSelectDialog_ extends WeekAmountSelectDialog implements HasViews {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    /**
     * Shared by the builder setters and injectFragmentArguments_, so writing and reading always
     * use the same key.
     */
    public static final String AMOUNT_ARG = "amount";
    public static final String TOTAL_AMOUNT_ARG = "totalAmount";
    public static final String DATE_ARG = "date";
    public static final String UNIT_ARG = "unit";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, registrations made during init_ and the parent's
        // onCreate go to this instance; the earlier notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever the parent returns is kept, including null, which internalFindViewById handles.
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
        // Runs after the parent's onViewCreated so listeners see a view that is already set up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: if the id belongs to a different view type, the
        // ClassCastException surfaces at the caller's assignment.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Only keys present are applied; for example builder().amount(3).build() sets amount to 3
     * while totalAmount stays 0 and unit stays null.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(DATE_ARG)) {
                date = args_.getInt(DATE_ARG);
            }
            if (args_.containsKey(TOTAL_AMOUNT_ARG)) {
                totalAmount = args_.getInt(TOTAL_AMOUNT_ARG);
            }
            if (args_.containsKey(AMOUNT_ARG)) {
                amount = args_.getInt(AMOUNT_ARG);
            }
            if (args_.containsKey(UNIT_ARG)) {
                unit = args_.getString(UNIT_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WeekAmountSelectDialog> {
        @Override
        public WeekAmountSelectDialog build() {
            // The subclass is created so that onCreate performs the argument injection; the parent
            // type is what callers receive.
            WeekAmountSelectDialog_ fragment = new WeekAmountSelectDialog_();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ date(int date) {
            args.putInt(DATE_ARG, date);
            return this;
        }

        public FragmentBuilder_ totalAmount(int totalAmount) {
            args.putInt(TOTAL_AMOUNT_ARG, totalAmount);
            return this;
        }

        public FragmentBuilder_ amount(int amount) {
            args.putInt(AMOUNT_ARG, amount);
            return this;
        }

        public FragmentBuilder_ unit(String unit) {
            args.putString(UNIT_ARG, unit);
            return this;
        }
    }
}
