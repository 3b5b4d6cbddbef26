/*
 * Subclass of IxmeroTimeSelectDialog that carries date, hour, minute, title and alarm kind in the
 * fragment's arguments Bundle and copies them into the parent's fields before the parent's
 * onCreate runs. FragmentBuilder_ writes each value under a string key, and build() attaches that
 * Bundle to a new instance of this subclass. In onCreate, init_ injects every key that is present
 * and fetches the soft key controller for the host activity. The view returned by onCreateView is
 * kept so internalFindViewById can search it, and it is cleared again in onDestroyView.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.util.SoftKeyController_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IxmeroTimeSelectDialog_
  extends IxmeroTimeSelectDialog
  implements HasViews
{
  /**
   * Keys for the arguments Bundle; the builder and injectFragmentArguments_ spell the same strings
   * as literals, so a rename has to change all three places.
   */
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
  
  /**
   * Runs inside onCreate before super.onCreate, so the parent's own onCreate already sees the
   * injected fields; getActivity() is non-null here because onCreate comes after attach.
   */
  private void init_(Bundle savedInstanceState)
  {
    injectFragmentArguments_();
    softKeyController = SoftKeyController_.getInstance_(getActivity());
  }
  
  private void injectFragmentArguments_()
  {
    Bundle arguments = getArguments();
    // A fragment made without the builder has no Bundle and keeps every field's default;
    // containsKey stops an absent key from overwriting a field with the 0 or null that getInt and
    // getString return for missing keys.
    if (arguments != null)
    {
      if (arguments.containsKey("date")) {
        date = arguments.getInt("date");
      }
      if (arguments.containsKey("hour")) {
        hour = arguments.getInt("hour");
      }
      if (arguments.containsKey("minute")) {
        minute = arguments.getInt("minute");
      }
      if (arguments.containsKey("title")) {
        title = arguments.getString("title");
      }
      if (arguments.containsKey("alarmKind")) {
        alarmKind = arguments.getString("alarmKind");
      }
    }
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView or after onDestroyView there is no hierarchy to search, so lookups yield
    // null.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes this instance's notifier the current one while init_ and the parent's onCreate run, so
    // anything that registers during that window goes to it; the previous notifier is restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    contentView_ = null;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fired after the parent's setup so that listeners registered on this notifier run with views
    // already reachable through internalFindViewById.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, IxmeroTimeSelectDialog>
  {
    public FragmentBuilder_ alarmKind(String alarmKind)
    {
      args.putString("alarmKind", alarmKind);
      return this;
    }
    
    @Override
    public IxmeroTimeSelectDialog build()
    {
      // Builds the subclass rather than the parent, because only the subclass copies the Bundle
      // into fields in onCreate.
      IxmeroTimeSelectDialog_ fragment = new IxmeroTimeSelectDialog_();
      fragment.setArguments(args);
      return fragment;
    }
    
    public FragmentBuilder_ date(int date)
    {
      args.putInt("date", date);
      return this;
    }
    
    public FragmentBuilder_ hour(int hour)
    {
      args.putInt("hour", hour);
      return this;
    }
    
    public FragmentBuilder_ minute(int minute)
    {
      args.putInt("minute", minute);
      return this;
    }
    
    public FragmentBuilder_ title(String title)
    {
      args.putString("title", title);
      return this;
    }
  }
}
