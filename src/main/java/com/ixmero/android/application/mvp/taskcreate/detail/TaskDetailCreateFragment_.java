/*
 * Extends TaskDetailCreateFragment to inject its helpers, inflate its layout and bind its views.
 * onCreate installs this fragment's OnViewChangedNotifier while init_ registers the fragment,
 * fetches singleton helpers and calls onAfterInject. onCreateView inflates
 * fragment_task_detail_create, and onViewCreated fires the notifier, which runs onViewChanged to
 * bind fields, attach listeners and finally call onAfterViews. onDestroyView clears every bound
 * reference, and builder creates instances carrying an argument bundle.
 */
package com.ixmero.android.application.mvp.taskcreate.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.draradex.proto.R;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.SoftKeyController_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailCreateFragment_
  extends TaskDetailCreateFragment
  implements HasViews, OnViewChangedListener
{


  /**
   * Root of the inflated layout and the source of every lookup; null before onCreateView and after
   * onDestroyView.
   */
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Returns null when there is no content view, so onViewChanged then stores nulls and its null
   * checks skip attaching listeners.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  /**
   * presenter must be assigned before onAfterInject runs, because onAfterInject calls
   * presenter.onAfterInject(this).
   */
  private void init_(Bundle savedInstanceState_) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    eventTracker = EventTracker_.getInstance_(getActivity());
    presenter = TaskCreateDetailPresenterImpl_.getInstance_(getActivity());
    toaster = Toaster_.getInstance_(getActivity());
    keyController = SoftKeyController_.getInstance_(getActivity());
    onAfterInject();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, so the registration inside init_
    // lands on this fragment's own notifier; the previous notifier is restored once super.onCreate
    // has finished.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating the layout when the superclass supplies no view; attachToRoot is
    // false because the fragment manager adds the view to the container itself.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_task_detail_create, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated and passes this fragment as the HasViews source, so lookups
    // go through contentView_.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static TaskDetailCreateFragment_.FragmentBuilder_ builder() {
    return new TaskDetailCreateFragment_.FragmentBuilder_();
  }

  @Override
  public void onDestroyView() {
    // Every bound reference is cleared so nothing holds the destroyed hierarchy; the fields are
    // bound again on the next onViewCreated.
    super.onDestroyView();
    contentView_ = null;
    imageView_typeIcon = null;
    imageView_expectTimeIcon = null;
    imageView_cancelEnddate = null;
    textView_type = null;
    textView_period = null;
    textView_typeContent = null;
    textView_expectContent = null;
    textView_startDate = null;
    textView_endDate = null;
    textView_alarm = null;
    switch_alarm = null;
    textView_yearStartDate = null;
    textView_yearEndDate = null;
    view_returnToSimplePlan = null;
    view_container = null;
    amountChartView = null;
  }

  // Binds the views of the inflated layout and wires their listeners.
  @Override
  public void onViewChanged(HasViews hasViews) {
    imageView_typeIcon = hasViews.internalFindViewById(R.id.imageView_typeIcon);
    imageView_expectTimeIcon = hasViews.internalFindViewById(R.id.imageView_expectTimeIcon);
    imageView_cancelEnddate = hasViews.internalFindViewById(R.id.imageView_cancelEnddate);
    textView_type = hasViews.internalFindViewById(R.id.textView_type);
    textView_period = hasViews.internalFindViewById(R.id.textView_period);
    textView_typeContent = hasViews.internalFindViewById(R.id.textView_typeContent);
    textView_expectContent = hasViews.internalFindViewById(R.id.textView_expectContent);
    textView_startDate = hasViews.internalFindViewById(R.id.textView_startDate);
    textView_endDate = hasViews.internalFindViewById(R.id.textView_endDate);
    textView_alarm = hasViews.internalFindViewById(R.id.textView_alarm);
    switch_alarm = hasViews.internalFindViewById(R.id.switch_alarm);
    textView_yearStartDate = hasViews.internalFindViewById(R.id.textView_yearStartDate);
    textView_yearEndDate = hasViews.internalFindViewById(R.id.textView_yearEndDate);
    view_returnToSimplePlan = hasViews.internalFindViewById(R.id.view_returnToSimplePlan);
    view_container = hasViews.internalFindViewById(R.id.view_container);
    amountChartView = hasViews.internalFindViewById(R.id.amountChartView);
    // These four views are only needed for their click listeners, so they are kept as locals
    // instead of fields.
    View view_period = hasViews.internalFindViewById(R.id.view_period);
    View view_typeSelect = hasViews.internalFindViewById(R.id.view_typeSelect);
    View view_investTimeSelect = hasViews.internalFindViewById(R.id.view_investTimeSelect);
    View view_alarmSelect = hasViews.internalFindViewById(R.id.view_alarmSelect);
    // A view missing from the layout is null here and simply gets no listener.
    if (imageView_cancelEnddate!= null) {
      imageView_cancelEnddate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          TaskDetailCreateFragment_.this.onClickCancelEndDate();
        }
      });
    }
    if (view_period!= null) {
      view_period.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          TaskDetailCreateFragment_.this.onClickPeriodView();
        }
      });
    }
    if (view_typeSelect!= null) {
      view_typeSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          TaskDetailCreateFragment_.this.onClickTypeContentView();
        }
      });
    }
    if (view_investTimeSelect!= null) {
      view_investTimeSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          TaskDetailCreateFragment_.this.onClickExpectedTimeView();
        }
      });
    }
    if (view_alarmSelect!= null) {
      view_alarmSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          TaskDetailCreateFragment_.this.onClickedAlarmView();
        }
      });
    }
    if (view_returnToSimplePlan!= null) {
      view_returnToSimplePlan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          TaskDetailCreateFragment_.this.onClickedReturnToSimplePlan();
        }
      });
    }
    if (switch_alarm!= null) {
      // Android calls this listener on programmatic setChecked too whenever the state changes, so
      // setSwitchValue also ends up in presenter.onChangeAlarmState.
      switch_alarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          TaskDetailCreateFragment_.this.onChangeAlarmState(isChecked);
        }
      });
    }
    // Called last so onAfterViews and the presenter see all fields bound and all listeners
    // attached.
    onAfterViews();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, TaskDetailCreateFragment> {


    @Override
    public TaskDetailCreateFragment build() {
      // Always builds the subclass, because injection and view binding only happen there, then
      // attaches the collected arguments.
      TaskDetailCreateFragment_ fragment_ = new TaskDetailCreateFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
