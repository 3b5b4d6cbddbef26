/*
 * Drives the task-create screen: it loads the task data through the interactor, keeps it in dto,
 * pushes it to the View, validates it on save and then syncs it to the server. The View is the
 * root context itself, bound in onAfterInject, so every screen call assumes that context
 * implements View. Loading and syncing finish in listener callbacks; refreshView and
 * onSelectCategory are marked to run on the UI thread because those callbacks may arrive from the
 * interactor's worker. Validation and server failures are mapped to user messages by exception
 * type.
 */
package com.ixmero.android.application.mvp.taskcreate.base;

import android.content.Context;
import android.graphics.Color;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvc.helper.global.exception.TaskError;
import com.ixmero.android.application.mvc.helper.global.exception.TimeError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.GA;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

@EBean
public class TaskCreatePresenterImpl implements TaskCreatePresenter {

    @Bean EventTracker eventTracker;

    /**
     * Filled with a TaskCreateInteractorImpl_ instance, whose load and sync methods return before
     * the work finishes.
     */
    @Bean(TaskCreateInteractorImpl.class) TaskCreateInteractor interactor;
    @RootContext Context context;
    /**
     * Set only when the root context implements View, so the screen context must implement it
     * before any method here is called.
     */
    View view;
    /**
     * The task being created or edited; null until onAfterViews receives early data, the load
     * finishes, or getDTO falls back to the saved instance.
     */
    TaskCreateViewData dto;

    private void setCategory() {
        int categoryColor = interactor.getCategoryColorFromDbSync(dto.getCategoryId());
        view.setCategory(categoryColor);
    }

    /**
     * Maps each validation exception to one message, checking types in this order and stopping at
     * the first match; an exception of any other type shows nothing.
     */
    private void showErrorMsg(Exception e) {
        if (e instanceof NameError.Empty) {
            view.showAppMessenger(R.string.message_input_plan_name);
            return;
        }

        if (e instanceof UnitError.Empty) {
            view.showAppMessenger(R.string.message_input_unit);
            return;
        }

        if (e instanceof AmountError.InvlidRange) {
            String message = context.getResources().getString(R.string.message_end_bigger_than_start);
            view.showAppMessenger(String.format(message, dto.getUnit(), dto));
            return;
        }

        if (e instanceof AmountError.ZeroRange) {
            view.showAppMessenger(R.string.message_input_range_amount);
            return;
        }

        if (e instanceof AmountError.ZeroTotalAmount) {
            view.showAppMessenger(R.string.mesaage_input_total_amount);
            return;
        }

        if (e instanceof DateError.LongPeriod) {
            view.showAppMessenger(R.string.message_num_of_day_must_less_than_3500);
            return;
        }

        if (e instanceof DateError.IllegalEndDate) {
            view.showAppMessenger(R.string.message_end_date_must_greater_than_start_date);
            return;
        }

        // A short period gets an amount-based message for the two amount types and daily, and a
        // time-based message for every other task type.
        if (e instanceof DateError.ShortPeriod) {
            if (dto.getTaskType() == TaskType.total_by_amount || dto.getTaskType() == TaskType.range_by_amount ||
                    dto.getTaskType() == TaskType.daily) {
                view.showAppMessenger(R.string.message_expect_amount_is_zero);
            } else {
                view.showAppMessenger(R.string.message_expect_time_is_zero);
            }
            return;
        }

        if (e instanceof TimeError.ZeroTime) {
            view.showAppMessenger(R.string.message_input_time_second);
            return;
        }

        if (e instanceof AmountError.ZeroDailyAmount) {
            view.showAppMessenger(R.string.message_input_daily_amount);
        }

    }

    @Override
    public TaskCreateViewData getDTO() {
        // Lazy fallback: only when no data is held yet is the View's saved copy used, and it is
        // kept in dto from then on.
        if (dto == null) {
            dto = view.getDataFromSaveInstance();
        }

        return dto;
    }

    @Override
    public boolean isEditAble() {
        return dto.isEditable();
    }

    @AfterInject
    public void onAfterInject() {
        if (context instanceof TaskCreatePresenter.View) {
            view = (TaskCreatePresenter.View) context;
        }
    }

    @Override
    public void onAfterViews(final int taskId, TaskCreateViewData earlyData) {
        view.showLoadingDialog();
        // Early data, if given, fills dto at once so later calls can use it while the load runs;
        // the loaded data replaces it.
        if (earlyData != null) this.dto = earlyData;

        interactor.loadAndCreateDTO(taskId, new LoadTaskListener() {
            @Override
            public void onSuccess(TaskCreateViewData dto) {
                TaskCreatePresenterImpl.this.dto = dto;

                view.setDataToSaveInstance(dto);

                // -1 is skipped here, so only a real category id goes through onSelectCategory;
                // refreshView still shows the color for whatever id dto holds.
                if (-1L != TaskCreatePresenterImpl.this.dto.getCategoryId()) {
                    onSelectCategory(TaskCreatePresenterImpl.this.dto.getCategoryId());
                }
                refreshView();
            }
        });


    }

