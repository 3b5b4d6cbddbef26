/*
 * Wires the calendar screen. init_ registers this activity as a view listener and fills the
 * injected fields before the parent's onCreate, and setting the layout then fires onViewChanged,
 * which runs onAfterViews. The options menu is inflated from CalendarActivityView.MENU_ID, its two
 * items are kept in fields, and selections go to back navigation, toggleViewMode or
 * toggleViewCriterion. The intent builder can start the screen from a context or from a fragment,
 * so a result returns to whichever one started it.
 */
package com.ixmero.android.application.mvc.controller.calendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.view.calendar.CalendarActivityView;
import com.ixmero.android.application.mvc.view.calendar.CalendarActivityView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.MA_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass of CalendarActivity: injects the view and beans, sets the layout and
 * the view-mode menu, and routes its items.
 */
public final class CalendarActivity_ extends CalendarActivity implements HasViews, OnViewChangedListener {

    /**
     * Is the current notifier only while init_ and the parent's onCreate run, which is when this
     * activity registers itself with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onAfterViews runs only after init_, initAfterInject and
        // the parent's onCreate have all finished.
        setContentView(CalendarActivityView.LAYOUT_ID);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed in onCreate, so the setContentView call there
        // reaches onViewChanged on this activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        prefs = new GlobalPrefs_(this);
        ma = MA_.getInstance_(this);
        flurry = Flurry_.getInstance_(this);
        view = CalendarActivityView_.getInstance_(this);
        loadingdiaog = LoadingDialog_.getInstance_(this);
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
        // Every setContentView call fires this, so a second call would run onAfterViews again.
        onAfterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(CalendarActivityView.MENU_ID, menu);
        // Keeps the two items in fields so later code can change them; they stay null until the
        // menu is created.
        menuItem_viewMode = menu.findItem(R.id.menuItem_viewMode);
        menuItem_viewCriterion = menu.findItem(R.id.menuItem_viewCriterion);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // The home button acts as the back button.
        if (itemId_ == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId_ == R.id.menuItem_viewMode) {
            toggleViewMode(item);
            return true;
        }
        if (itemId_ == R.id.menuItem_viewCriterion) {
            toggleViewCriterion(item);
            return true;
        }
        // Items not matched above go to the parent's handling.
        return super.onOptionsItemSelected(item);
    }

    public static CalendarActivity_.IntentBuilder_ intent(Context context) {
        return new CalendarActivity_.IntentBuilder_(context);
    }

    public static CalendarActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CalendarActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CalendarActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CalendarActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CalendarActivity_.class);
            // Kept so startForResult can start from the fragment, which then receives the result
            // itself.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                // Without a fragment, an activity context starts the screen for a result, and any
                // other context starts it plainly with no result.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
