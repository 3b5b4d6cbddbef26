/*
 * Wraps PushRoutingActivity so that its fabric field is set from Fabric_.getInstance_ during
 * onCreate, before the superclass's own onCreate runs. Each setContentView overload notifies this
 * activity's view-changed listeners once the layout is in place. The static intent methods return
 * an IntentBuilder_ tied to a Context, a platform Fragment or an AndroidX Fragment. Its
 * startForResult launches the activity through whichever of these is present, and the builder
 * takes no extras of its own.
 */
package com.ixmero.android.application.push;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.ixmero.android.application.util.Fabric_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushRoutingActivity_
  extends PushRoutingActivity
  implements HasViews
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    // Set here because init_ runs before super.onCreate, so the superclass's creation code can
    // already use fabric.
    fabric = Fabric_.getInstance_(this);
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public<T extends android.view.View> T internalFindViewById(int id) {
    // Returns null when no view with that id exists in the current content.
    return ((T) findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only for the duration of setup and the previous one is put back
    // right after, even though init_ registers no views itself.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notification follows the superclass call so that any listener sees the freshly set layout.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static PushRoutingActivity_.IntentBuilder_ intent(Context context) {
    return new PushRoutingActivity_.IntentBuilder_(context);
  }

  public static PushRoutingActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PushRoutingActivity_.IntentBuilder_(fragment);
  }

  public static PushRoutingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new PushRoutingActivity_.IntentBuilder_(fragment);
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
      extends ActivityIntentBuilder<PushRoutingActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    /**
     * Launching from a plain Context keeps both fragment fields null, so startForResult falls
     * through to the Context branch.
     */
    public IntentBuilder_(Context context) {
      super(context, PushRoutingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PushRoutingActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), PushRoutingActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // An AndroidX fragment wins over a platform fragment, which wins over the Context; when the
      // Context is not an Activity, the activity is started without a result, so requestCode has
      // no effect.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
