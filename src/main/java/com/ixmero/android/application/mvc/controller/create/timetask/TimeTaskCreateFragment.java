/*
 * Lets the user create a new time task or edit an existing one, keeping every form value in one
 * TaskData object. In onCreateView that object is filled from the stored task (edit mode), from
 * saved instance state, or from the fragment arguments, and after the views are bound
 * loadDataFromDB shows it. Picker dialogs, text changes and the toggle write back into it. The
 * save menu item validates it and, on a background thread, builds a TaskJson, sends it through the
 * server API inside a Realm transaction, commits, updates the notification, posts a refresh event,
 * updates the app widget and finishes the activity. A failure rolls the transaction back and shows
 * a snackbar, most of them with a retry action.
 */
package com.ixmero.android.application.mvc.controller.create.timetask;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.create.dialog.CategoryPickerDialogFragment;
import com.ixmero.android.application.mvc.controller.create.dialog.TaskNotificationDialogFragment;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.create.timetracking.TimeTaskCreateDataService;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService;
import com.ixmero.android.application.mvc.helper.create.timetracking.TaskData;
import com.ixmero.android.application.mvc.helper.global.exception.TaskError;
import com.ixmero.android.application.mvc.view.create.timetracking.TimeTaskCreateFragmentView;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;

import io.realm.Realm;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.TextChange;

@EFragment(TimeTaskCreateFragmentView.LAYOUT_ID)
@OptionsMenu(TimeTaskCreateFragmentView.MENU_ID)
public class TimeTaskCreateFragment extends Fragment {
	/**
	 * Fragment arguments set through builder(); categoryId -1 means no category was passed, and in
	 * edit mode it is replaced by the stored task's category.
	 */
	@FragmentArg boolean editMode = false;
	@FragmentArg long taskId = -1;
	@FragmentArg long categoryId = -1;
	/**
	 * Main-thread Realm opened in onAttach and closed in onDetach; the edit-mode query and the
	 * category picker callback use it, while background methods open their own.
	 */
	Realm realm;

	@AfterViews
	void initAfterViews() {
		loadDataFromDB();
	}

	/**
	 * Runs only after onCreateView has filled taskData, so the view shows either the loaded task
	 * or the restored state. The category id is written back from the category the data service
	 * returns, so taskData ends up holding the resolved category.
	 */
	void loadDataFromDB() {
		Realm realm = IxmeroRealm.instance();
		Category category = dataService.getCategoryFromDbSync(realm, taskData.getCategoryId());
		taskData.setCategoryId(category.getId());
		view.setCategoryColor(category.getViewColor());
		view.setName(taskData.getName());
		view.setNotiMode(taskData.isNotiMode());
		view.setNotiTime(dataService.formatNotiTime(taskData.getNotiHourOfDay(), taskData.getNotiMinute()));
		realm.close();
	}

