/*
 * Extends InvestTimeDialogFragment so it receives an amount, start and end dates, a task type and
 * a week array through its argument bundle, and has its Toaster and presenter set up. The
 * FragmentBuilder_ setters write each value under its key, and build attaches the bundle. onCreate
 * reads whichever keys are present back into fields before the parent onCreate runs. Views are
 * tracked from onCreateView to onDestroyView for internalFindViewById, and onViewCreated notifies
 * listeners attached to this fragment's notifier.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investtime;

import android.os.Bundle;

import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvestTimeDialogFragment_
    extends com.ixmero.android.application.mvp.taskcreate.dialog.investtime.InvestTimeDialogFragment
    implements HasViews
{

    public final static String AMOUNT_ARG = "amount";
    public final static String START_DATE_ARG = "startDate";
    public final static String END_DATE_ARG = "endDate";
    public final static String TASK_TYPE_ARG = "taskType";
    public final static String WEEK_ARG = "week";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private android.view.View contentView_;

    public static com.ixmero.android.application.mvp.taskcreate.dialog.investtime.InvestTimeDialogFragment_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // This swap is what routes listeners registered during init_ and the parent onCreate to
        // this fragment's notifier. The restore afterwards keeps it from leaking to later objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(android.os.Bundle savedInstanceState) {
        // Arguments are injected before the helpers are fetched, so everything is in place before
        // the parent onCreate.
        injectFragmentArguments_();
        toaster = Toaster_.getInstance_(getActivity());
        // The presenter comes from InvestTimeDialogFragmentPresenterImpl_.getInstance_ with the
        // host activity as Context, and it is fetched again on every onCreate.
        presenter = InvestTimeDialogFragmentPresenterImpl_.getInstance_(getActivity());
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each key is read only if present, so an unset value keeps its field default instead
            // of being overwritten with getInt's 0. For example, a builder that only called
            // amount(30) sets amount to 30 and leaves the dates, task type and week alone.
            if (args.containsKey(AMOUNT_ARG)) {
                amount = args.getInt(AMOUNT_ARG);
            }
            if (args.containsKey(START_DATE_ARG)) {
                startDate = args.getInt(START_DATE_ARG);
            }
            if (args.containsKey(END_DATE_ARG)) {
                endDate = args.getInt(END_DATE_ARG);
            }
            if (args.containsKey(TASK_TYPE_ARG)) {
                taskType = args.getInt(TASK_TYPE_ARG);
            }
            if (args.containsKey(WEEK_ARG)) {
                // If week(null) was called, the key still exists, so week becomes null rather than
                // staying unchanged.
                week = args.getIntArray(WEEK_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, InvestTimeDialogFragment>
    {


        public FragmentBuilder_ amount(int amount) {
            args.putInt(AMOUNT_ARG, amount);
            return this;
        }

        /**
         * The builder does no range or order check, so startDate(20) with endDate(10) reaches the
         * fragment exactly as given.
         */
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

        public FragmentBuilder_ week(int[] week) {
            args.putIntArray(WEEK_ARG, week);
            return this;
        }

        @Override
        public InvestTimeDialogFragment build() {
            // The bundle travels as fragment arguments, so a fragment the system recreates gets
            // the same values through injectFragmentArguments_.
            InvestTimeDialogFragment_ fragment_ = new InvestTimeDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
