/*
 * This is the subclass that actually gets instantiated. Its builder puts term into the arguments
 * bundle. onCreate reads that argument, injects the loading dialog, toaster, API service and view,
 * and calls initAfterInject before the base onCreate runs. createCurriculumTaskSync is moved onto
 * BackgroundExecutor, so network and Realm work leaves the calling thread. onCompleteCreateTasks
 * is posted back to the main looper, so dismissal and the listener callback run there.
 */
package com.ixmero.android.application.mvc.controller.curriculum;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService_;
import com.ixmero.android.application.mvc.view.curriculum.CurriculumTaskCreateDialogView_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class CurriculumTaskCreateDialog_
    extends CurriculumTaskCreateDialog
    implements HasViews
{

    /**
     * Same key as the literal used by the builder and by injectFragmentArguments_.
     */
    public static final String TERM_ARG = "term";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so view-change listeners registered during init attach
        // to it, then restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView. The base onCreateView returns null, so
        // lookups here return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Arguments come first so term is set. The view must be injected before initAfterInject,
     * because that method calls view.setListener.
     */
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        apiDataService = ServerApiDataService_.getInstance_(getActivity());
        view = CurriculumTaskCreateDialogView_.getInstance_(getActivity());
        initAfterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CurriculumTaskCreateDialog_.FragmentBuilder_ builder() {
        return new CurriculumTaskCreateDialog_.FragmentBuilder_();
    }

    /**
     * Without a bundle or the "term" key, term keeps its current value, 0 by default.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("term")) {
                term = args_.getInt("term");
            }
        }
    }

    @Override
    public void createCurriculumTaskSync() {
        // The base method runs off the calling thread; any Throwable it throws goes to the default
        // uncaught exception handler.
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CurriculumTaskCreateDialog_.super.createCurriculumTaskSync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCompleteCreateTasks(final boolean result) {
        // The base method is called from the background thread, so dismiss and the listener
        // callback are posted to the main looper.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CurriculumTaskCreateDialog_.super.onCompleteCreateTasks(result);
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CurriculumTaskCreateDialog>
    {


        @Override
        public CurriculumTaskCreateDialog build() {
            // Always builds this subclass, so the injection and threading overrides apply, and
            // attaches the arguments collected by the builder.
            CurriculumTaskCreateDialog_ fragment_ = new CurriculumTaskCreateDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ term(int term) {
            args.putInt("term", term);
            return this;
        }

    }

}
