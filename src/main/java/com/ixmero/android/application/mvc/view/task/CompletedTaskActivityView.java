/*
 * Holds the completed-tasks screen's toolbar and list. Once they and the activity are filled in,
 * initAfterViews makes the toolbar the action bar with an up arrow. It then gives the list a
 * vertical layout and the listener's adapter, so setListener must come first.
 */
package com.ixmero.android.application.mvc.view.task;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;

/**
 * Binds the toolbar and the list of the screen. The views and the activity are filled in by the
 * generated subclass before initAfterViews runs.
 */
public class CompletedTaskActivityView {

    Toolbar toolbar;
    RecyclerView recyclerView;
    AppCompatActivity activity;

    public final static int LAYOUT_ID = R.layout.activity_completed_task;

    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void initAfterViews() {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar may be null, and then the up arrow is skipped.
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(listener.getRecyclerAdapter());
    }

    public interface Listener {
        RecyclerView.Adapter getRecyclerAdapter();
    }
}
