/*
 * Prepares CompletedTaskActivity and moves two of its methods to other threads. editTask runs on
 * AndroidAnnotations' background executor, and setCompletedTaskDataToView runs on the main thread.
 * editTask can therefore do slow work without blocking the screen, and list updates always reach
 * the views on the main thread. onCreate registers the listener, creates the beans and sets the
 * layout, which calls initAfterViews. Home acts as back, and the refresh handler is declared again
 * so Otto can see it.
 */
package com.ixmero.android.application.mvc.controller.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService_;
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService_;
import com.ixmero.android.application.mvc.dataservice.task.CompletedTaskActivityDataService;
import com.ixmero.android.application.mvc.view.task.CompletedTaskActivityView;
import com.ixmero.android.application.mvc.view.task.CompletedTaskActivityView_;
import com.ixmero.android.application.mvp.main.view.CompletedTaskItemData;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.Snacker_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass of CompletedTaskActivity: injects the view and beans, sets the layout,
 * runs editTask in the background and the list update on the UI thread.
 */
public final class CompletedTaskActivity_ extends CompletedTaskActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(CompletedTaskActivityView.LAYOUT_ID);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration only has to precede the setContentView notification in onCreate, so doing
        // it before the beans are created is fine.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        globalPrefs = new GlobalPrefs_(this);
        view = CompletedTaskActivityView_.getInstance_(this);
        // The data service is constructed directly instead of through getInstance_, so it receives
        // no context from this activity.
        dataService = new CompletedTaskActivityDataService();
        snacker = Snacker_.getInstance_(this);
        apiDataService = ServerApiDataService_.getInstance_(this);
        dailyStatusDataService = DailyStatusDataService_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) this.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAfterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow behaves exactly like the system back action.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    @Override
    public void onRefreshViewEvent(RefreshViewEvent refreshViewEvent) {
        super.onRefreshViewEvent(refreshViewEvent);
    }

    @Override
    void setCompletedTaskDataToView(final List<CompletedTaskItemData> itemDatas) {
        // The superclass's update runs on the main thread with no delay. The list is captured as
        // the same object, not copied.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calling through CompletedTaskActivity_.super reaches the superclass body.
                // Calling the override again would only schedule another main-thread task.
                CompletedTaskActivity_.super.setCompletedTaskDataToView(itemDatas);
            }
        }, 0L);
    }

    @Override
    void editTask(final long id) {
        // The caller returns at once, and the superclass's editTask runs later on a background
        // thread. Any view work it causes must return to the main thread, for example through
        // setCompletedTaskDataToView.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // This calls the superclass body, so the task is not scheduled a second time.
                    CompletedTaskActivity_.super.editTask(id);
                } catch (final Throwable e) {
                    // Failures are passed to the thread's default uncaught handler, so they are
                    // reported as they would be on an ordinary thread and are not lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static CompletedTaskActivity_.IntentBuilder_ intent(Context context) {
        return new CompletedTaskActivity_.IntentBuilder_(context);
    }

    /**
     * Builds from a support fragment, so a result goes back to that fragment's onActivityResult.
     */
    public static CompletedTaskActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CompletedTaskActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CompletedTaskActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompletedTaskActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CompletedTaskActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is fragment, then activity, then plain context. The last case starts the
            // activity without a result and ignores requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
