/*
 * Shows a dialog where the user picks one of four task sort orders or opens the category or
 * completed-task screens. onCreateDialog inflates the layout, initViews binds the rows and marks
 * the current sort image through refreshSortOption, and the result is wrapped in an AlertDialog.
 * Each row click in onClick updates taskSortOption, re-marks the image, reports to the Listener if
 * one is set, and then dismisses the dialog. setListener and setTaskSortOption return this for
 * chaining, and a preset option only shows if it is set before the dialog is created.
 */
package com.ixmero.android.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.draradex.proto.R;
import com.ixnovik.framework.util.VisibilityHandler;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

public class TaskIndexSettingDialog extends BaseDialogFragment implements View.OnClickListener {
    private View rootView;
    private View tableRow_categorySetting;
    private View view_categoryHorizontalDivider;
    private View tableRow_completedTask;
    private Listener listener;
    /**
     * Starts at Default so a dialog built without setTaskSortOption marks the default row; a null
     * set later falls to the else branch in refreshSortOption, which also marks the default image.
     */
    private TaskSortOption taskSortOption = TaskSortOption.Default;
    private ImageView imageView_sortByDefault;
    private ImageView imageView_sortByName;
    private ImageView imageView_sortByCategory;
    private ImageView imageView_sortByUser;
    private View tableRow_sortByCategory;
    /**
     * Holds the four sort check images added in initViews; refreshSortOption names one of them
     * through setVisible.
     */
    private VisibilityHandler sortOptionVisibilityHandler;

    /**
     * Forces the divider and both category rows visible whatever the layout itself declares; it
     * reads fields assigned in initViews, so calling it before initViews would throw
     * NullPointerException.
     */
    private void showCategorySettings() {
        view_categoryHorizontalDivider.setVisibility(View.VISIBLE);
        tableRow_categorySetting.setVisibility(View.VISIBLE);
        tableRow_sortByCategory.setVisibility(View.VISIBLE);
    }

    private void initOptions() {
        refreshSortOption();
    }

    /**
     * Needs rootView already inflated; every row routes its clicks to onClick, and the visibility
     * handler must be filled before initOptions because refreshSortOption calls setVisible on it.
     */
    private void initViews() {
        rootView.findViewById(R.id.tableRow_sortByDefault).setOnClickListener(this);
        imageView_sortByDefault = (ImageView) rootView.findViewById(R.id.imageView_sortByDefault);

        rootView.findViewById(R.id.tableRow_sortByName).setOnClickListener(this);
        imageView_sortByName = (ImageView) rootView.findViewById(R.id.imageView_sortByName);

        tableRow_sortByCategory = rootView.findViewById(R.id.tableRow_sortByCategory);
        tableRow_sortByCategory.setOnClickListener(this);
        imageView_sortByCategory = (ImageView) rootView.findViewById(R.id.imageView_sortByCategory);

        rootView.findViewById(R.id.tableRow_sortByUser).setOnClickListener(this);
        imageView_sortByUser = (ImageView) rootView.findViewById(R.id.imageView_sortByUser);

        sortOptionVisibilityHandler = new VisibilityHandler();
        sortOptionVisibilityHandler.addView(imageView_sortByDefault);
        sortOptionVisibilityHandler.addView(imageView_sortByName);
        sortOptionVisibilityHandler.addView(imageView_sortByCategory);
        sortOptionVisibilityHandler.addView(imageView_sortByUser);

        view_categoryHorizontalDivider = rootView.findViewById(R.id.view_categoryHorizontalDivider);

        tableRow_categorySetting = rootView.findViewById(R.id.tableRow_categorySetting);
        tableRow_categorySetting.setOnClickListener(this);

        tableRow_completedTask = rootView.findViewById(R.id.tableRow_completedTask);
        tableRow_completedTask.setOnClickListener(this);

        initOptions();
    }

    public static TaskIndexSettingDialog newInstance() {
        TaskIndexSettingDialog taskIndexSettingDialog = new TaskIndexSettingDialog();
        return taskIndexSettingDialog;
    }

    /**
     * Maps the current option to its image; the final else covers null or any option not listed
     * above by showing the default image. Example: after setTaskSortOption(TaskSortOption.Name)
     * and dialog creation, the name image is the one passed to setVisible.
     */
    private void refreshSortOption() {
        if( TaskSortOption.Default == taskSortOption) {
            sortOptionVisibilityHandler.setVisible(imageView_sortByDefault);
        }else if( TaskSortOption.Name == taskSortOption ) {
            sortOptionVisibilityHandler.setVisible(imageView_sortByName);
        }else if( TaskSortOption.Category == taskSortOption ) {
            sortOptionVisibilityHandler.setVisible(imageView_sortByCategory);
        }else if( TaskSortOption.User == taskSortOption ) {
            sortOptionVisibilityHandler.setVisible(imageView_sortByUser);
        }else {
            sortOptionVisibilityHandler.setVisible(imageView_sortByDefault);
        }
    }

    @Override
    public void onClick(View v) {
        // A click from any other view id matches no case and still reaches dismiss.
        switch (v.getId()) {
            case R.id.tableRow_categorySetting:
                if(listener != null) {
                    listener.onStartTaskCategoryActivity();
                }
                break;
            case R.id.tableRow_completedTask:
                if(listener != null) {
                    listener.onStartCompletedTaskActivity();
                }
                break;

            // In each sort case the field is updated before refreshSortOption and the callback, so
            // both see the new option.
            case R.id.tableRow_sortByDefault: {
                this.taskSortOption = TaskSortOption.Default;

                refreshSortOption();
                if(listener != null) {
                    listener.onChangeSortOption(taskSortOption);
                }
                break;
            }

            case R.id.tableRow_sortByName: {
                this.taskSortOption = TaskSortOption.Name;

                refreshSortOption();
                if(listener != null) {
                    listener.onChangeSortOption(taskSortOption);
                }
                break;
            }

            case R.id.tableRow_sortByCategory: {
                this.taskSortOption = TaskSortOption.Category;

                refreshSortOption();
                if(listener != null) {
                    listener.onChangeSortOption(taskSortOption);
                }
                break;
            }

            case R.id.tableRow_sortByUser: {
                this.taskSortOption = TaskSortOption.User;

                refreshSortOption();
                if(listener != null) {
                    listener.onChangeSortOption(taskSortOption);
                }
                break;
            }
        }

        // Runs after every click, so the dialog closes once the chosen action or option has been
        // reported; with no listener a click only updates the field and closes.
        dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog supplies the container, which is why
        // the InflateParams lint warning is suppressed.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sort_and_category, null);
        initViews();

        showCategorySettings();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(rootView);

        AlertDialog newDialog = alertDialogBuilder.create();
        return newDialog;
    }

    public TaskIndexSettingDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only stores the value; the marked image follows it only if this runs before onCreateDialog,
     * since afterwards refreshSortOption is called only from row clicks.
     */
    public TaskIndexSettingDialog setTaskSortOption(TaskSortOption taskSortOption) {
        this.taskSortOption = taskSortOption;
        return this;
    }

    // =================================================================================================================
    // Listener
    // =================================================================================================================
    public interface Listener {
        void onStartTaskCategoryActivity();
        void onStartCompletedTaskActivity();
        void onChangeSortOption(TaskSortOption taskSortOption);
    }
}
