/*
 * Subclass that fills the dialog fragment's fields from its argument Bundle and sets up its
 * Toaster and presenter before the base onCreate runs. FragmentBuilder_ writes each value under a
 * fixed key, and build() returns this subclass with those arguments, so the injection in onCreate
 * finds them. Keeps the content view for internalFindViewById and notifies view-change listeners
 * once the view exists.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvestAmountDialogFragment_
    extends InvestAmountDialogFragment
    implements HasViews {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView stores a view, and again after onDestroyView clears it.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Installs this fragment's notifier while injecting and running the base onCreate, then
        // restores the previous one, so listeners registered in that span go to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must precede super.onCreate, because the base onCreate passes the injected fields to
        // presenter.onAfterInject.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        toaster = Toaster_.getInstance_(getActivity());
        // A new presenter for each onCreate, with the host activity as its context.
        presenter = InvestAmountDialogFragmentPresenterImpl_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each key is read only if present, and a missing one leaves the field at its default of 0
        // or null. The caller must supply week, because the presenter clones it.
        if (args_ != null) {
            if (args_.containsKey(AMOUNT_ARG)) {
                amount = args_.getInt(AMOUNT_ARG);
            }
            if (args_.containsKey(UNIT_ARG)) {
                unit = args_.getString(UNIT_ARG);
            }
            if (args_.containsKey(START_DATE_ARG)) {
                startDate = args_.getInt(START_DATE_ARG);
            }
            if (args_.containsKey(END_DATE_ARG)) {
                endDate = args_.getInt(END_DATE_ARG);
            }
            if (args_.containsKey(TASK_TYPE_ARG)) {
                taskType = args_.getInt(TASK_TYPE_ARG);
            }
            if (args_.containsKey(WEEK_ARG)) {
                week = args_.getIntArray(WEEK_ARG);
            }
            if (args_.containsKey(SUPPLEMENT_DAY_OF_WEEK_INDEX_ARG)) {
                supplementDayOfWeekIndex = args_.getInt(SUPPLEMENT_DAY_OF_WEEK_INDEX_ARG);
            }
        }
    }

    /**
     * Keys shared by the builder's writes and the injection's reads; changing one side alone would
     * drop that value.
     */
    public final static String AMOUNT_ARG = "amount";
    public final static String UNIT_ARG = "unit";
    public final static String START_DATE_ARG = "startDate";
    public final static String END_DATE_ARG = "endDate";
    public final static String TASK_TYPE_ARG = "taskType";
    public final static String WEEK_ARG = "week";
    public final static String SUPPLEMENT_DAY_OF_WEEK_INDEX_ARG = "supplementDayOfWeekIndex";

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, InvestAmountDialogFragment> {

        public FragmentBuilder_ amount(int amount) {
            args.putInt(AMOUNT_ARG, amount);
            return this;
        }

        public FragmentBuilder_ unit(String unit) {
            args.putString(UNIT_ARG, unit);
            return this;
        }

        public FragmentBuilder_ startDate(int startDate) {
            args.putInt(START_DATE_ARG, startDate);
            return this;
        }

        public FragmentBuilder_ endDate(int endDate) {
            args.putInt(END_DATE_ARG, endDate);
            return this;
        }

        public FragmentBuilder_ taskType(int taskType) {
            args.putInt(TASK_TYPE_ARG, taskType);
            return this;
        }

        /**
         * Stores the array itself in the Bundle; the presenter clones what it later reads back.
         */
        public FragmentBuilder_ week(int[] week) {
            args.putIntArray(WEEK_ARG, week);
            return this;
        }

        public FragmentBuilder_ supplementDayOfWeekIndex(int supplementDayOfWeekIndex) {
            args.putInt(SUPPLEMENT_DAY_OF_WEEK_INDEX_ARG, supplementDayOfWeekIndex);
            return this;
        }

        @Override
        public InvestAmountDialogFragment build() {
            // Creates the subclass rather than the base class, so argument injection happens in
            // onCreate.
            InvestAmountDialogFragment_ fragment_ = new InvestAmountDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
