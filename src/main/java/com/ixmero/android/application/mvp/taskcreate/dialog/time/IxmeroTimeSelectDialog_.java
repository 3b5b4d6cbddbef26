package com.ixmero.android.application.mvp.taskcreate.dialog.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.util.SoftKeyController_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads its fields from the fragment arguments set by FragmentBuilder_; create it
 * through builder() so the arguments exist before onCreate.
 */
public final class IxmeroTimeSelectDialog_
  extends IxmeroTimeSelectDialog
  implements HasViews
{
  public static final String ALARM_KIND_ARG = "alarmKind";
  public static final String DATE_ARG = "date";
  public static final String HOUR_ARG = "hour";
  public static final String MINUTE_ARG = "minute";
  public static final String TITLE_ARG = "title";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  private void init_(Bundle paramBundle)
  {
    // Arguments are read before super.onCreate, so the parent sees date, hour, minute, title and
    // alarmKind already set when its own onCreate runs.
    injectFragmentArguments_();
    softKeyController = SoftKeyController_.getInstance_(getActivity());
  }
  
  private void injectFragmentArguments_()
  {
    Bundle paramBundle = getArguments();
    if (paramBundle != null)
    {
      // Each key is copied only when present, so a field whose key was never put keeps its default
      // (0 for ints, null for strings).
      if (paramBundle.containsKey("date")) {
        date = paramBundle.getInt("date");
      }
      if (paramBundle.containsKey("hour")) {
        hour = paramBundle.getInt("hour");
      }
      if (paramBundle.containsKey("minute")) {
        minute = paramBundle.getInt("minute");
      }
      if (paramBundle.containsKey("title")) {
        title = paramBundle.getString("title");
      }
      if (paramBundle.containsKey("alarmKind")) {
        alarmKind = paramBundle.getString("alarmKind");
      }
    }
  }
  
  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Returns null after onDestroyView or before onCreateView, so callers must check for null when
    // looking up views.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(paramInt);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The shared notifier is swapped in only for the duration of init_ and super.onCreate, then
    // the previous one is put back so other components keep their own.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    contentView_ = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    return contentView_;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    contentView_ = null;
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // View lookups and listeners are bound only after the parent has built the view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, IxmeroTimeSelectDialog>
  {
    public FragmentBuilder_ alarmKind(String paramString)
    {
      args.putString("alarmKind", paramString);
      return this;
    }
    
    @Override
    public IxmeroTimeSelectDialog build()
    {
      IxmeroTimeSelectDialog_ localIxmeroTimeSelectDialog_ = new IxmeroTimeSelectDialog_();
      // The same args bundle goes to the fragment, so the builder should not be reused after
      // build().
      localIxmeroTimeSelectDialog_.setArguments(args);
      return localIxmeroTimeSelectDialog_;
    }
    
    public FragmentBuilder_ date(int paramInt)
    {
      args.putInt("date", paramInt);
      return this;
    }
    
    public FragmentBuilder_ hour(int paramInt)
    {
      args.putInt("hour", paramInt);
      return this;
    }
    
    public FragmentBuilder_ minute(int paramInt)
    {
      args.putInt("minute", paramInt);
      return this;
    }
    
    public FragmentBuilder_ title(String paramString)
    {
      args.putString("title", paramString);
      return this;
    }
  }
}
