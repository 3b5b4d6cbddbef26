/*
 * Fills in the base view's fields. At construction it registers with the current
 * OnViewChangedNotifier and takes the context as the activity when it is an AppCompatActivity.
 * When views are reported, it looks up the toolbar and list by id and then runs the base setup.
 * rebind swaps the context and repeats the registration.
 */
package com.ixmero.android.application.mvc.view.task;

import android.content.Context;
import android.util.Log;

import com.draradex.proto.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpiredTaskActivityView_
  extends ExpiredTaskActivityView
  implements OnViewChangedListener {

  private Context context_;

  private ExpiredTaskActivityView_(Context context) {
    context_ = context;
    init_();
  }

  public static ExpiredTaskActivityView_ getInstance_(Context context) {
    return new ExpiredTaskActivityView_(context);
  }

  private void init_() {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Any other kind of context only logs a warning and leaves activity unset. initAfterViews
    // dereferences activity, so this view must be built from an AppCompatActivity.
    if (context_ instanceof AppCompatActivity) {
    	activity = ((AppCompatActivity) context_);
    }  else {
      Log.w("ExpiredTaskActivityView", ("Due to Context class "+ context_.getClass().getSimpleName())+", the @RootContext AppCompatActivity won\'t be populated");
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
    initAfterViews();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
