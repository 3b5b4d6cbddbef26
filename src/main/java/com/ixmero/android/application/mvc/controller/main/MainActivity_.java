/*
 * Prepares MainActivity. Before the superclass onCreate, onCreate creates three preference
 * wrappers and a set of beans: the view, data services, helpers, the loading dialog, the
 * back-press handler and the toaster. After it, onCreate sets the layout, which wires the new-task
 * button and calls initAfterViews. The class inflates the main menu, keeps its items in the
 * superclass fields and routes each chosen item to a superclass handler. It declares the
 * superclass's bus handlers again with Otto's @Subscribe. The intent builder launches through a
 * support fragment, an activity or a plain context.
 */
package com.ixmero.android.application.mvc.controller.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.draradex.proto.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.GoalSelectedFinishEvent;
import com.ixmero.android.application.event.MainImageChangedEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.event.SuccessPlanFinishConfirmationEvent;
import com.ixmero.android.application.event.SyncFinishedEvent;
import com.ixmero.android.application.event.SyncStartedEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.global.ImageCaptureDataService_;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService_;
import com.ixmero.android.application.mvc.dataservice.group.AdvancedGroupIdsDataService_;
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService_;
import com.ixmero.android.application.mvc.dataservice.group.DeviceDataService_;
import com.ixmero.android.application.mvc.dataservice.group.GoalshipDataService_;
import com.ixmero.android.application.mvc.dataservice.main.MainActivityDataService_;
import com.ixmero.android.application.mvc.view.main.MainActivityView_;
import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.TaskIndexPrefs_;
import com.ixmero.android.application.preference.TempPrefs_;
import com.ixmero.android.application.util.BackPressedHandler_;
import com.ixmero.android.application.util.Facebook_;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.MA_;
import com.ixmero.android.application.util.StudyMateEventTraking_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass of MainActivity: injects the view, the preferences and the beans, sets
 * the layout and the list menu, and routes the menu items.
 */
public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during init_. They are notified each time the layout changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While the beans are created, this activity's notifier is the current one, so their
        // listener registrations land on it. It is swapped back once the superclass onCreate has
        // run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so every bean and preference exists when onViewChanged runs.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        // The preference wrappers are built before the beans and before initAfterInject, so both
        // can already read settings.
        taskIndexPrefs = new TaskIndexPrefs_(this);
        globalPrefs = new GlobalPrefs_(this);
        tempPrefs = new TempPrefs_(this);
        view = MainActivityView_.getInstance_(this);
        dataService = MainActivityDataService_.getInstance_(this);
        studyMateConfirmationService = StudyMateConfirmationService_.getInstance_(this);
        apiDataService = ServerApiDataService_.getInstance_(this);
        deviceDataService = DeviceDataService_.getInstance_(this);
        goalshipDataService = GoalshipDataService_.getInstance_(this);
        imageCaptureDataService = ImageCaptureDataService_.getInstance_(this);
        MA = MA_.getInstance_(this);
        flurry = Flurry_.getInstance_(this);
        facebook = Facebook_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        backPressedHandler = BackPressedHandler_.getInstance_(this);
        toaster = Toaster_.getInstance_(this);
        dailyStatusDataService = DailyStatusDataService_.getInstance_(this);
        advancedGroupIdsDataService = AdvancedGroupIdsDataService_.getInstance_(this);
        studyMateEventTraking = StudyMateEventTraking_.getInstance_(this);
        // Registered after the view bean, so the bean binds its views before the first data load.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        View button_newTask = hasViews.internalFindViewById(R.id.button_newTask);
        // If the inflated layout has no button with this id, no listener is attached and no error
        // is raised.
        if (button_newTask != null) {
            button_newTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.startTaskCreateActivity();
                }
            });
        }
        // initAfterViews runs after the button is wired, so taps work as soon as setup is done.
        initAfterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.activity_main, menu);
        // The menu item fields are only assigned here. They stay null until the options menu is
        // first created, which happens after onCreate. menuItem_completedTask is routed below but
        // is not kept in a field.
        menuItem_defaultSort = menu.findItem(R.id.menuItem_defaultSort);
        menuItem_nameSort = menu.findItem(R.id.menuItem_nameSort);
        menuItem_categorySort = menu.findItem(R.id.menuItem_categorySort);
        menuItem_userSort = menu.findItem(R.id.menuItem_userSort);
        menuItem_showTodayOnly = menu.findItem(R.id.menuItem_showTodayOnly);
        menuItem_categorySetting = menu.findItem(R.id.menuItem_categorySetting);
        menuItem_share = menu.findItem(R.id.menuItem_share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance at every item. If it reports an item as handled,
        // none of the routing below runs for it.
        boolean handled = super.onOptionsItemSelected(item);
        if (handled) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.menuItem_defaultSort) {
            // Each sort handler and the today-only toggle receive the tapped MenuItem itself.
            sortByDefault(item);
            return true;
        }
        if (itemId_ == R.id.menuItem_nameSort) {
            sortByName(item);
            return true;
        }
        if (itemId_ == R.id.menuItem_categorySort) {
            sortByCategory(item);
            return true;
        }
        if (itemId_ == R.id.menuItem_userSort) {
            sortByUser(item);
            return true;
        }
        if (itemId_ == R.id.menuItem_showTodayOnly) {
            toggleShowTodayOnly(item);
            return true;
        }
        if (itemId_ == R.id.menuItem_completedTask) {
            startCompletedTaskActivity(item);
            return true;
        }
        if (itemId_ == R.id.menuItem_categorySetting) {
            startTaskCategoryActivity(item);
            return true;
        }
        if (itemId_ == R.id.menuItem_share) {
            share();
            return true;
        }
        // An unknown id returns false, so the item counts as not handled.
        return false;
    }

    @Subscribe
    @Override
    public void onRefreshViewEvent(RefreshViewEvent event) {
        super.onRefreshViewEvent(event);
    }

    /**
     * Same Otto forwarding as above, for main image changes.
     */
    @Subscribe
    @Override
    public void onMainImageChangedEvent(MainImageChangedEvent event) {
        super.onMainImageChangedEvent(event);
    }

    /**
     * Sync start and finish are both forwarded so the superclass sees the pair.
     */
    @Subscribe
    @Override
    public void onSyncStartedEvent(SyncStartedEvent event) {
        super.onSyncStartedEvent(event);
    }

    @Subscribe
    @Override
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
        super.onSyncFinishedEvent(event);
    }

    /**
     * Forwarded like the others. Otto matches handlers by parameter type, not by method name.
     */
    @Subscribe
    @Override
    public void finishGoalSelected(GoalSelectedFinishEvent event) {
        super.finishGoalSelected(event);
    }

    @Subscribe
    @Override
    public void onCompletePlanFinishConfirmation(SuccessPlanFinishConfirmationEvent event) {
        super.onCompletePlanFinishConfirmation(event);
    }

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    /**
     * This overload takes the android.support.v4 Fragment type, not the androidx one.
     */
    public static MainActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MainActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is fragment, then activity, then plain context. Only the first two can
            // deliver a result, so in the last case requestCode is dropped.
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
