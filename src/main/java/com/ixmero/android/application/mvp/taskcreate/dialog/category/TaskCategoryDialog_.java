/*
 * Extends TaskCategoryDialog with argument and dependency wiring plus view tracking. The builder
 * stores selectedCategoryId in the argument bundle. onCreate reads that value back into the field
 * and obtains Toaster and LoadingDialog instances for the host activity, all before the parent
 * onCreate runs. onCreateView and onDestroyView bound the window in which internalFindViewById
 * finds views, and onViewCreated fires the fragment's view-changed notifier.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.category;

import android.os.Bundle;

import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskCategoryDialog_
    extends com.ixmero.android.application.mvp.taskcreate.dialog.category.TaskCategoryDialog
    implements HasViews
{

    /**
     * The builder setter and injectFragmentArguments_ share this one key, so the writer and the
     * reader always agree.
     */
    public final static String SELECTED_CATEGORY_ID_ARG = "selectedCategoryId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private android.view.View contentView_;

    public static com.ixmero.android.application.mvp.taskcreate.dialog.category.TaskCategoryDialog_.FragmentBuilder_ builder() {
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
        // Arguments are read first, so selectedCategoryId already holds the builder's value when
        // the parent onCreate runs.
        injectFragmentArguments_();
        toaster = Toaster_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // The key check keeps the field's own value when no id was given, instead of getLong's
            // default of 0. For example, builder().build() leaves selectedCategoryId unchanged,
            // while builder().selectedCategoryId(5).build() makes it 5.
            if (args.containsKey(SELECTED_CATEGORY_ID_ARG)) {
                selectedCategoryId = args.getLong(SELECTED_CATEGORY_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TaskCategoryDialog>
    {


        /**
         * This returns the same builder for chaining. Calling it twice keeps the last id, since
         * putLong replaces the entry.
         */
        public FragmentBuilder_ selectedCategoryId(long selectedCategoryId) {
            args.putLong(SELECTED_CATEGORY_ID_ARG, selectedCategoryId);
            return this;
        }

        @Override
        public TaskCategoryDialog build() {
            TaskCategoryDialog_ fragment_ = new TaskCategoryDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
