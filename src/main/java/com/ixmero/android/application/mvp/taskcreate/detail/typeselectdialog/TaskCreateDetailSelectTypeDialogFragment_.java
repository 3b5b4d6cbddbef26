/*
 * AndroidAnnotations-style subclass that supplies the fragment's argument and collaborators.
 * FragmentBuilder_.data stores a string under DATA_ARG, and build creates this subclass carrying
 * that bundle. Its onCreate reads the argument into data and fetches the presenter, toaster and
 * soft-key controller singletons before calling super.onCreate, which is why the parent's onCreate
 * can use them at once.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.typeselectdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.util.SoftKeyController_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskCreateDetailSelectTypeDialogFragment_
        extends TaskCreateDetailSelectTypeDialogFragment
        implements HasViews {

    /**
     * Holds the view returned by onCreateView so internalFindViewById can search it; it is cleared
     * in onDestroyView.
     */
    private View contentView_;
    public static final String DATA_ARG = "data";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    /**
     * This instance's notifier is swapped in while init runs, so any view-change listeners
     * registered then attach to it; the previous notifier is restored afterwards. init_ must come
     * before super.onCreate because the parent calls presenter there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        presenter = TaskCreateDetailSelectTypeDialogPresenterImpl_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        softKeyController = SoftKeyController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns null before onCreateView has run or after onDestroyView.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    /**
     * A missing bundle or a missing key leaves data null, and the presenter then receives null.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(DATA_ARG)) {
                data = args.getString(DATA_ARG);
            }
        }
    }

    /**
     * The arguments are set on the new fragment in build, so they travel in its argument bundle
     * and injectFragmentArguments_ can read them back in onCreate.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TaskCreateDetailSelectTypeDialogFragment> {

        public FragmentBuilder_ data(String data) {
            args.putString(DATA_ARG, data);
            return this;
        }

        @Override
        public TaskCreateDetailSelectTypeDialogFragment build() {
            TaskCreateDetailSelectTypeDialogFragment_ fragment_ = new TaskCreateDetailSelectTypeDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
