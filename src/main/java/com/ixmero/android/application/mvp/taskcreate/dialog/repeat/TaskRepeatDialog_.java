/*
 * Builds the dialog that is actually shown. Its builder stores the starting values in the fragment
 * arguments, and onCreate reads them back into the base fields and creates the toaster and
 * presenter before the base onCreate passes them on. It also tracks the content view for view
 * lookups and notifies view listeners once the view exists. Values must be set through the builder
 * for the dialog to start from them.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.repeat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskRepeatDialog_
    extends TaskRepeatDialog
    implements HasViews
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_; each key must match
     * on both sides.
     */
    public final static String REPEAT_TYPE_ARG = "repeatType";
    public final static String REPEAT_DAY_ARG = "repeatDay";
    public final static String WEEK_ARG = "week";
    public final static String SUPPORTS_SUPPLEMENT_DAY_ARG = "supportsSupplementDay";
    public final static String SUPPLEMENT_DAY_OF_WEEK_INDEX_ARG = "supplementDayOfWeekIndex";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while the fields are set up and the base onCreate
        // runs, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the base onCreate finds the arguments and the presenter
        // already set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        // Both the toaster and the presenter use the hosting activity as their context.
        this.toaster = Toaster_.getInstance_(getActivity());
        this.presenter = TaskRepeatDialogPresenterImpl_.getInstance_(getActivity());
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing key leaves its field at the default: a null type, a count of 0, a null week,
        // false support and a supplement index of 0, which setWeekView treats as Sunday when
        // support is on.
        if (args_!= null) {
            if (args_.containsKey(REPEAT_TYPE_ARG)) {
                repeatType = ((TaskRepeatType) args_.getSerializable(REPEAT_TYPE_ARG));
            }
            if (args_.containsKey(REPEAT_DAY_ARG)) {
                repeatDay = args_.getInt(REPEAT_DAY_ARG);
            }
            if (args_.containsKey(WEEK_ARG)) {
                week = args_.getIntArray(WEEK_ARG);
            }
            if (args_.containsKey(SUPPORTS_SUPPLEMENT_DAY_ARG)) {
                supportsSupplementDay = args_.getBoolean(SUPPORTS_SUPPLEMENT_DAY_ARG);
            }
            if (args_.containsKey(SUPPLEMENT_DAY_OF_WEEK_INDEX_ARG)) {
                supplementDayOfWeekIndex = args_.getInt(SUPPLEMENT_DAY_OF_WEEK_INDEX_ARG);
            }
        }
    }

    public static TaskRepeatDialog_.FragmentBuilder_ builder() {
        return new TaskRepeatDialog_.FragmentBuilder_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets registered listeners react to the views that now exist.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Collects the arguments in the inherited args bundle, and each setter returns the builder for
     * chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TaskRepeatDialog_.FragmentBuilder_, TaskRepeatDialog>
    {


        @Override
        public TaskRepeatDialog build() {
            // Always produces the subclass, so argument injection and presenter creation take
            // place.
            TaskRepeatDialog_ fragment_ = new TaskRepeatDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TaskRepeatDialog_.FragmentBuilder_ repeatType(TaskRepeatType repeatType) {
            args.putSerializable(REPEAT_TYPE_ARG, ((java.io.Serializable) repeatType));
            return this;
        }

        public TaskRepeatDialog_.FragmentBuilder_ repeatDay(int repeatDay) {
            args.putInt(REPEAT_DAY_ARG, repeatDay);
            return this;
        }

        public TaskRepeatDialog_.FragmentBuilder_ week(int[] week) {
            args.putIntArray(WEEK_ARG, week);
            return this;
        }

        public TaskRepeatDialog_.FragmentBuilder_ supportsSupplementDay(boolean supportsSupplementDay) {
            args.putBoolean(SUPPORTS_SUPPLEMENT_DAY_ARG, supportsSupplementDay);
            return this;
        }

        public TaskRepeatDialog_.FragmentBuilder_ supplementDayOfWeekIndex(int supplementDayOfWeekIndex) {
            args.putInt(SUPPLEMENT_DAY_OF_WEEK_INDEX_ARG, supplementDayOfWeekIndex);
            return this;
        }

    }

}
