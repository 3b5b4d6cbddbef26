/*
 * An AndroidAnnotations bean. The toolbar and recyclerView fields are bound to the views with the
 * same ids, activity is the root context, and initAfterViews runs once that binding is done.
 * initAfterViews installs the toolbar as the action bar with an up button. It also gives the list
 * a vertical LinearLayoutManager and the listener's adapter.
 */
package com.ixmero.android.application.mvc.view.event;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

/**
 * Binds the toolbar and the list of the screen. The views and the activity are filled in by the
 * generated subclass before initAfterViews runs.
 */
@EBean
public class EventActivityView {

    @ViewById
    Toolbar toolbar;
    @ViewById
    RecyclerView recyclerView;
    @RootContext
    AppCompatActivity activity;

    public final static int LAYOUT_ID = R.layout.activity_event;

    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The listener must be set before the views are bound, because the adapter is fetched from it
     * here and a null listener throws.
     */
    @AfterViews
    void initAfterViews() {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(listener.getAdapter());
    }

    public interface Listener {
        RecyclerView.Adapter getAdapter();
    }
}
