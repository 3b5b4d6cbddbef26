/*
 * Shows the signed-in user's non-archived categories as expandable groups, with their non-archived
 * tasks as children, and handles creating, editing, deleting and filling categories. onAttach
 * opens the Realm shared by queries and dialog callbacks. onCreateView builds the layout,
 * registers on the Otto bus and loads data; onDestroyView unregisters, and onDetach closes the
 * Realm. loadCategories fetches the category list and setDataToView turns it into adapter rows.
 * Both run again after edits, after creations and on refresh events from other senders. Creation
 * and edits go through AsyncProcessor, with a loading dialog shown until the listener runs.
 */
package com.ixmero.application.mvc.controller.activity.category;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixnovik.framework.widget.adapterview.AnimatedExpandableListView;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.CategoryDTO;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.util.Toaster_;
import com.ixmero.application.mvc.view.category.CategoryListItemView;
import com.ixmero.application.mvc.view.category.TaskCategoryFragmentLayout;
import com.ixmero.application.mvc.view.category.TaskCategoryFragmentLayoutListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TaskCategoryFragment extends BaseFragment
        implements TaskCategoryFragmentLayoutListener, CategoryListItemView.OnAddTaskListener {
    private TaskCategoryFragmentLayout fragmentLayout;
    private CategoryListAdapter categoryListAdapter;
    private Toaster toaster;
    private LoadingDialog loadingDialog;
    private Realm realm;

    /**
     * Scratch list that setDataToView reuses for one category's tasks at a time.
     */
    private List<Task> tasks = new ArrayList<>();
    /**
     * The categories currently shown, and also the pool that isExistAlready checks names against.
     */
    private List<Category> categories;

    public TaskCategoryFragment() {
    }

    /**
     * Reports a name clash with a different category; the same id is skipped, so saving a category
     * under its own name passes. For example, with "Work" (id 1) and "Home" (id 2), renaming id 2
     * to "Work" returns true, while keeping id 1 as "Work" returns false. The comparison uses
     * equals, so it is exact and case-sensitive.
     */
    private boolean isExistAlready(Category category) {
        long categoryId = category.getId();

        for (Category existCategory : categories) {
            if (categoryId != existCategory.getId()
                    && category.getName().equals(existCategory.getName())) {
                return true;
            }
        }
        return false;
    }

    private void loadCategories() {
        // Assumes a signed-in user.
        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
        // A null list is treated as empty, so the size check below opens the create dialog.
        if (user.getNoArchivedCategorys() == null) {
            categories = new ArrayList<>();
        } else {
            categories = user.getNoArchivedCategorys();
        }

        // With no categories the create dialog opens at once, and the empty list is still rendered
        // behind it.
        if (categories.size() == 0) {
            onShowNewCategoryDialog();
        }
        setDataToView();
    }

    /**
     * Builds one group per category, with its non-archived tasks sorted by name as children. It
     * then hands the list to the adapter and expands every group. It depends on
     * categoryListAdapter having been created through getExpandableListAdapter.
     */
    private void setDataToView() {
        ArrayList<CategoryListItemData> list = new ArrayList<>();

        for (Category category : categories) {
            ArrayList<ChildTaskListItemData> childTaskListItemDatas = new ArrayList<>();

            // Cleared for each category so that rows from one group never carry into the next.
            tasks.clear();
            List<Task> _tasks = category.getTasks().where().equalTo("archived", false).findAll();
            if (_tasks != null && _tasks.size() > 0) {
                List<Task> sortedTasks = Task.Companion.sort(_tasks, TaskSortOption.Name);
                this.tasks.addAll(sortedTasks);
            }

            for (Task task : tasks) {
                ChildTaskListItemData childListItemData = new ChildTaskListItemData(task);
                childTaskListItemDatas.add(childListItemData);
            }

            CategoryListItemData parentListItemData =
                    new CategoryListItemData(category, childTaskListItemDatas);
            list.add(parentListItemData);
        }

        categoryListAdapter.setCategoryListItemDatas(list);
        fragmentLayout.setExpandAllGroup();
    }

    /**
     * Created once and reused, and this fragment is set as the add-task listener before the
     * adapter builds any group view.
     */
    @Override public AnimatedExpandableListView.AnimatedExpandableListAdapter getExpandableListAdapter() {
        if (categoryListAdapter == null) {
            categoryListAdapter = new CategoryListAdapter(getActivity());
            categoryListAdapter.setOnAddTaskListener(this);
        }
        return categoryListAdapter;
    }

    /**
     * Opens the task picker for the tapped category, passing only its id; the picker looks the
     * category up again.
     */
    @Override public void onAddTask(CategoryListItemData itemData) {
        AddTaskToCategoryDialogFragment.showDialog(getFragmentManager(), itemData.getCategory().getId());
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("add-task-to-category").send();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This Realm serves the fragment's own queries and the dialog callbacks, and it is closed
        // in onDetach.
        realm = IxmeroRealm.get().ixmero();
        toaster = Toaster_.getInstance_(activity);
        loadingDialog = LoadingDialog_.getInstance_(activity);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        fragmentLayout.onCreateOptionsMenu(menu, inflater);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentLayout = new TaskCategoryFragmentLayout(this, this, inflater, container);
        setHasOptionsMenu(true);
        // Pairs with the unregister in onDestroyView; loadCategories then needs the layout created
        // just above.
        OttoUtil.getInstance().register(this);

        loadCategories();
        return fragmentLayout.getRootView();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        OttoUtil.getInstance().unregister(this);
    }

    @Override public void onDetach() {
        realm.close();
        super.onDetach();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if(fragmentLayout.onOptionsItemSelected(item)){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe public void onRefreshViewEvent(RefreshViewEvent event) {
        // Refresh events sent by this fragment itself are ignored, and any other sender triggers a
        // full reload.
        if (this != event.getFrom()) {
            loadCategories();
        }
    }

    @Override public void onShowDelteDialog(CategoryListItemData itemData) {
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("long-click").label("category-detail").send();
        Category category = itemData.getCategory();
        CategoryDialogFragment.showDialog(getFragmentManager(), category, new CategoryDialogFragment.OnCategoryEditedListener() {
            @Override public boolean onCategoryEdited(Category category) {
            if (category != null) {
                // The edited values are copied onto the stored category found by id, so the name,
                // color and dirty flag change inside one transaction.
                if (!isExistAlready(category)) {
                    Category existCategory =
                            realm.where(Category.class).equalTo("id", category.getId()).findFirst();
                    realm.beginTransaction();
                    existCategory.setName(category.getName());
                    existCategory.setColor((int) category.getColor());
                    existCategory.setDirty(true);
                    realm.commitTransaction();
                    editCategory();

                    GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("edit-category").send();
                    return true;
                }

                // Returns false after the duplicate-name toast; success and a null category both
                // return true.
                fragmentLayout.showToast(getString(R.string.message_already_exist_category_name));
                return false;
            }
            return true;
            }

            @Override public void onDeleteCategory(Category category) {
            // Deletion is soft: every task is unlinked from the category and marked dirty, and the
            // task list is emptied. The category is then archived rather than removed, all inside
            // one transaction.
            if (category != null) {
                Category existCategory =
                        realm.where(Category.class).equalTo("id", category.getId()).findFirst();
                realm.beginTransaction();

                List<Task> tasks = existCategory.getTasks();
                for(Task task : tasks){
                    task.setCategory(null);
                    task.setDirty(true);
                }
                existCategory.getTasks().removeAll(tasks);

                existCategory.setArchived(true);
                existCategory.setDirty(true);
                realm.commitTransaction();

                editCategory();

                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("delete-category").send();
            }
            }
        });
    }

    @Override public void onShowNewCategoryDialog() {
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("add-category").send();
        CategoryDialogFragment.showDialog(getFragmentManager(), null, new CategoryDialogFragment.OnCategoryEditedListener() {
            @Override public boolean onCategoryEdited(Category category) {
            if (category != null) {
                if (!isExistAlready(category)) {
                    realm.beginTransaction();
                    realm.commitTransaction();
                    // The new category is marked not archived and dirty before it is stored
                    // through createNewCategory.
                    category.setArchived(false);
                    category.setDirty(true);
                    createNewCategory(category);
                    return true;
                }

                fragmentLayout.showToast(getString(R.string.message_already_exist_category_name));
                return false;
            }
            return true;
            }

            @Override public void onDeleteCategory(Category category) {

            }
        });
    }

    /**
     * Shows the loading dialog, then the processing step opens a separate Realm, attaches the
     * category to the signed-in user, stores it with add and links the result into the user's
     * categories. That Realm is closed in finally, and exceptions there are printed and swallowed.
     * The listener reloads the categories, requests a refresh and dismisses the loading dialog.
     */
    private void createNewCategory(Category category) {
        loadingDialog.show();

        AsyncProcessor.newProcessor(category,
                new AsyncProcessor.Processor<Category, Object>() {
                    @Override public Object process(Category category) {
                        Realm realm = IxmeroRealm.get().ixmero();
                        User user = AccountHelper.from(getActivity()).getSignedUser(realm);

                        try {
                            category.setUser(user);
                            realm.beginTransaction();
                            // The object returned by add replaces category, and that returned
                            // object is the one linked into the user's list.
                            category = category.add(realm);
                            user.getCategories().add(category);
                            realm.commitTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            realm.close();
                        }
                        return null;
                    }
                }).setListener(new AsyncProcessor.Listener<Object>() {
            @Override public void onProcessed(Object result) {
                if(result instanceof UnexpectedError) {
                    toaster.show(R.string.message_unexpected_error_has_occurred);
                } else  {
                    loadCategories();
                    RefreshHelper.INSTANCE.refresh(this);

                    GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("create-new-category").send();
                }
                loadingDialog.dismiss();
            }
        }).process();
    }

    /**
     * The processing step opens its own Realm, looks up the signed-in user and closes the Realm
     * again. The listener then rebuilds the rows from the categories already loaded, requests a
     * refresh and dismisses the loading dialog.
     */
    private void editCategory() {
        loadingDialog.show();

        AsyncProcessor.newProcessor(null, new AsyncProcessor.Processor<CategoryDTO, Object>() {
            @Override public Object process(CategoryDTO categoryDTO) {
                Realm realm = IxmeroRealm.get().ixmero();

                try {
                    AccountHelper.from(getActivity()).getSignedUser(realm);
                } catch (Exception e) {

                } finally {
                    realm.close();
                }

                return null;
            }
        }).setListener(new AsyncProcessor.Listener<Object>() {
            @Override public void onProcessed(Object result) {
                if(result instanceof UnexpectedError) {
                    toaster.show(R.string.message_unexpected_error_has_occurred);
                } else  {
                    setDataToView();
                    RefreshHelper.INSTANCE.refresh(this);
                }
                loadingDialog.dismiss();
            }
        }).process();
    }
}
