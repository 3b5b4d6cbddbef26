/*
 * Wraps DateSelectDialog so that its date and title fields are filled from the fragment's argument
 * Bundle. Callers build an instance through builder(), whose date and title calls put values into
 * the argument Bundle and whose build attaches that Bundle to a new DateSelectDialog_. onCreate
 * copies the arguments into the inherited fields before the superclass runs. The created content
 * view is kept from onCreateView until onDestroyView so that internalFindViewById can look views
 * up within it.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DateSelectDialog_
  extends DateSelectDialog
  implements HasViews
{
  public final static String DATE_ARG = "date";
  public final static String TITLE_ARG = "title";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static DateSelectDialog_.FragmentBuilder_ builder() {
    return new DateSelectDialog_.FragmentBuilder_();
  }

  /**
   * Runs only from onCreate, before super.onCreate, so the superclass already sees the injected
   * date and title.
   */
  private void init_(Bundle savedInstanceState_) {
    injectFragmentArguments_();
  }

  /**
   * A key missing from the Bundle leaves its field unchanged, so builder().title("x") alone sets
   * title but keeps date at whatever value the field already held.
   */
  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      if (args_.containsKey(DATE_ARG)) {
        date = args_.getInt(DATE_ARG);
      }
      if (args_.containsKey(TITLE_ARG)) {
        title = args_.getString(TITLE_ARG);
      }
    }
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public<T extends android.view.View> T internalFindViewById(int id) {
    // Is null before onCreateView and again after onDestroyView, and then every lookup returns
    // null instead of failing.
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return ((T) view.findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the current one while setup runs, so listeners registered
    // during init_ and super.onCreate attach here; restoring the previous one afterwards keeps
    // nested setups from leaking into each other.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires the registered view-changed listeners only after the superclass has handled the new
    // view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<DateSelectDialog_.FragmentBuilder_, DateSelectDialog>
  {


    @Override
    public DateSelectDialog build() {
      // For example, builder().date(3) stores 3 under "date", and this fragment's onCreate later
      // copies that 3 into date.
      DateSelectDialog_ fragment_ = new DateSelectDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public DateSelectDialog_.FragmentBuilder_ date(int date) {
      args.putInt(DATE_ARG, date);
      return this;
    }

    public DateSelectDialog_.FragmentBuilder_ title(String title) {
      args.putString(TITLE_ARG, title);
      return this;
    }

  }

}
