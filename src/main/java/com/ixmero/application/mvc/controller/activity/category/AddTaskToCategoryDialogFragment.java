/*
 * Lets the user choose which of the signed-in user's open tasks belong to one category, then
 * writes those choices into Realm. showDialog stores the category id on a new instance before
 * showing it. onAttach opens the Realm that every later query and transaction uses, onCreateDialog
 * resolves the category and loads the user's non-archived tasks sorted by name, and onDetach
 * closes that Realm. Row data lives in taskListItemDatas: onToggleSelectTask flips rows, and
 * onSave walks the list to move checked tasks into the category and unlink unchecked ones before
 * requesting a refresh and dismissing.
 */
package com.ixmero.application.mvc.controller.activity.category;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ItemView;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.util.Toaster_;
import com.ixmero.application.mvc.view.category.AddTaskToCategoryFragmentLayout;
import com.ixmero.application.mvc.view.category.AddTaskToCategoryFragmentLayoutListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class AddTaskToCategoryDialogFragment extends BaseDialogFragment implements AddTaskToCategoryFragmentLayoutListener {
  private ManjongAdapter<TaskForCategoryListItemData> adapter;
  private AddTaskToCategoryFragmentLayout fragmentLayout;
  private Realm realm;

  /**
   * One row per task that is not completed, rebuilt from tasks by makeTaskListItemData; onSave
   * reads the final selection flags from here.
   */
  private ArrayList<TaskForCategoryListItemData> taskListItemDatas = new ArrayList<>();
  private RealmResults<Task> tasks;
  private Toaster toaster;
  private Category selectedCategory;
  /**
   * Set by showDialog before the dialog is shown, and resolved to selectedCategory in
   * onCreateDialog.
   */
  private long selectedCategoryId;

  /**
   * A row is marked selected when its task's category id equals the selected category's id, and -1
   * stands for a task with no category. For example, with category 5 selected, a task in category
   * 5 is checked, a task in category 3 or with no category is unchecked, and a completed task is
   * dropped even if it is in category 5. The list view is hidden when no row remains.
   */
  private void makeTaskListItemData() {
    taskListItemDatas.clear();
    for (Task task : tasks) {
      Category category = task.getCategory();
      long categoryId = -1;
      if (category != null) {
        categoryId = category.getId();
      }

      boolean isSelected = (selectedCategory != null && selectedCategory.getId() == categoryId);
      TaskForCategoryListItemData taskListItemData = new TaskForCategoryListItemData(task, isSelected);
      if (task.getCompleted() == false) {
        taskListItemDatas.add(taskListItemData);
      }
    }
    adapter.setItemDatas(taskListItemDatas);
    fragmentLayout.setListViewVislble(taskListItemDatas.size() <= 0 ? false : true);
  }

  private void refreshView() {
    // Does nothing once the fragment is no longer attached, because building rows needs the layout
    // and the adapter.
    if (!isAdded()) {
      return;
    }
    if (selectedCategory != null) {
      fragmentLayout.setCategoryName(selectedCategory.getName());
    }
    makeTaskListItemData();
  }

  public static void showDialog(FragmentManager fragmentManager, long categoryId) {
    AddTaskToCategoryDialogFragment dialog = new AddTaskToCategoryDialogFragment();
    dialog.selectedCategoryId = categoryId;
    dialog.show(fragmentManager, "AddTaskToCategoryDialogFragment");
  }

  /**
   * Created on the first request and then reused, so makeTaskListItemData fills the adapter that
   * the list was given.
   */
  @Override public ListAdapter getListAdapter() {
    if (adapter == null) {
      adapter = new ManjongAdapter<>(getActivity(), TaskToAddCategoryListItemView.class);
    }
    return adapter;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    realm = IxmeroRealm.get().ixmero();
    toaster = Toaster_.getInstance_(activity);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The layout must exist before refreshView runs, because refreshView sets its category name
    // and list visibility.
    fragmentLayout = new AddTaskToCategoryFragmentLayout(this, this, LayoutInflater.from(getActivity()), null);

    // findFirst yields null when no category has this id; refreshView, onToggleSelectTask and
    // onSave allow for that.
    selectedCategory = realm.where(Category.class).equalTo("id", selectedCategoryId).findFirst();
    // Assumes a signed-in user; the tasks are sorted by name before any rows are built.
    User user = AccountHelper.from(getActivity()).getSignedUser(realm);
    tasks = user.getNoArchivedTasks();
    tasks.sort("name");

    refreshView();

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(fragmentLayout.getRootView());

    return builder.create();
  }

  @Override public void onDetach() {
    realm.close();
    super.onDetach();
  }

  /**
   * A checked task already in this category is left alone. A checked task that is elsewhere or has
   * no category is taken off its old category's list and added to this one. An unchecked task now
   * in this category is unlinked, and unchecked tasks of other categories are untouched. Each
   * change runs in its own transaction and marks both the task and the category dirty.
   */
  @Override public void onSave() {
    for (TaskForCategoryListItemData item : taskListItemDatas) {
      boolean isSelected = item.isSelected();
      Category taskCategory = item.getCategory();
      Task task = item.getTask();

      if (isSelected == true) {
        if (taskCategory != null && selectedCategory.getId() == taskCategory.getId()) {
          continue;
        }
        realm.beginTransaction();
        if (task.getCategory() != null) {
          task.getCategory().getTasks().remove(task);
        }
        task.setCategory(selectedCategory);
        selectedCategory.getTasks().add(task);
        task.setDirty(true);
        selectedCategory.setDirty(true);
        realm.commitTransaction();

      } else {
        if (taskCategory != null && selectedCategory != null && selectedCategory.getId() == taskCategory.getId()) {
          realm.beginTransaction();
          task.setCategory(null);
          selectedCategory.getTasks().remove(task);
          task.setDirty(true);
          selectedCategory.setDirty(true);
          realm.commitTransaction();
        }
      }
    }

    // Requests a refresh with this dialog as the source, then closes the dialog.
    RefreshHelper.INSTANCE.refresh(this);

    dismiss();
  }

  @Override public void onToggleSelectTask(View view, int position) {
    // When no category matched selectedCategoryId, rows cannot be toggled.
    if (selectedCategory == null) {
      return;
    }

    TaskToAddCategoryListItemView listItemView = (TaskToAddCategoryListItemView) view;
    TaskForCategoryListItemData itemData = listItemView.getData();
    // Flips the selected flag on the row's data and rebinds the row so its check icon follows the
    // new state.
    itemData.setSelected(!itemData.isSelected());
    listItemView.setData(itemData);
  }

  /**
   * Row view for the picker, showing a category color strip, the task name and a check icon while
   * the row is selected.
   */
  public static class TaskToAddCategoryListItemView extends ItemView<TaskForCategoryListItemData> {
    private TaskForCategoryListItemData taskListItemData;

    private View view_color;
    private TextView textView_taskName;
    private ImageView imageView_addTask;

    public TaskToAddCategoryListItemView(Context context) {
      this(context, null);
    }

    public TaskToAddCategoryListItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView();
    }

    private void initView() {
      FrameLayout.inflate(getContext(), R.layout.view_task_to_add_category_list_item, this);
      view_color = findViewById(R.id.view_color);
      textView_taskName = (TextView) findViewById(R.id.textView_taskName);
      imageView_addTask = (ImageView) findViewById(R.id.imageView_addTask);
    }

    public TaskForCategoryListItemData getData() {
      return taskListItemData;
    }

    @Override
    public void setData(TaskForCategoryListItemData taskForCategoryListItemData) {
      taskListItemData = taskForCategoryListItemData;
      // The strip takes the category color as an int. It stays INVISIBLE, which keeps its space,
      // when the task has no category.
      Category category = taskListItemData.getCategory();
      if (category != null) {
        view_color.setBackgroundColor((int)category.getColor());
        view_color.setVisibility(View.VISIBLE);
      } else {
        view_color.setVisibility(View.INVISIBLE);
      }
      textView_taskName.setText(taskListItemData.getTask().getName());

      if (taskListItemData.isSelected()) {
        imageView_addTask.setVisibility(View.VISIBLE);
      } else {
        imageView_addTask.setVisibility(View.INVISIBLE);
      }
    }
  }
}
