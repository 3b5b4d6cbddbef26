/*
 * Extends SettingSettingFragment by filling in its services, inflating the settings layout,
 * binding fifteen setting item views and attaching click handlers to seven of them. During
 * onCreate its own notifier is made current, so init_ registers the fragment as a listener on it.
 * onCreateView stores the root view in contentView_. onViewCreated then fires the notifier, which
 * calls onViewChanged to look each item up through internalFindViewById. onDestroyView clears all
 * those references, and the nested builder creates instances carrying an argument bundle.
 */
package com.ixmero.android.application.mvp.setting.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvp.setting.impl.SettingSettingFragmentPresenterImpl_;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingSettingFragment_
  extends SettingSettingFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Belongs to this instance. It collects the listener registered in init_ and is fired from each
   * onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Null before onCreateView and after onDestroyView. internalFindViewById reads it, so view
   * lookups only succeed between those two calls.
   */
  private View contentView_;
  
  /**
   * Creates a builder that builds this fragment with its arguments.
   */
  public static FragmentBuilder_ builder() {
    // Arguments set on the builder reach the fragment through build().
    return new FragmentBuilder_();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this instance's notifier current and returns the prior one. It must
    // run before init_, whose registration goes to the current notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so the services and onAfterInject are already set up when the
    // parent's onCreate executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the prior notifier so later registrations elsewhere are not added to this
    // fragment's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the parent wins; the layout is inflated only when it returns null.
    // attachToRoot is false because the fragment system adds the view to the container itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_setting_setting, container, false);
    }
    return contentView_;
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, internalFindViewById returns null, and the fragment holds no references to the
    // destroyed view tree.
    contentView_ = null;
    settingItem_stopwatch = null;
    settingItem_finishTime = null;
    settingItem_mainImage = null;
    settingItem_appAlarmTime = null;
    settingItem_appAlarm = null;
    settingItem_bestWord = null;
    settingItem_groupAlarm = null;
    settingItem_wakeUpAlarm = null;
    settingItem_wakeUpAlarmTime = null;
    settingItem_wakeUpCall = null;
    settingItem_planFinishAlarm = null;
    settingItem_planFinishAlarmTime = null;
    settingItem_likeAlarm = null;
    settingItem_commentAlarm = null;
    settingItem_studymateAdAlarm = null;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the parent's onViewCreated, so view fields are bound and listeners set only once
    // contentView_ exists.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  private void init_(Bundle savedInstanceState) {
    // Goes to onViewChangedNotifier_, because onCreate made it current before calling this method.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    toaster = Toaster_.getInstance_(getActivity());
    loadingDialog = LoadingDialog_.getInstance_(getActivity());
    eventTracker = EventTracker_.getInstance_(getActivity());
    presenter = SettingSettingFragmentPresenterImpl_.getInstance_(getActivity());
    // Called only after all four services are assigned.
    onAfterInject();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Before the view exists or after it is destroyed, every lookup yields null, and the null
    // checks below then skip listener setup.
    if (contentView_ == null) {
      return null;
    }
    // Unchecked cast to the caller's target type. A view of another type fails with a
    // ClassCastException at the field assignment, not here.
    return (T) contentView_.findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id missing from the layout leaves its field null.
    settingItem_stopwatch = hasViews.internalFindViewById(R.id.settingItem_stopwatch);
    settingItem_finishTime = hasViews.internalFindViewById(R.id.settingItem_finishTime);
    settingItem_mainImage = hasViews.internalFindViewById(R.id.settingItem_mainImage);
    settingItem_appAlarmTime = hasViews.internalFindViewById(R.id.settingItem_appAlarmTime);
    settingItem_appAlarm = hasViews.internalFindViewById(R.id.settingItem_appAlarm);
    settingItem_bestWord = hasViews.internalFindViewById(R.id.settingItem_bestWord);
    settingItem_groupAlarm = hasViews.internalFindViewById(R.id.settingItem_groupAlarm);
    settingItem_wakeUpAlarm = hasViews.internalFindViewById(R.id.settingItem_wakeUpAlarm);
    settingItem_wakeUpAlarmTime = hasViews.internalFindViewById(R.id.settingItem_wakeUpAlarmTime);
    settingItem_wakeUpCall = hasViews.internalFindViewById(R.id.settingItem_wakeUpCall);
    settingItem_planFinishAlarm = hasViews.internalFindViewById(R.id.settingItem_planFinishAlarm);
    settingItem_planFinishAlarmTime = hasViews.internalFindViewById(R.id.settingItem_planFinishAlarmTime);
    settingItem_likeAlarm = hasViews.internalFindViewById(R.id.settingItem_likeAlarm);
    settingItem_commentAlarm = hasViews.internalFindViewById(R.id.settingItem_commentAlarm);
    settingItem_studymateAdAlarm = hasViews.internalFindViewById(R.id.settingItem_studymateAdAlarm);
    {
      // Each block attaches a listener only if the view was found. The other eight items, such as
      // the appAlarm and bestWord items, get no click handler here.
      View view = settingItem_stopwatch;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SettingSettingFragment_.this.onClickStopwatch();
          }
        });
      }
    }
    {
      View view = settingItem_finishTime;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SettingSettingFragment_.this.onClickFinishTime();
          }
        });
      }
    }
    {
      View view = settingItem_mainImage;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SettingSettingFragment_.this.onClickMainImage();
          }
        });
      }
    }
    {
      View view = settingItem_appAlarmTime;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SettingSettingFragment_.this.onClickAppAlarmTime();
          }
        });
      }
    }
    {
      View view = settingItem_wakeUpAlarmTime;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SettingSettingFragment_.this.onClickWakeUpAlarmTime();
          }
        });
      }
    }
    {
      View view = settingItem_planFinishAlarmTime;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SettingSettingFragment_.this.onClickPlanFinishAlarmTime();
          }
        });
      }
    }
    {
      View view = settingItem_wakeUpCall;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The wakeUpCall item dispatches to onClickWakeUpArs, not a same-named handler.
            SettingSettingFragment_.this.onClickWakeUpArs();
          }
        });
      }
    }
    // Runs last, so every field and listener above is already set when it executes.
    onAfterViews();
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, SettingSettingFragment>
  {
    
    @Override
    public SettingSettingFragment build() {
      // Instantiates this subclass, not the parent, so injection and view binding take place.
      SettingSettingFragment fragment_ = new SettingSettingFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
