/*
 * Subclass of EventActivityView that binds its toolbar and recycler view from the layout and fills
 * its activity field from the context. getInstance_ stores the context and registers the object
 * for view-change notification; onViewChanged later assigns both widgets and then calls
 * initAfterViews.
 */
package com.ixmero.android.application.mvc.view.event;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventActivityView_ extends EventActivityView implements OnViewChangedListener {
    private Context context_;

    private EventActivityView_(Context context) {
        this.context_ = context;
        init_();
    }

    public static EventActivityView_ getInstance_(Context context) {
        return new EventActivityView_(context);
    }

    /**
     * The activity field is set only when the context is an AppCompatActivity. Otherwise a warning
     * is logged and the field keeps its previous value, which after a rebind can be the earlier
     * activity. A null context throws NullPointerException in the log call.
     */
    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (this.context_ instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) this.context_;
        } else {
            Log.w("EventActivityView_", "Due to Context class " + this.context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.toolbar = (Toolbar) finder.internalFindViewById(R.id.toolbar);
        this.recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recyclerView);
        initAfterViews();
    }

    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }
}