	/**
	 * Replaced by a new instance on each onCreateView; it is the single source of form values for
	 * saving and for onSaveInstanceState.
	 */
	TaskData taskData;
	@Bean TimeTaskCreateDataService dataService;
	@Bean TimeTaskCreateFragmentView view;
	@Bean ServerApiDataService apiDataService;
	@Bean Snacker snacker;
	@Bean LoadingDialog loadingDialog;
	@Bean SoftKeyController softKeyController;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		realm = IxmeroRealm.instance();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The return value is null; the view comes from the layout id in @EFragment.
		taskData = new TaskData();
		if (null == savedInstanceState) {
			if (editMode && -1 != taskId) {
				// Only non-archived tasks are loaded, e.g. taskId 5 selects the live task with id
				// 5.
				Task task = realm.where(Task.class).equalTo("id", taskId).equalTo("archived", false).findFirst();
				Category category = task.getCategory();
				// A task without a category yields -1, the same value as "no category argument".
				categoryId = null != category ? category.getId() : -1;
				taskData.setName(task.getName());
				taskData.setNotiMode(task.isNotificationMode());
				taskData.setNotiHourOfDay(task.getNotiHourOfDay());
				taskData.setNotiMinute(task.getNotiMinute());
			}
			// In create mode this is the categoryId argument, or -1 if none was given.
			taskData.setCategoryId(categoryId);
		} else {
			// The saved category wins; the argument is used only when the key is missing.
			categoryId = savedInstanceState.getLong("categoryId", categoryId);
			taskData.setCategoryId(categoryId);
			taskData.setName(savedInstanceState.getString("name"));
			taskData.setNotiMode(savedInstanceState.getBoolean("notiMode"));
			taskData.setNotiHourOfDay(savedInstanceState.getInt("notiHourOfDay"));
			taskData.setNotiMinute(savedInstanceState.getInt("notiMinute"));
		}
		return null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keys must match the ones read back in onCreateView.
		super.onSaveInstanceState(outState);
		outState.putLong("categoryId", taskData.getCategoryId());
		outState.putString("name", taskData.getName());
		outState.putBoolean("notiMode", taskData.isNotiMode());
		outState.putInt("notiHourOfDay", taskData.getNotiHourOfDay());
		outState.putInt("notiMinute", taskData.getNotiMinute());
	}

	@OptionsItem(TimeTaskCreateFragmentView.MENU_ITEM_SAVE)
	void saveTask() {
		try {
			softKeyController.hideSoftKeyboard();
			// The current text is taken from the view before validation; an empty name makes
			// checkValidation throw, which shows a snackbar and saves nothing.
			taskData.setName(view.getName());
			taskData.checkValidation();
			if (editMode) {
				editTask(taskId, taskData);
			} else {
				createAndSaveTask(taskData);
			}
		} catch (TaskData.EmptyNameException e) {
			snacker.show(R.string.error_createTask_emptyName);
		}
	}

	@Background
	void editTask(final long taskId, final TaskData taskData) {
		loadingDialog.show();
		Realm realm = IxmeroRealm.instance();
		realm.beginTransaction();
		try {
			Category category = realm.where(Category.class).equalTo("id", taskData.getCategoryId()).equalTo("archived", false).findFirst();
			Task task = realm.where(Task.class).equalTo("id", taskId).findFirst();
			TaskJson taskJson = dataService.getEditTaskJson(taskData, category);
			taskJson.serverId = task.getServerId();
			task = apiDataService.updateTaskSync(realm, taskJson);
			realm.commitTransaction();
			// Called only after commit, so the notification is built from the saved task.
			dataService.updateNotification(task);

			// update view
			OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
			IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getActivity());
			finishActivity();
		} catch (UnexpectedError e) {
			// Rolling back discards any local writes from the failed attempt; the retry action
			// calls editTask again with the same arguments.
			realm.cancelTransaction();
			snacker.show(R.string.error_common_unexpected, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					editTask(taskId, taskData);
				}
			});
		} catch (TaskError.InvalidServerId e) {
			// No retry is offered here, since a retry would send the same server id.
			realm.cancelTransaction();
			snacker.show(R.string.error_common_unexpected);
		} catch (NetworkError e) {
			realm.cancelTransaction();
			snacker.show(R.string.error_common_network, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					editTask(taskId, taskData);
				}
			});
		} finally {
			// Runs on every path, including success and each caught error.
			realm.close();
		}
		loadingDialog.dismiss();
	}

	@Background
	void createAndSaveTask(final TaskData taskData) {
		loadingDialog.show();
		Realm realm = IxmeroRealm.instance();
		realm.beginTransaction();
		try {
			Category category = realm.where(Category.class).equalTo("id", taskData.getCategoryId()).equalTo("archived", false).findFirst();
			TaskJson taskJson = dataService.getCreateTaskJson(taskData, category, realm);
			Task task = apiDataService.createTaskSync(realm, taskJson);
			realm.commitTransaction();
			dataService.updateNotification(task);

			// update view
			OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
			IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getActivity());
			finishActivity();
		} catch (UnexpectedError e) {
			// Rolls back the partly written create; the retry action repeats the whole attempt.
			realm.cancelTransaction();
			snacker.show(R.string.error_common_unexpected, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					createAndSaveTask(taskData);
				}
			});
		} catch (NetworkError e) {
			realm.cancelTransaction();
			snacker.show(R.string.error_common_network, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					createAndSaveTask(taskData);
				}
			});
		} finally {
			realm.close();
		}
		loadingDialog.dismiss();
	}

	void finishActivity() {
		getActivity().finish();
	}

	@Click(TimeTaskCreateFragmentView.VIEW_CATEGORY)
	void showCategoryPickerDialog() {
		CategoryPickerDialogFragment.newInstance()
			.setSelectedCategoryId(taskData.getCategoryId())
			.setListener(new CategoryPickerDialogFragment.Listener() {
				@Override
				public void onSelectCategory(long categoryId) {
					Category category = dataService.getCategoryFromDbSync(realm, categoryId);
					TimeTaskCreateFragment.this.categoryId = categoryId;
					taskData.setCategoryId(categoryId);
					view.setCategoryColor(category.getViewColor());
				}
			}).show(getFragmentManager());
	}

	@Click(TimeTaskCreateFragmentView.VIEW_NOTIFICATION)
	void showNotificationDialog() {
		boolean notiMode = taskData.isNotiMode();
		int notiHourOfDay = taskData.getNotiHourOfDay();
		int notiMinute = taskData.getNotiMinute();
		TaskNotificationDialogFragment.newInstance(notiMode, notiHourOfDay, notiMinute)
			.showDialog(getFragmentManager(), new TaskNotificationDialogFragment.OnTaskNotificationChangedListener() {
				@Override
				public void onTaskNotificationChanged(boolean mode, int hourOfDay, int minute) {
					taskData.setNotiMode(mode);
					taskData.setNotiHourOfDay(hourOfDay);
					taskData.setNotiMinute(minute);
					view.setNotiMode(mode);
					view.setNotiTime(dataService.formatNotiTime(hourOfDay, minute));
				}
			});
	}

	@TextChange(TimeTaskCreateFragmentView.VIEW_TASK_NAME)
	void nameChanged(TextView textView, CharSequence name) {
		taskData.setName(name.toString());
	}

	@CheckedChange(TimeTaskCreateFragmentView.VIEW_NOTIFICATION_MODE)
	void toggleNotiMode(boolean checked) {
		taskData.setNotiMode(checked);
	}

	@Override
	public void onDetach() {
		// Closes the Realm opened in onAttach.
		realm.close();
		super.onDetach();
	}

	public static TimeTaskCreateFragment_.FragmentBuilder_ builder() {
		return TimeTaskCreateFragment_.builder();
	}
}
