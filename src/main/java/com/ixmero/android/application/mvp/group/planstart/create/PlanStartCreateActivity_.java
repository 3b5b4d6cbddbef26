/*
 * Generated subclass that wires PlanStartCreateActivity together through the AndroidAnnotations
 * view notifier. onCreate swaps in this activity's notifier while init_ runs. init_ registers the
 * listener, fills the singletons, reads feedId from extras and then from saved state, and calls
 * onAfterInject. The previous notifier is restored, and then setContentView triggers
 * onViewChanged. That method binds the views, attaches the click and text listeners, and finally
 * calls onAfterViews. IntentBuilder_ creates the launching intent, carrying feedId as an extra.
 */
package com.ixmero.android.application.mvp.group.planstart.create;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.util.SoftKeyController_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlanStartCreateActivity_
    extends PlanStartCreateActivity
    implements HasViews, OnViewChangedListener {

  /**
   * One key is used both for the intent extra and for the saved-state entry.
   */
  public static final String FEED_ID_EXTRA = "feedId";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in init_ go to this activity's notifier. The previous
    // notifier is put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call goes through the override below, which fires onViewChanged and with it
    // onAfterViews.
    setContentView(R.layout.activity_plan_start_create);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadingDialog = LoadingDialog_.getInstance_(this);
    toaster = Toaster_.getInstance_(this);
    softKeyController = SoftKeyController_.getInstance_(this);
    presenter = PlanStartCreatePresenterImpl_.getInstance_(this);
    // Extras are read first so that saved state, restored next, overrides them; onAfterInject then
    // sees the final feedId.
    injectExtras_();
    restoreSavedInstanceState_(savedInstanceState);
    onAfterInject();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Without the extra, feedId keeps its previous value, -1 on a first launch.
      if (extras_.containsKey(FEED_ID_EXTRA)) {
        feedId = extras_.getLong(FEED_ID_EXTRA);
      }
    }
  }

  public static PlanStartCreateActivity_.IntentBuilder_ intent(Context context) {
    return new PlanStartCreateActivity_.IntentBuilder_(context);
  }

  public static PlanStartCreateActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PlanStartCreateActivity_.IntentBuilder_(fragment);
  }

  public static PlanStartCreateActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new PlanStartCreateActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving feedId lets a recreated activity restore it in restoreSavedInstanceState_ even if the
    // intent lacks it.
    outState.putLong(FEED_ID_EXTRA, feedId);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    feedId = savedInstanceState.getLong(FEED_ID_EXTRA);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Both the library's home id and the platform's home id are handled as back navigation. Any
    // other item goes to the superclass.
    if (itemId != com.ixnovik.framework.R.id.home && itemId != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }
    onBackPressed();
    return true;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    textView_todayPlanCount = (TextView) hasViews.internalFindViewById(R.id.textView_todayPlanCount);
    recyclerView_taskList = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView_taskList);
    editText_body = (EditText) hasViews.internalFindViewById(R.id.editText_body);
    textView_buttonPost = (TextView) hasViews.internalFindViewById(R.id.textView_buttonPost);
    scrollView = (NestedScrollView) hasViews.internalFindViewById(com.ixnovik.framework.R.id.scrollView);
    LinearLayout_post = (LinearLayout) hasViews.internalFindViewById(R.id.LinearLayout_post);
    // Each listener is attached only if the layout contains that view, so a missing id skips
    // wiring instead of throwing.
    if (textView_buttonPost != null) {
      textView_buttonPost.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PlanStartCreateActivity_.this.onClickPostButton();
        }
      });
    }
    // The body field is looked up again, as a TextView, just to attach the text watcher.
    TextView textView_buttonPostEditText_body = (TextView) hasViews.internalFindViewById(R.id.editText_body);
    if (textView_buttonPostEditText_body != null) {
      textView_buttonPostEditText_body.addTextChangedListener(new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // The presenter receives the text before the post button's state is updated, on every
          // change.
          PlanStartCreateActivity_.this.onTextChangeBody(s);
          PlanStartCreateActivity_.this.onTextChangeEditTextBody(s);
        }
      });
    }
    // Runs only after every view field and listener above is set.
    onAfterViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so the views are bound however the layout is
    // installed.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // feedId follows the new intent when it carries the extra, and otherwise keeps its current
    // value.
    super.setIntent(newIntent);
    injectExtras_();
  }

  /**
   * Builds an intent for PlanStartCreateActivity_. The context for the start call comes either
   * from a Context or from a fragment's activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private androidx.fragment.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, PlanStartCreateActivity_.class);
    }

    public PlanStartCreateActivity_.IntentBuilder_ feedId(long feedId) {
      // Stored under FEED_ID_EXTRA, the same key injectExtras_ reads.
      return super.extra(FEED_ID_EXTRA, feedId);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment takes priority, then a platform fragment, then an Activity context. Any
      // other context can only use startActivity, so no result comes back.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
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

    public IntentBuilder_ (Fragment fragment) {
      // The fragment's activity is used as the context, so the fragment must already be attached
      // to an activity.
      super(fragment.getActivity(), PlanStartCreateActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_ (androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), PlanStartCreateActivity_.class);
      fragmentSupport_ = fragment;
    }

  }

}
