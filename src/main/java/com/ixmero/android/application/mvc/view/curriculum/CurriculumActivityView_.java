/*
 * Wires a CurriculumActivityView to a Context and to its views. The constructor and each rebind
 * store the context and set activity only when that context is an AppCompatActivity; otherwise
 * they log a warning and leave activity unchanged. Both then register with OnViewChangedNotifier.
 * When the notifier reports a view holder, onViewChanged looks up the recycler view and the
 * toolbar and only then calls initAfterViews, so that method can rely on both fields.
 */
package com.ixmero.android.application.mvc.view.curriculum;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;

import com.ixmero.android.application.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CurriculumActivityView_
        extends CurriculumActivityView
        implements OnViewChangedListener {

    private Context context_;

    private CurriculumActivityView_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static CurriculumActivityView_ getInstance_(Context context) {
        return new CurriculumActivityView_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (context_ instanceof AppCompatActivity) {
            this.activity = ((AppCompatActivity) context_);
        } else {
            Log.w("CurriculumActivityView_", (("Due to Context class "+ context_.getClass().getSimpleName())+", the @RootContext AppCompatActivity won't be populated"));
        }
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        initAfterViews();
    }
}
