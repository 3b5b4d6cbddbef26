/*
 * Holds the toolbar and list widgets of an activity screen and sets them up once they are bound.
 * It tints the status bar on Lollipop and newer, installs the toolbar as the support action bar
 * with an up arrow, and gives the list a vertical layout and the adapter supplied by the listener.
 * The listener must be set before initAfterViews runs, because that method fetches the adapter
 * from it.
 */
package com.ixmero.android.application.mvc.view.task;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;

public class ExpiredTaskActivityView {

    Toolbar toolbar;
    RecyclerView recyclerView;
    AppCompatActivity activity;

    public final static int LAYOUT_ID = R.layout.activity_expired_task;
    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Runs from the subclass's onViewChanged, after the toolbar, list and activity fields have
     * been assigned.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) void initAfterViews() {

        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setStatusBarColor(activity.getResources().getColor(R.color.ixmero_red_pressed));
            }
        }

        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is requested fresh on each call and not kept here; a null listener at this
        // point throws.
        recyclerView.setAdapter(listener.getRecyclerAdapter());
    }

    public interface Listener {
        RecyclerView.Adapter getRecyclerAdapter();
    }
}
