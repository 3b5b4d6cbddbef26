/*
 * Shows a dialog docked to the bottom of the screen that lists the signed-in user's non-archived
 * categories by name, lets the user pick one, and on save reports the chosen id to a Listener, or
 * -1 when none is picked. Categories come from a Realm instance that is opened in onAttach and
 * closed in onDetach. loadCategoryFromDB rebuilds the list both when the dialog is created and
 * after a new category is stored. To add one, CategoryDialogFragment hands the result to
 * AddCategoryListener, which rejects duplicate names. CreateCategoryProcessor then sends a create
 * request and writes the result to Realm, and CreateCategoryListener selects the new id and
 * reloads.
 */
package com.ixmero.android.application.mvc.controller.create.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.draradex.proto.AnalyticsTrackers;
import com.ixmero.android.application.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.create.dialog.CategoryItemData;
import com.ixmero.android.application.mvc.helper.create.dialog.CategoryItemView;
import com.ixmero.android.application.mvc.helper.global.APIRequest;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.view.create.dialog.CategoryPickerDialogFragmentLayout;
import com.ixmero.android.application.mvc.view.create.dialog.CategoryPickerDialogFragmentLayoutListener;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.ixmero.v1.batch.CategoriesCtrl;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.util.Toaster_;
import com.ixmero.application.mvc.controller.activity.category.CategoryDialogFragment;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CategoryPickerDialogFragment extends BaseDialogFragment implements CategoryPickerDialogFragmentLayoutListener {

    private CategoryPickerDialogFragmentLayout fragmentLayout;
    /**
     * Opened in onAttach and closed in onDetach; loadCategoryFromDB reads the signed user through
     * it, so the list can only be loaded while the fragment is attached.
     */
    private Realm realm;

    /**
     * Holds the loaded categories plus one trailing blank Category; isExistAlready scans it for
     * name clashes.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * Id to highlight when the list is built. It is set by setSelectedCategoryId, by a row click,
     * or to the id of a newly created category, and stays at 0 if none of these ran.
     */
    long selectedCategoryId;

    Toaster toaster;
    LoadingDialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        realm = IxmeroRealm.instance();
        toaster = Toaster_.getInstance_(activity);
        loadingDialog = LoadingDialog_.getInstance_(activity);
    }

    private Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        fragmentLayout = new CategoryPickerDialogFragmentLayout(this, this,
                LayoutInflater.from(getActivity()), null);

        View view = fragmentLayout.getRootView();

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

        // Runs before the dialog is built and uses the recyclerAdapter field directly, so
        // getRecyclerAdapter must already have created the adapter.
        loadCategoryFromDB();

        Dialog dialog = getDialog(view);
        return dialog;
    }

    /**
     * Reloads from Realm on every call. The results replace the contents of categories, and each
     * one becomes a CategoryItemData row. The row whose id equals selectedCategoryId goes through
     * selectItem before setItems, so it shows as chosen. Example: with rows Home (3) and Work (7)
     * and selectedCategoryId 7, Work is the row marked.
     */
    final void loadCategoryFromDB() {
        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
        RealmResults<Category> foundCategories
                = user.getNoArchivedCategorys();
        foundCategories.sort("name");
        categories.clear();
        categories.addAll(foundCategories);
        categories.add(new Category());

        List<CategoryItemData> items = new ArrayList<CategoryItemData>();
        for (int i = 0; i < foundCategories.size(); i++) {
            Category category = foundCategories.get(i);

            boolean selected = selectedCategoryId == category.getId() ?
                    true : false;

            CategoryItemData item = new CategoryItemData(false, category);
            items.add(item);
            if(selected)
                recyclerAdapter.selectItem(item);
        }
        recyclerAdapter.setItems(items);

        // With no categories at all, the add-category dialog opens straight away instead of
        // leaving an empty list.
        if (foundCategories.size() == 0) {
            onAddCategory();
        }
    }

    /**
     * No title bar and a transparent background so the layout draws its own frame. The window is
     * docked to the bottom at full width and uses the Dialog_Animation style.
     */
    private Dialog getDialog(View dialogView) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;
        return dialog;
    }

    @Override
    public void onAddCategory() {
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("add-category").send();
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("AddCategory")
                .log();

        // null means a new category rather than an edit; AddCategoryListener receives the outcome.
        CategoryDialogFragment.showDialog(getFragmentManager(), null, new AddCategoryListener(this));
    }

    /**
     * True when a category with a different id has exactly the same name; the comparison is
     * case-sensitive, and a category never clashes with itself because its own id is skipped.
     * Example: the list holds Work with id 7, so a Work with id 9 gives true and the same Work
     * with id 7 gives false.
     */
    final boolean isExistAlready(Category category) {
        long id = category.getId();
        for (Category c : categories) {
            if (id != c.getId() && category.getName().equals(c.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The loading dialog is dismissed by CreateCategoryListener on every outcome.
     */
    final void createNewCategory(CategoryJson json) {
        loadingDialog.show();
        AsyncProcessor.newProcessor(json, new CreateCategoryProcessor(this))
                .setListener(new CreateCategoryListener(this)).process();
    }

    @Override
    public void onSave() {
        // Without a listener nothing is reported, but the click is still logged and the dialog
        // still closes.
        if (listener != null) {
            CategoryItemData item = recyclerAdapter.getSelectedItem();
            Category category = null;
            if (item != null) {
                category = item.getCategory();
            }
            // -1 signals that no row is selected.
            listener.onSelectCategory(category != null ? category.getId() : -1l);
        }
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("Complete")
                .log();
        dismiss();
    }

    RecyclerAdapter recyclerAdapter;

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        // Created once and then reused, so the layout and loadCategoryFromDB share one adapter
        // whose row clicks lead back to this fragment.
        if (recyclerAdapter == null) {
            recyclerAdapter = new RecyclerAdapter(getActivity());
            recyclerAdapter.setListener(new CategoryItemClickListener(this));
        }
        return recyclerAdapter;
    }

    @Override
    public void dismiss() {
        // fragmentLayout is set in onCreateDialog, so this expects the dialog to have been created
        // before dismissal.
        fragmentLayout.hideSoftKey();
        super.dismiss();
    }

    @Override
    public void onDetach() {
        // Pairs with the instance opened in onAttach.
        realm.close();
        super.onDetach();
    }

    public CategoryPickerDialogFragment setSelectedCategoryId(long selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
        return this;
    }

    public CategoryPickerDialogFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public CategoryPickerDialogFragment show(FragmentManager manager) {
        show(manager, "CategoryPickerPickerDialogFragment");
        return this;
    }

    public static CategoryPickerDialogFragment newInstance() {
        return new CategoryPickerDialogFragment();
    }

    public interface Listener {
        void onSelectCategory(long categoryId);
    }

    /**
     * Keeps at most one selected row; selectedItem is that row's data, or null.
     */
    static class RecyclerAdapter extends ManjongRecyclerAdapter<CategoryItemData, CategoryItemView> {
        private CategoryItemView.Listener listener;
        private CategoryItemData selectedItem;

        public RecyclerAdapter(Context context) {
            super(context, CategoryItemView.class, R.layout.view_category_item);
        }

        @Override
        public CategoryItemView onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryItemView view = super.onCreateViewHolder(parent, viewType);
            // Each new row view gets the listener stored by setListener, so setListener must run
            // before rows are created.
            view.setListener(this.listener);
            return view;
        }

        public void setListener(CategoryItemView.Listener listener) {
            this.listener = listener;
        }

        /**
         * Toggles selection by item id: choosing the current row clears it, and choosing another
         * row moves the mark. Trace: with nothing selected, picking A selects A; picking B clears
         * A and selects B; picking B again clears B and leaves selectedItem null. Every call
         * redraws the whole list.
         */
        public void selectItem(CategoryItemData item) {
            if (this.selectedItem != null) {
                if (this.selectedItem.getItemId() == item.getItemId()) {
                    item.setSelected(false);
                    this.selectedItem.setSelected(false);
                } else {
                    item.setSelected(true);
                    this.selectedItem.setSelected(false);
                }
            } else {
                item.setSelected(true);
            }
            if (item.isSelected()) {
                this.selectedItem = item;
            } else {
                this.selectedItem = null;
            }
            notifyDataSetChanged();
        }

        public CategoryItemData getSelectedItem() {
            return this.selectedItem;
        }
    }

    static class AddCategoryListener implements CategoryDialogFragment.OnCategoryEditedListener {
        final CategoryPickerDialogFragment fragment;

        AddCategoryListener(CategoryPickerDialogFragment categoryPickerDialogFragment) {
            this.fragment = categoryPickerDialogFragment;
        }

        @Override
        public void onDeleteCategory(Category category) {
        }

        @Override
        public boolean onCategoryEdited(Category category) {
            // A null category does nothing and still returns true. A duplicate name shows a toast
            // and returns false before any request is made.
            if (category != null) {
                if (this.fragment.isExistAlready(category)) {
                    this.fragment.toaster.show(this.fragment.getString(R.string.message_already_exist_category_name));
                    return false;
                }
                CategoryJson json = new CategoryJson();
                json.name = category.getName();
                // Formats the color as eight uppercase hex digits with alpha first; for example
                // 0xFF3366CC becomes #FF3366CC.
                json.color = String.format("#%08X", new Object[]{Integer.valueOf((int) category.getColor())});
                json.priority = category.getPriority();
                json.categoryType = category.getCategoryType();
                json.hidden = false; // the newer Category has no hidden flag; a new one was never hidden
                this.fragment.createNewCategory(json);
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("create-new-category").send();
            }
            return true;
        }
    }

    /**
     * Runs after CreateCategoryProcessor with its return value: an error object or the new category id.
     */
    static class CreateCategoryListener implements AsyncProcessor.Listener<Object> {
        final CategoryPickerDialogFragment fragment;

        CreateCategoryListener(CategoryPickerDialogFragment categoryPickerDialogFragment) {
            this.fragment = categoryPickerDialogFragment;
        }

        @Override
        public void onProcessed(Object o) {
            if (o instanceof UnexpectedError) {
                this.fragment.toaster.show(R.string.error_unexpected);
            } else if (o instanceof NetworkError) {
                this.fragment.toaster.show(R.string.error_network);
            } else if (o instanceof Long) {
                // Setting the id before reloading makes loadCategoryFromDB mark the new row as
                // selected.
                this.fragment.selectedCategoryId = ((Long) o).longValue();
                this.fragment.loadCategoryFromDB();
                // Posts a refresh event on the main thread so other views reload, then updates the
                // app widget.
                OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this.fragment));
                IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this.fragment.getActivity());
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("create-new-category").send();
            }
            this.fragment.loadingDialog.dismiss();
        }
    }

    static class CreateCategoryProcessor implements AsyncProcessor.Processor<CategoryJson, Object> {
        final CategoryPickerDialogFragment fragment;

        CreateCategoryProcessor(CategoryPickerDialogFragment categoryPickerDialogFragment) {
            this.fragment = categoryPickerDialogFragment;
        }

        @Override
        public Object process(CategoryJson data) {
            // Opens and closes its own Realm instead of the fragment's. Everything runs inside one
            // transaction, so the returned category is written only when the server reports
            // success.
            Realm realm = IxmeroRealm.instance();
            realm.beginTransaction();
            try {
                User user = AccountHelper.from(this.fragment.getActivity()).getSignedUser(realm);
                int putDate = DateProvider.getInstance().getTodayIntDate();
                // Builds a batch with a single create operation; today's int date is given both to
                // the request and to the operation.
                Batch.Response response = APIRequest.builder(realm).setUser(user).setTodayDate(putDate).addOperation(CategoriesCtrl.Create.Request.build(data, putDate)).build().request();
                // Only one operation was added, so the first result belongs to that category.
                Batch.Result categoryResult = response.results.get(0);
                if (categoryResult.isSucceed()) {
                    // Converts the returned JSON category into a Realm entity; its id becomes the
                    // processor's result.
                    com.ixmero.android.application.database.realm.entity.ixmero.Category found = categoryResult.getBodyAs(CategoriesCtrl.Create.Response.class).category.toRealm(realm, false);
                    realm.commitTransaction();
                    return Long.valueOf(found.getId());
                }
                // A failed result becomes an UnexpectedError so it takes the same cancel path as a
                // thrown one.
                throw new UnexpectedError();
            } catch (UnexpectedError e) {
                realm.cancelTransaction();
                return e;
            } catch (NetworkError e) {
                realm.cancelTransaction();
                return e;
            } finally {
                // Closes this instance on every path, including success.
                realm.close();
            }
        }
    }

    static class CategoryItemClickListener implements CategoryItemView.Listener {
        final CategoryPickerDialogFragment fragment;

        CategoryItemClickListener(CategoryPickerDialogFragment categoryPickerDialogFragment) {
            this.fragment = categoryPickerDialogFragment;
        }

        @Override
        public void onItemClick(CategoryItemView v) {
            // Stores the clicked id first, then lets the adapter toggle that row's selection.
            this.fragment.selectedCategoryId = v.getData().getCategory().getId();
            this.fragment.recyclerAdapter.selectItem(v.getData());
            Flurry_.getInstance_(this.fragment.getActivity()).event().screen(getClass()).action(Flurry.Action.CLICK).object("CategoryItem").log();
        }
    }

}
