/*
 * Shows a dialog listing the signed-in user's non-archived categories, lets the user mark one, and
 * reports the chosen id through Listener.onSelectCategory when confirmed. loadData reads the
 * categories from Realm and marks the one matching selectedCategoryId. onClickCategoryItem keeps
 * that id and currentData in step with taps. The neutral button opens TaskCategoryAddDialog, and a
 * name that passes the duplicate check is saved by createNewCategory through AsyncProcessor. The
 * new entry is then appended, selected and reported at once, which closes this dialog.
 * selectedCategoryId has to be set before onCreateDialog builds the view for a preselection to
 * appear.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.category;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.android.application.util.Toaster;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TaskCategoryDialog extends BaseDialogFragment {
    Toaster toaster;
    RecyclerAdapter adapter;
    RecyclerView recyclerView;
    /**
     * 0 means nothing preselected. After a tap it holds the selected category's id, or -1 once the
     * user clears the selection. onSave reports whichever value it holds at that moment.
     */
    long selectedCategoryId = 0;
    /**
     * Item last tapped or preselected; kept so the next tap can clear its check mark.
     */
    CategoryItemData currentData;
    private Listener listener;
    LoadingDialog loadingDialog;

    private View bindView() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task_category, null);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);

        initRecyclerView();
        return dialogView;
    }

    public static TaskCategoryDialog_.FragmentBuilder_ builder() {
        return TaskCategoryDialog_.builder();
    }

    /**
     * Persists the category for the signed-in user, then selects and reports it. The processor
     * step returns either a CategoryItemData for the stored row or the caught exception, and the
     * listener branches on which type it receives.
     */
    private void createNewCategory(final Category newCategory){
        loadingDialog.show();
        AsyncProcessor
                .newProcessor(newCategory, new AsyncProcessor.Processor<Category, Object>() {
                    @Override
                    public Object process(Category category) {
                        IxmeroRealm temp = IxmeroRealm.get();
                        Realm realm = temp.ixmero();
                        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
                        try {
                            category.setUser(user);

                            // Adding the category and appending it to the user's category list
                            // happen inside one transaction, so both are committed together.
                            realm.beginTransaction();
                            Category realmCategory = category.add(realm);
                            user.getCategories().add(realmCategory);
                            realm.commitTransaction();

                            // The color is narrowed to int for the view. selected starts false so
                            // that the later toggle in onClickCategoryItem turns it on.
                            return new CategoryItemData(realmCategory.getId(), false, (int) realmCategory.getColor(), realmCategory.getName());
                        } catch (Exception e) {
                            // Exceptions are returned rather than thrown, so they reach
                            // onProcessed as values. The finally block closes the realm on both
                            // paths.
                            return e;
                        } finally {
                            realm.close();
                        }
                    }
                })
                .setListener(new AsyncProcessor.Listener<Object>() {
                    @Override
                    public void onProcessed(Object o) {
                        // UnexpectedError and NetworkException each get their own toast. Any other
                        // returned exception gets no message, and only the loading dialog is
                        // closed.
                        if (o instanceof UnexpectedError) {
                            toaster.show(R.string.message_unexpected_error_has_occurred);
                        } else if (o instanceof RetrofitException.NetworkException) {
                            toaster.show(R.string.message_connect_network);
                        } else if (o instanceof CategoryItemData) {
                            adapter.add((CategoryItemData) o);
                            // The new item was appended, so it is the last one. Toggling it from
                            // unselected makes it selected and sets selectedCategoryId to its id
                            // before onSave reports it and dismisses this dialog.
                            onClickCategoryItem(adapter.getItems().get(adapter.getItemCount() - 1));
                            onSave();
                            RefreshHelper.INSTANCE.refresh(this);

                            GA.event(AnalyticsTrackers.Target.APP)
                                    .category("ux")
                                    .action("click")
                                    .label("create-new-category")
                                    .send();
                        }
                        // Reached on every branch, so the loading dialog closes whatever the
                        // result.
                        loadingDialog.dismiss();
                    }
                })
                .process();

    }
    private void initRecyclerView() {
        adapter = new RecyclerAdapter(getActivity(), new RecyclerAdapter.Listener() {
            @Override
            public void onClick(CategoryItemData data) {
                onClickCategoryItem(data);
            }
        });
        adapter.setItems(loadData());
        recyclerView.setAdapter(adapter);

        // With more than six categories the list height is pinned to the dp315 dimension instead
        // of growing. Six or fewer keep the layout's own height.
        int maxSize = 6;
        if (adapter.getItems().size() > maxSize) {
            recyclerView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp315);
        }
    }
    /**
     * Reports whether another listed category already uses exactly this name; the comparison is
     * case-sensitive, so "Work" and "work" differ. Items with the same id as the new category are
     * skipped, so an entry never counts as its own duplicate.
     */
    private boolean isExistAlready(Category newCategory){
        long categoryId = newCategory.getId();
        for(CategoryItemData item : adapter.getItems()) {
            if (categoryId != item.id) {
                if (newCategory.getName().equals(item.name)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Builds one item per non-archived category of the signed-in user. Only the item whose id
     * equals a non-zero selectedCategoryId is flagged selected, and currentData is pointed at it.
     * With selectedCategoryId 0 no item starts selected. Only plain fields are copied, so the
     * items stay usable after the realm is closed below.
     */
    private List<CategoryItemData> loadData() {
        List<CategoryItemData> categoryItemDataList;

        IxmeroRealm temp = IxmeroRealm.get();
        Realm realm = temp.ixmero();
        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
        RealmResults<Category> categories = user.getNoArchivedCategorys();
        categories.sort("name");

        categoryItemDataList = new ArrayList<>();

        for (Category item : categories) {
            CategoryItemData data = new CategoryItemData(item.getId(), (0 != selectedCategoryId && selectedCategoryId == item.getId()), (int) item.getColor(), item.getName());
            categoryItemDataList.add(data);

            if (0 != selectedCategoryId && selectedCategoryId == item.getId()) {
                currentData = categoryItemDataList.get(categoryItemDataList.size() - 1);
            }
        }
        realm.close();

        return categoryItemDataList;
    }

    /**
     * Toggles the tapped item, clears the previous one and records the new selection. Example:
     * with category 5 current, tapping 8 selects 8 and sets the id to 8. Tapping 8 again deselects
     * it and sets the id to -1. The whole list is redrawn because item positions are not looked up
     * here.
     */
    private void onClickCategoryItem(CategoryItemData data) {
        data.selected = !data.selected;
        if (currentData != null && currentData != data) {
            currentData.selected = false;
        }

        currentData = data;
        selectedCategoryId = data.selected ? data.id : -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens TaskCategoryAddDialog as a child fragment. Its callback returns true to close that
     * dialog when the category is null or accepted. It returns false with a toast when the name is
     * already used, leaving the add dialog open for another name.
     */
    public void onAddCategory() {
        GA.event(AnalyticsTrackers.Target.APP)
                .category("ux")
                .action("click")
                .label("add-category")
                .send();
        TaskCategoryAddDialog.builder().build()
                .setListener(new TaskCategoryAddDialog.Listener() {
                    @Override
                    public boolean onCategoryEdited(Category newCategory) {
                        if(newCategory != null){
                            if(!isExistAlready(newCategory)){
                                // New categories start unarchived so that loadData, which reads
                                // only non-archived categories, will list them.
                                newCategory.setArchived(false);
                                createNewCategory(newCategory);

                                GA.event(AnalyticsTrackers.Target.APP)
                                        .category("ux")
                                        .action("click")
                                        .label("create-new-category")
                                        .send();

                                // The add dialog closes right away on true, while saving carries
                                // on in createNewCategory.
                                return true;
                            }else{
                                toaster.show(getString(R.string.message_already_exist_category_name));
                                return false;
                            }
                        }
                        return true;
                    }
                }).show(getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            dismiss();

        // Buttons get null listeners here and real ones in onShow, so a press does not trigger
        // AlertDialog's automatic dismiss. In particular, Add leaves this dialog open beneath the
        // add dialog.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .setNeutralButton(R.string.label_add, null)
                .create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm reports the current selection as it is, including 0 or -1 when
                        // nothing is selected.
                        onSave();
                    }
                });

                Button b2 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddCategory();
                    }
                });

                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * Hands selectedCategoryId to the Listener if one is set, and closes the dialog either way. It
     * is also called automatically after a new category is saved.
     */
    public void onSave() {
        if (listener != null)
            listener.onSelectCategory(selectedCategoryId);
        dismiss();
    }

    /**
     * Returns this so it can be chained after build().
     */
    public TaskCategoryDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * List adapter that gives each view holder the same click Listener as it is created, so row
     * taps reach onClickCategoryItem.
     */
    private static class RecyclerAdapter extends ManjongRecyclerAdapter<CategoryItemData, CategoryItemView> {
        public interface Listener {
            void onClick(CategoryItemData data);
        }

        private final Listener listener;

        public RecyclerAdapter(Context context, Listener listener) {
            super(context, CategoryItemView.class, R.layout.view_category_item);
            this.listener = listener;
        }

        @Override
        public CategoryItemView onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryItemView view = super.onCreateViewHolder(parent, viewType);
            view.setListener(listener);
            return view;
        }
    }

    /**
     * List row: the check mark's visibility follows selected, the image shows the category color
     * and the text shows its name. The click is rebound on every refresh so that a recycled row
     * reports the data it now shows.
     */
    public static class CategoryItemView extends RecyclerItemView<CategoryItemData> {
        private static final int LAYOUT_ID = R.layout.view_category_item;
        View view;
        View check;
        ImageView image;
        TextView textView;
        private RecyclerAdapter.Listener listener;
        public CategoryItemView(Context context, View itemView) {
            super(context, itemView);
            this.view = itemView;
            check = itemView.findViewById(R.id.check);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }

        public void setListener(RecyclerAdapter.Listener listener) {
            this.listener = listener;
        }

        @Override
        protected void refreshView(final CategoryItemData data) {
            if (!data.selected) {
                check.setVisibility(View.GONE);
            } else {
                check.setVisibility(View.VISIBLE);
            }

            image.setBackgroundColor(data.color);
            textView.setText(data.name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(data);
                }
            });
        }
    }

    /**
     * Plain copy of a category's id, color and name plus the selection flag, detached from Realm.
     */
    public static class CategoryItemData extends ItemData {
        long id;
        boolean selected;
        int color;
        String name;

        public CategoryItemData(long id, boolean selected, int color, String name) {
            this.id = id;
            this.selected = selected;
            this.color = color;
            this.name = name;
        }
    }

    /**
     * Receives the chosen category id, which is 0 when nothing was ever selected and -1 when the
     * selection was cleared.
     */
    public interface Listener {
        void onSelectCategory(long categoryId);
    }
}
