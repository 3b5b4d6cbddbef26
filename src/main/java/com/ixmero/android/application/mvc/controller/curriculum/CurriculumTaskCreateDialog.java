/*
 * Lets the user pick a start date for a curriculum's task list and creates those tasks through the
 * server API inside a Realm transaction. The chosen date and the injected term are written onto
 * every task date before the API call. On success it schedules notifications, posts a refresh
 * event, updates the app widget and the signed user's task number. Every outcome ends by
 * dismissing the dialog and passing a success flag to the Listener, so setTitle, setCurriculum and
 * setListener must be called before the dialog is shown.
 */
package com.ixmero.android.application.mvc.controller.curriculum;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.view.curriculum.CurriculumTaskCreateDialogView;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.TaskDateJson;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.util.List;

public class CurriculumTaskCreateDialog extends BaseDialogFragment implements CurriculumTaskCreateDialogView.Listener		{
	LoadingDialog	loadingDialog;
	CurriculumTaskCreateDialogView view;
	Toaster toaster;
	/**
	 * Set from the "term" fragment argument and left at 0 when that argument is absent;
	 * DateUtil.addTime adds it to the start date to get each end date.
	 */
	int term;
	ServerApiDataService apiDataService;
	
	List<TaskJson> taskJsons;
	String title;
	/**
	 * Stays null until the view reports a date, and while it is null onCreateCurriculumTask
	 * refuses to create anything.
	 */
	Integer	startDate;
	
	/**
	 * Runs once the view has been injected, so the view's date and create callbacks reach this
	 * dialog.
	 */
	void initAfterInject()	{
		view.setListener(this);
	}
	
	public CurriculumTaskCreateDialog setTitle(String title)	{
		this.title=title;
		return this;
	}
	
	public CurriculumTaskCreateDialog setCurriculum(List<TaskJson> curriculum)	{
		taskJsons=curriculum;
		return this;
	}
	
	Listener listener;
	public CurriculumTaskCreateDialog setListener(Listener listener)	{
		this.listener=listener;
		return this;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return view.getDialog();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		view.onStart(this);
	}
	
	@Override
	public void afterViews()	{
		refreshView();
		view.setTerm(term);
	}
	
	void refreshView() {
		view.setCurriculumName(title);
		view.setStartDate(startDate);
	}


	@Override public void onStartDateChagned(int date) {
		view.setStartDate(date);
		startDate=date;
	}
	
	/**
	 * A toast asks for a start date first; nothing is sent to the server until one has been
	 * picked.
	 */
	@Override public void onCreateCurriculumTask() {
		if(startDate==null)	{
			toaster.show("시작일을 먼저 설정해주세요");
		}	else	{
			combineDateToCurriculum();
			createCurriculumTaskSync();
		}
	}
	
	/**
	 * Edits the caller's TaskJson objects in place and gives every task date the same range: for
	 * start date S and term 7, each date gets startDate S and endDate DateUtil.addTime(S, 7).
	 */
	private void combineDateToCurriculum() {
		for(TaskJson taskJson : taskJsons)	{
			for(TaskDateJson dateJson : taskJson.taskDatesAttrs)	{
				dateJson.startDate=startDate;
				dateJson.endDate=DateUtil.addTime(startDate, term);
			}
		}
	}
	
	/**
	 * The transaction is opened before the API call because createTaskSync writes into this Realm.
	 * The commit comes before the notifications and the user lookup. On NetworkError or
	 * UnexpectedError the transaction is cancelled, a toast is shown and succeeded stays false.
	 * The finally block always closes the Realm, hides the loading dialog and reports the result,
	 * even when some other exception escapes.
	 */
	void createCurriculumTaskSync()	{
		boolean succeeded=false;
		Realm realm=IxmeroRealm.get().ixmero();
		loadingDialog.show();
		realm.beginTransaction();
		try {
			List<Task> tasks=apiDataService.createTaskSync(realm, taskJsons);
			realm.commitTransaction();
			for(Task task : tasks) {
				if(task.isNotificationMode())
					TaskNotificationSchedulingService.Companion.enqueueRegisterNotification(getContext(), task.getId(), task.getNotificationTime());
			}
			OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(CurriculumTaskCreateDialog.this));
			IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getContext());
			// Reads the user from the same Realm after the commit, while it is still open; the
			// finally block closes it.
			User user=AccountHelper.from(getActivity()).getSignedUser(realm);
			OneSignalUtil.updateTaskNumber(user);
			succeeded=true;
		} catch (NetworkError e1)	{
			realm.cancelTransaction();
			toaster.show("인터넷 연결을 확인해주세요");
		} catch (UnexpectedError e2)	{
			realm.cancelTransaction();
			toaster.show("예기치 않은 오류입니다");
		} finally {
			realm.close();
			loadingDialog.dismiss();
			onCompleteCreateTasks(succeeded);
		}
	}
	
	/**
	 * The dialog is dismissed before the listener hears the result.
	 */
	void onCompleteCreateTasks(boolean result) {
		dismiss();
		listener.onCompleteCreateTasks(result);
	}
	
	/**
	 * Delegates to the subclass builder, so the term argument can be set and the subclass's
	 * threading overrides are used.
	 */
	public static CurriculumTaskCreateDialog_.FragmentBuilder_ builder() {
		return CurriculumTaskCreateDialog_.builder();
	}
	
	public interface Listener	{
		void onCompleteCreateTasks(boolean result);
	}

}
