/*
 * Extends TaskCategoryAddDialog with lifecycle wiring. onCreate sets softKeyController from the
 * host activity before the parent onCreate runs. onCreateView keeps the returned root view so
 * internalFindViewById can search it, and onViewCreated fires this fragment's view-changed
 * notifier. The nested builder creates instances and attaches its argument bundle.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.category;

import com.ixmero.android.application.util.SoftKeyController_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskCategoryAddDialog_
    extends com.ixmero.android.application.mvp.taskcreate.dialog.category.TaskCategoryAddDialog
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private android.view.View contentView_;

    public static com.ixmero.android.application.mvp.taskcreate.dialog.category.TaskCategoryAddDialog_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no held view, so lookups give null
        // instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // While this fragment's notifier is installed, any OnViewChangedListener registered during
        // init_ or the parent onCreate attaches to it. The previous notifier is put back
        // afterwards so later objects are unaffected.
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
        // Clearing the field after the parent tears the view down stops later lookups from
        // reaching views that were destroyed.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(android.os.Bundle savedInstanceState) {
        // The host activity serves as the Context, so this relies on the fragment being attached
        // when onCreate runs.
        softKeyController = SoftKeyController_.getInstance_(getActivity());
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TaskCategoryAddDialog>
    {


        @Override
        public TaskCategoryAddDialog build() {
            // The builder returns this subclass, so the wiring above applies, though it is typed
            // as TaskCategoryAddDialog.
            TaskCategoryAddDialog_ fragment_ = new TaskCategoryAddDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
