/*
 * Builds the general-settings presenter for a given Context. It fills the inherited collaborators
 * from that Context: two preference stores, the event tracker, the interactor and the context
 * itself. getInstance_ creates a new object on every call.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;

import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.util.EventTracker_;

public final class SettingSettingFragmentPresenterImpl_
  extends SettingSettingFragmentPresenterImpl
{
  private Context appContext_;
  
  private SettingSettingFragmentPresenterImpl_(Context context)
  {
    appContext_ = context;
    init_();
  }
  
  public static SettingSettingFragmentPresenterImpl_ getInstance_(Context context)
  {
    return new SettingSettingFragmentPresenterImpl_(context);
  }
  
  private void init_()
  {
    lockPrefs = new LockPrefs_(appContext_);
    globalPrefs = new GlobalPrefs_(appContext_);
    eventTracker = EventTracker_.getInstance_(appContext_);
    interactor = SettingSettingFragmentInteractorImpl_.getInstance_(appContext_);
    context = appContext_;
  }
  
  /**
   * Re-runs the whole wiring with the new Context, so the preference stores and the context field
   * stop referring to the old Context.
   */
  public void rebind(Context context)
  {
    appContext_ = context;
    init_();
  }
}
