/*
 * Extends SettingAccountFragment with the AndroidAnnotations wiring the base class relies on.
 * onCreate injects the preferences, tracker, presenter, dialog, toaster and snacker, then calls
 * onAfterInject. onCreateView supplies the layout, and onViewCreated fires the notifier so that
 * onViewChanged binds the setting rows and profile image, attaches click handlers and then calls
 * onAfterViews; onDestroyView clears those view references again. Some base methods are rerouted:
 * three Otto subscribers forward to the base, one message is shown on the UI thread, and purchase
 * verification runs on a background thread. Instances are created through builder().
 */
package com.ixmero.android.application.mvp.setting.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixmero.android.application.event.GoalSelectedFinishEvent;
import com.ixmero.android.application.event.ProfileImageChangedEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.global.billing.Purchase;
import com.ixmero.android.application.mvp.setting.impl.SettingAccountFragmentPresenterImpl_;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.android.application.util.Toaster_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingAccountFragment_ extends SettingAccountFragment
	implements HasViews, OnViewChangedListener
{


	/**
	 * Per-instance notifier: init_ registers this fragment as its listener, and onViewCreated
	 * fires it so that onViewChanged runs.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Root view kept from onCreateView and read by internalFindViewById; it is null before
	 * creation and again after onDestroyView.
	 */
	private View contentView_;

	@Override
	public View onCreateView(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState) {
		// The base class may build its own view, so the layout is inflated only when it returns
		// null; attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_setting_account, container, false);
		}
		return contentView_;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged, so view fields are bound only after the view exists and
		// super.onViewCreated has run.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * Entry point for creating the fragment; arguments set on the builder become the fragment's
	 * arguments in build().
	 */
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier so that the static registerOnViewChangedListener call
		// inside init_ attaches to it and not to another notifier; the previous notifier is
		// restored afterwards so nesting stays correct.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Injection runs before super.onCreate, so the base onCreate and onAfterInject can already
		// use the injected fields.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		lockPrefs = new LockPrefs_(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		eventTracker = EventTracker_.getInstance_(getActivity());
		presenter = SettingAccountFragmentPresenterImpl_.getInstance_(getActivity());
		loadingDialog = LoadingDialog_.getInstance_(getActivity());
		toaster = Toaster_.getInstance_(getActivity());
		snacker = Snacker_.getInstance_(getActivity());
		// Called last, so every injected field above is set when the base hook runs.
		onAfterInject();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping these references stops the fragment, which can outlive its view, from holding
		// the destroyed hierarchy; onViewChanged binds them again when a new view is created.
		contentView_ = null;
		settingItem_name = null;
		settingItem_mail = null;
		settingItem_goal = null;
		settingItem_studyMateActivityPeriod = null;
		settingItem_openPledge = null;
		settingItem_openPlanningTraining = null;
		imageView_profile = null;
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView or after onDestroyView, in which case every lookup in
		// onViewChanged yields null.
		View view = contentView_;
		if (view == null) {
			return null;
		}
		return (T) view.findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		settingItem_name = hasViews.internalFindViewById(R.id.settingItem_name);
		settingItem_mail = hasViews.internalFindViewById(R.id.settingItem_mail);
		settingItem_goal = hasViews.internalFindViewById(R.id.settingItem_goal);
		settingItem_studyMateActivityPeriod = hasViews.internalFindViewById(R.id.settingItem_studyMateActivityPeriod);
		settingItem_openPledge = hasViews.internalFindViewById(R.id.settingItem_openPledge);
		settingItem_openPlanningTraining = hasViews.internalFindViewById(R.id.settingItem_openPlanningTraining);
		imageView_profile = hasViews.internalFindViewById(R.id.imageView_profile);
		// These four rows are needed only for their click handlers, so they stay local and are not
		// stored in fields.
		View view_reset = hasViews.internalFindViewById(R.id.settingItem_reset);
		View view_restoreInAppBilling = hasViews.internalFindViewById(R.id.settingItem_restoreInAppBilling);
		View view_signOut = hasViews.internalFindViewById(R.id.settingItem_signOut);
		View view_unRegister = hasViews.internalFindViewById(R.id.settingItem_unRegister);

		// Each listener is attached only when its id exists in the inflated layout, so a layout
		// without that row is tolerated.
		if (imageView_profile != null) {
			imageView_profile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SettingAccountFragment_.this.onClickProfile();
				}
			});
		}

		if (settingItem_name != null) {
			settingItem_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SettingAccountFragment_.this.onClickName();
				}
			});
		}

		if (settingItem_goal != null) {
			settingItem_goal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SettingAccountFragment_.this.onClickGoal();
				}
			});
		}

		if (view_reset != null) {
			view_reset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SettingAccountFragment_.this.onClickReset();
				}
			});
		}

		if (settingItem_openPledge != null) {
			settingItem_openPledge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SettingAccountFragment_.this.onClickOpenPledge();
				}
			});
		}

		if (settingItem_openPlanningTraining != null) {
			settingItem_openPlanningTraining.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SettingAccountFragment_.this.onClickOpenPlanningTraining();
				}
			});
		}

		if (view_restoreInAppBilling != null) {
			view_restoreInAppBilling.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SettingAccountFragment_.this.onClickRestoreInAppBilling();
				}
			});
		}

		if (view_signOut != null) {
			view_signOut.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SettingAccountFragment_.this.onClickSignOut();
				}
			});
		}

		if (view_unRegister != null) {
			view_unRegister.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SettingAccountFragment_.this.onClickUnRegister();
				}
			});
		}
		// Runs after all fields are bound and all listeners attached, so the base hook can rely on
		// them.
		onAfterViews();
	}

	/**
	 * Otto event handlers; each one forwards the event unchanged to the base implementation.
	 */
	@Subscribe
	@Override
	public void finishGoalSelected(GoalSelectedFinishEvent event) {
		super.finishGoalSelected(event);
	}

	@Subscribe
	@Override
	public void onRefreshViewEvent(RefreshViewEvent event) {
		super.onRefreshViewEvent(event);
	}

	@Subscribe
	@Override
	public void onProfileImageChanged(ProfileImageChangedEvent event) {
		super.onProfileImageChanged(event);
	}

	@Override
	void showCompletionRestoringMessage() {
		// Runs the base implementation on the UI thread with zero delay, so this method can be
		// called from any thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SettingAccountFragment_.super.showCompletionRestoringMessage();
			}
		}, 0L);
	}

	@Override
	void verifyPurchases(final List<Purchase> purchases) {
		// Runs the base verification off the UI thread with zero delay.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					SettingAccountFragment_.super.verifyPurchases(purchases);
				} catch (Throwable e) {
					// Anything thrown is handed to the default uncaught-exception handler, so it
					// is not lost inside the executor task.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	public static class FragmentBuilder_
		extends FragmentBuilder<FragmentBuilder_, SettingAccountFragment>
	{


		@Override
		public SettingAccountFragment build() {
			// Creates the subclass and not the base class, so the injection and view binding above
			// take effect; args holds whatever was set on the builder.
			SettingAccountFragment_ fragment_ = new SettingAccountFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
