/*
 * Subclass of GroupMatchingWaitFragment that injects its services, binds its image view, adds the
 * cancel menu and routes work to the right thread. init_ registers this object with
 * onViewChangedNotifier_ while it is the current notifier. When onViewCreated fires that notifier,
 * onViewChanged binds imageView and calls initAfterViews. The cancel menu item opens the parent's
 * confirmation dialog. cancelMatching then runs on a background task, and onMatchingSuccess is
 * posted back to the main looper to finish the activity.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.group.GroupMatchingDataService_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class GroupMatchingWaitFragment_ extends GroupMatchingWaitFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current for the duration of init_ and super.onCreate, so
        // the registration in init_ lands on this fragment's notifier. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, because contentView_ is only
        // set between the two.
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's layout wins. fragment_group_matching_wait is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_group_matching_wait, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while onViewChangedNotifier_ is current. Otherwise onViewChanged would never be
        // called, and imageView would stay unbound.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        matchingDataService = GroupMatchingDataService_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
        // Without this call, the fragment would not receive onCreateOptionsMenu, and the cancel
        // item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GroupMatchingWaitFragment_.FragmentBuilder_ builder() {
        return new GroupMatchingWaitFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // imageView must be assigned before initAfterViews runs, because that method loads the
        // image into it.
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
        initAfterViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // menu_cancel provides the R.id.cancel item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_cancel, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onHome();
                break;
            // Opens the parent's confirmation dialog. Only a positive answer reaches
            // cancelMatching.
            case R.id.cancel:
                onMatchingCancel();
                break;
            default:
                result_ = super.onOptionsItemSelected(item);
                break;
        }
        return result_;
    }

    @Override
    public void onMatchingSuccess() {
        // Called from the background cancel task, so it is posted here to finish the activity on
        // the main thread.
        handler_.post(new Runnable() {


            public void run() {
                GroupMatchingWaitFragment_.super.onMatchingSuccess();
            }

        }
        );
    }

    @Override
    public void cancelMatching() {
        // Moves the blocking network call in the parent's cancelMatching off the main thread, so
        // the confirmation click returns at once.
        org.androidannotations.api.BackgroundExecutor .execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GroupMatchingWaitFragment_.super.cancelMatching();
                } catch (Throwable e) {
                    // Sends any failure, including one not caught by the parent, to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_ extends FragmentBuilder <FragmentBuilder_ , GroupMatchingWaitFragment> {




        @Override
        public GroupMatchingWaitFragment build() {
            // Creates the subclass so injection, menu handling and threading apply, carrying over
            // the builder's arguments.
            GroupMatchingWaitFragment_ fragment_ = new GroupMatchingWaitFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
