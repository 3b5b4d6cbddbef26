/*
 * Wraps PushPopupActivity so that its oneSignalData field is read from the launching Intent's
 * extras, both at creation and whenever setIntent supplies a new Intent. Each setContentView
 * overload notifies this activity's view-changed listeners after the layout is set. The static
 * intent methods return an IntentBuilder_ bound to a Context, a platform Fragment or an AndroidX
 * Fragment; oneSignalData adds the Parcelable extra, and startForResult launches through whichever
 * of these the builder holds.
 */
package com.ixmero.android.application.push;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.ixmero.android.application.mvc.helper.push.OneSignalData;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushPopupActivity_
  extends PushPopupActivity
  implements HasViews
{
  public final static String ONE_SIGNAL_DATA_EXTRA = "oneSignalData";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    injectExtras_();
  }

  /**
   * With no extras, or with no "oneSignalData" key, the field keeps its previous value instead of
   * being cleared.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(ONE_SIGNAL_DATA_EXTRA)) {
        oneSignalData = ((OneSignalData) extras_.getParcelable(ONE_SIGNAL_DATA_EXTRA));
      }
    }
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public<T extends android.view.View> T internalFindViewById(int id) {
    // Searches the activity's whole window, so it only finds views once content has been set.
    return ((T) findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this activity's notifier as the current one during init_ and super.onCreate, then
    // restores the prior one so later setups do not reuse it.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Listeners are told only after the superclass has inflated the layout, so the views they look
    // up already exist.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A new Intent passed here re-reads the extras, so oneSignalData follows the latest Intent
    // whenever that Intent carries the key.
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static PushPopupActivity_.IntentBuilder_ intent(Context context) {
    return new PushPopupActivity_.IntentBuilder_(context);
  }

  public static PushPopupActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PushPopupActivity_.IntentBuilder_(fragment);
  }

  public static PushPopupActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new PushPopupActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<PushPopupActivity_.IntentBuilder_>
  {

    /**
     * At most one of these two is set, chosen by the constructor, and both stay null for the
     * Context constructor.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PushPopupActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PushPopupActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), PushPopupActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Precedence is AndroidX fragment, then platform fragment, then Activity context; only the
      // AndroidX path drops lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so requestCode is ignored and the
            // activity is started plainly.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Stores the value under ONE_SIGNAL_DATA_EXTRA, the same key that injectExtras_ reads back in
     * the launched activity.
     */
    public PushPopupActivity_.IntentBuilder_ oneSignalData(OneSignalData oneSignalData) {
      return super.extra(ONE_SIGNAL_DATA_EXTRA, oneSignalData);
    }

  }

}