    @Override
    public void onBackPressed() {
        view.onFinish();
    }

    @Override
    public void onChangeDetailTaskFragment() {
        String title = context.getResources().getString(R.string.label_taskCreate_detail_title);
        view.setToolbarTitle(title);
        view.setBackgroundColorToFrame(context.getResources().getColor(R.color.ixmero_green_dark));
        view.setImageTitleIconImage(R.drawable.ic_plan_title);
    }

    @Override
    public void onChangeSimpleTaskFragment() {
        String title = context.getResources().getString(R.string.label_taskCreate_simple_title);
        view.setToolbarTitle(title);
        view.setBackgroundColorToFrame(Color.parseColor("#f2f2f2"));
        view.setImageTitleIconImage(R.drawable.ic_todo_title);
    }

    @Override
    public void onClickSave() {
        // The loading dialog is shown before validation and hidden on every path: validation
        // failure, sync failure or sync success.
        view.hideKeyboard();
        view.showLoadingDialog();
        try {
            // Validation reports a problem by throwing; returning normally means dto may be sent.
            interactor.isValidTask(dto);
        } catch (Exception e) {

            view.hideLoadingDialog();
            showErrorMsg(e);
            return;
        }

        interactor.syncTaskToServer(dto, new SyncTaskListener() {
            @Override
            public void onFailToSyncTaskServer(Exception e) {
                view.hideLoadingDialog();

                // A conflict shows the sync dialog with the last device; the chain below adds a
                // message only for unexpected, invalid-server-id and network errors, and other
                // failures just close the dialog.
                if (e instanceof SyncError.Conflict) {
                    view.showSyncDialog(((SyncError.Conflict)e).getLastSyncDevice());
                }

                if (e instanceof UnexpectedError) {
                    TaskCreatePresenterImpl.this.view.showAppMessenger(R.string.message_unexpected_error_has_occurred);
                } else if (e instanceof TaskError.InvalidServerId) {
                    TaskCreatePresenterImpl.this.view.showAppMessenger(R.string.message_unexpected_error_has_occurred);
                } else if (e instanceof RetrofitException.NetworkException) {
                    view.showAppMessenger(R.string.message_connect_network);
                }
            }

            @Override
            public void onSuccessToSyncCreateTaskServer(int taskId, boolean isTwice) {
                view.onStartDetailActivity(taskId);
                view.hideLoadingDialog();

                eventTracker.event(R.string.event_task_create_complete);
                if (dto.getTypeIndex() == 4) {
                    eventTracker.event(R.string.event_task_create_todo_complete);
                } else {
                    eventTracker.event(R.string.event_task_create_detail_complete);
                }
                // A create flagged isTwice also sends one analytics event and one tracker event.
                if (isTwice) {
                    GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("task_create_twice_complete").send();
                    eventTracker.event(R.string.event_task_create_twice_complete);
                }

            }

            @Override
            public void onSuccessToSyncEditTaskServer(int taskId) {
                view.onStartDetailActivity(taskId);
                view.hideLoadingDialog();

                eventTracker.event(R.string.event_task_edit_complete);
            }
        });
    }

    @Override
    public void onCreateOptionMenu() {
        // Before any data is held the save-button check is not run at all.
        if (dto == null) return;

        view.checkEnableSaveButton();
    }

    /**
     * Unlike setCategory, this writes the chosen id into dto before showing its color, so the
     * choice is saved with the task.
     */
    @Override
    @UiThread
    public void onSelectCategory(long categoryId) {
        int categoryColor = interactor.getCategoryColorFromDbSync(categoryId);
        dto.setCategoryId(categoryId);
        view.setCategory(categoryColor);
    }

    /**
     * Order: name first, then fragment by task type, then the dialog closes and the category color
     * is shown for dto's id.
     */
    @UiThread
    public void refreshView() {
        view.setName(dto.getName());

        setFragment(dto.isDetailType());
        view.hideLoadingDialog();

        setCategory();
    }

    @Override
    public void setFragment(boolean create) {

        // True shows the detail fragment; false shows the simple fragment and also opens the
        // keyboard.
        if (create) {
            view.setDetailTaskFragment();
        } else {
            view.setSimpleTaskFramgent();
            view.showKeyboard();
        }
    }

    @Override
    public void setTaskName(String name) {
        dto.setName(name);
    }

    /**
     * Callbacks for syncTaskToServer: create and edit success are reported separately, and isTwice
     * adds extra tracking events on create.
     */
    public interface SyncTaskListener {
        void onSuccessToSyncCreateTaskServer(int taskId, boolean isTwice);

        void onSuccessToSyncEditTaskServer(int taskId);

        void onFailToSyncTaskServer(Exception e);

    }

    /**
     * Callback for loadAndCreateDTO, carrying the task data to show.
     */
    public interface LoadTaskListener {
        void onSuccess(TaskCreateViewData dto);
    }
}
