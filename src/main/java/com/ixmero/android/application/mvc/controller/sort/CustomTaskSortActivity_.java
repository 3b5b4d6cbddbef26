/*
 * Prepares CustomTaskSortActivity. Inside the notifier swap in onCreate, it registers the activity
 * as listener and creates the preferences and beans. Afterwards it sets the layout named by
 * CustomTaskSortView, which calls initAfterViews. The options menu comes from the same view class.
 * Home calls onClickHome, the save item calls saveTaskSortOrder, and every other item goes to the
 * superclass.
 */
package com.ixmero.android.application.mvc.controller.sort;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.sort.CustomTaskSortUtil_;
import com.ixmero.android.application.mvc.view.sort.CustomTaskSortView;
import com.ixmero.android.application.mvc.view.sort.CustomTaskSortView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.Snacker_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass of CustomTaskSortActivity: injects the view and beans, sets the layout
 * and the save menu, and routes the home and save items.
 */
public final class CustomTaskSortActivity_ extends CustomTaskSortActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout and menu ids come from CustomTaskSortView, so the activity and its view bean
        // always refer to the same resources.
        setContentView(CustomTaskSortView.LAYOUT_ID);
    }

    private void init_(Bundle savedInstanceState) {
        // The listener is registered before the beans are created. The registration only has to
        // precede setContentView's notification, which comes after super.onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        globalPrefs = new GlobalPrefs_(this);
        view = CustomTaskSortView_.getInstance_(this);
        dataService = CustomTaskSortUtil_.getInstance_(this);
        snacker = Snacker_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        // initAfterInject runs with every bean assigned but before any view exists.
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
        // This runs on every setContentView call, so initAfterViews would repeat if the layout
        // were set again.
        initAfterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(CustomTaskSortView.MENU_ID, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Unlike MainActivity_, this class checks the ids before the superclass. Home therefore always
     * reaches onClickHome and never the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        if (itemId_ == android.R.id.home) {
            onClickHome();
            return true;
        }
        if (itemId_ == CustomTaskSortView.MENU_ITEM_SAVE) {
            // Save is consumed here. Whatever saveTaskSortOrder does with the result, the menu
            // call returns true.
            saveTaskSortOrder();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
