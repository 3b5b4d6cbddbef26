/*
 * Extends TaskSummaryDailogFragment so a caller can pass a task id and a from-detail flag through
 * the builder's argument bundle. onCreate copies whichever of the two keys are present into taskId
 * and fromDetail before the parent onCreate runs. During that call it installs this fragment's
 * notifier, so listeners registered then attach to it. The root view is held between onCreateView
 * and onDestroyView for internalFindViewById, and onViewCreated fires the notifier.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.summary;

import android.os.Bundle;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskSummaryDailogFragment_
    extends com.ixmero.android.application.mvp.taskcreate.dialog.summary.TaskSummaryDailogFragment
    implements HasViews
{

    /**
     * These two keys are used both by the builder setters and by injectFragmentArguments_, so they
     * stay in step.
     */
    public final static String TASK_ID_ARG = "taskId";
    public final static String FROM_DETAIL_ARG = "fromDetail";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private android.view.View contentView_;

    public static com.ixmero.android.application.mvp.taskcreate.dialog.summary.TaskSummaryDailogFragment_.FragmentBuilder_ builder() {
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
        // Only arguments are injected here; this dialog gets no helper objects.
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // A missing key leaves taskId at its prior value rather than getLong's 0.
            if (args.containsKey(TASK_ID_ARG)) {
                taskId = args.getLong(TASK_ID_ARG);
            }
            // Without the key, fromDetail keeps its prior value rather than getBoolean's false.
            // For example, builder().taskId(7).build() sets taskId to 7 and leaves fromDetail
            // untouched.
            if (args.containsKey(FROM_DETAIL_ARG)) {
                fromDetail = args.getBoolean(FROM_DETAIL_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TaskSummaryDailogFragment>
    {


        public FragmentBuilder_ taskId(long taskId) {
            args.putLong(TASK_ID_ARG, taskId);
            return this;
        }

        /**
         * Chaining returns the same builder, and a repeated call keeps the last flag.
         */
        public FragmentBuilder_ fromDetail(boolean fromDetail) {
            args.putBoolean(FROM_DETAIL_ARG, fromDetail);
            return this;
        }

        @Override
        public TaskSummaryDailogFragment build() {
            // Arguments are attached before returning, so a fragment the system recreates from its
            // saved arguments reads the same taskId and fromDetail.
            TaskSummaryDailogFragment_ fragment_ = new TaskSummaryDailogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
