/*
 * Subclass of ExpiredTaskActivity that fills in its dependencies, threading and view callbacks,
 * then hands the work to the parent's methods. onCreate swaps in this instance's own view-change
 * notifier while init_ sets the view, loading dialog and snacker fields and registers this
 * activity. The later setContentView call then reaches onViewChanged and so initAfterViews.
 * editTask runs the parent's version on a background thread and setExpiredTaskDataToView runs it
 * on the UI thread. IntentBuilder_ builds and starts intents aimed at this class.
 */
package com.ixmero.android.application.mvc.controller.task;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.draradex.proto.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.task.ExpiredTaskItemData;
import com.ixmero.android.application.mvc.view.task.ExpiredTaskActivityView_;
import com.ixmero.android.application.util.Snacker_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpiredTaskActivity_
  extends ExpiredTaskActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this activity's own view listeners; every setContentView overload notifies it, so
   * onViewChanged runs once a layout is in place.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  /**
   * Sets the fields the parent relies on, then calls initAfterInject last so that hook already
   * sees view, loadingDialog and snacker. The static registration goes to whichever notifier is
   * current, and onCreate makes that onViewChangedNotifier_.
   */
  private void init_(Bundle bundle)
  {
    view = ExpiredTaskActivityView_.getInstance_(this);
    loadingDialog = LoadingDialog_.getInstance_(this);
    snacker = Snacker_.getInstance_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initAfterInject();
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  /**
   * Returns at once while the parent's editTask runs on a background executor; any Throwable it
   * throws goes to the default uncaught exception handler, not back to the caller.
   */
  void editTask(final long id)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ExpiredTaskActivity_.super.editTask(id);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public void onCreate(Bundle bundle)
  {
    // Install this instance's notifier before init_ so its registration is captured there, and
    // restore the previous one after super.onCreate so later registrations elsewhere aren't
    // redirected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after the parent's onCreate, so initAfterViews, reached through onViewChanged, runs only
    // after the layout is inflated.
    setContentView(R.layout.activity_expired_task);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // An item with this id is handled as back navigation and consumed; any other item falls
    // through to the parent.
    if (item.getItemId() == 16908332)
    {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  
  @Subscribe
  public void onRefreshViewEvent(RefreshViewEvent event)
  {
    super.onRefreshViewEvent(event);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    initAfterViews();
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * Posts the parent's update to the UI thread with no delay, so this can be called from a
   * background thread; the list reference is passed on unchanged.
   */
  void setExpiredTaskDataToView(final List<ExpiredTaskItemData> itemDatas)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ExpiredTaskActivity_.super.setExpiredTaskDataToView(itemDatas);
      }
    }, 0L);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * Builds the launch intent for this activity; which constructor is used decides which branch
   * startForResult takes.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, ExpiredTaskActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), ExpiredTaskActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder_(androidx.fragment.app.Fragment fragment)
    {
      super(fragment.getActivity(), ExpiredTaskActivity_.class);
      supportFragment = fragment;
    }
    
    /**
     * Tries the support fragment first, then the framework fragment, then an Activity context, so
     * the result goes back to the launcher. A plain Context can't receive results, so it uses
     * startActivity and requestCode is dropped. The support-fragment branch passes no options.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (supportFragment != null)
      {
        supportFragment.startActivityForResult(intent, requestCode);
      }
      else if (fragment != null)
      {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      }
      else if ((context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
      }
      else
      {
        context.startActivity(intent, lastOptions);
      }
      return new PostActivityStarter(context);
    }
  }
}
