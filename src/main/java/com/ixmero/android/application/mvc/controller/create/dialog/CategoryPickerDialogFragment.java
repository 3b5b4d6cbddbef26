package com.ixmero.android.application.mvc.controller.create.dialog;

import android.app.Activity;
import android.app.Dialog;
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
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.create.dialog.CategoryItemData;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.view.create.dialog.CategoryPickerDialogFragmentLayout;
import com.ixmero.android.application.mvc.view.create.dialog.CategoryPickerDialogFragmentLayoutListener;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.util.Toaster_;
import com.ixmero.application.mvc.controller.activity.category.CategoryDialogFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-anchored picker over the signed user's non-archived categories; reports the chosen id (or
 * -1 for none) to its listener on save and can create a new category through the server.
 */
public class CategoryPickerDialogFragment extends BaseDialogFragment implements CategoryPickerDialogFragmentLayoutListener {

    private CategoryPickerDialogFragmentLayout fragmentLayout;
    /**
     * Opened in onAttach and closed in onDetach, so every query in between reuses this one
     * instance.
     */
    private Realm realm;

    private List<Category> categories = new ArrayList<>();
    /**
     * Zero until set; an id matching no category leaves nothing preselected.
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

    private CategoryPickerDialogFragment$Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        fragmentLayout = new CategoryPickerDialogFragmentLayout(this, this,
                LayoutInflater.from(getActivity()), null);

        View view = fragmentLayout.getRootView();

        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

        // Runs before the dialog is built, so recyclerAdapter must already exist via
        // getRecyclerAdapter called from the layout.
        loadCategoryFromDB();

        Dialog dialog = getDialog(view);
        return dialog;
    }

    /**
     * Also re-run after a category is created, which re-marks the new id as selected.
     */
    final void loadCategoryFromDB() {
        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
        RealmResults<Category> foundCategories
                = user.getNoArchivedCategorys();
        foundCategories.sort("name");
        categories.clear();
        categories.addAll(foundCategories);
        // The blank Category is only in the name-check list, never shown as an item.
        categories.add(new Category());

        List<CategoryItemData> items = new ArrayList<CategoryItemData>();
        for (int i = 0; i < foundCategories.size(); i++) {
            Category category = foundCategories.get(i);

            boolean selected = selectedCategoryId == category.getId() ?
                    true : false;

            CategoryItemData item = new CategoryItemData(false, category);
            items.add(item);
            // selectItem toggles, so a repeated id would deselect; ids are assumed unique.
            if(selected)
                recyclerAdapter.selectItem(item);
        }
        recyclerAdapter.setItems(items);

        // With no categories the add-category dialog opens at once instead of an empty list.
        if (foundCategories.size() == 0) {
            onAddCategory();
        }
    }

    private Dialog getDialog(View dialogView) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window animation resource shared with DailyWeekDialog.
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

        CategoryDialogFragment.showDialog(getFragmentManager(), null, new CategoryPickerDialogFragment$1(this));
    }

    /**
     * True when another category (different id) already has this exact, case-sensitive name; the
     * category's own entry is skipped, so renaming to the same name passes.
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
     * The loading dialog is dismissed by the $2 listener on every outcome.
     */
    final void createNewCategory(CategoryJson json) {
        loadingDialog.show();
        AsyncProcessor.newProcessor(json, new CategoryPickerDialogFragment$3(this))
                .setListener(new CategoryPickerDialogFragment$2(this)).process();
    }

    @Override
    public void onSave() {
        if (listener != null) {
            CategoryItemData item = recyclerAdapter.getSelectedItem();
            Category category = null;
            if (item != null) {
                category = item.getCategory();
            }
            // With no selection, -1 is reported instead of a category id.
            listener.onSelectCategory(category != null ? category.getId() : -1l);
        }
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("Complete")
                .log();
        // Dismisses even when no listener is set.
        dismiss();
    }

    CategoryPickerDialogFragment$RecyclerAdapter recyclerAdapter;

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        if (recyclerAdapter == null) {
            recyclerAdapter = new CategoryPickerDialogFragment$RecyclerAdapter(getActivity());
            recyclerAdapter.setListener(new CategoryPickerDialogFragment$4(this));
        }
        return recyclerAdapter;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away; fragmentLayout must already be built.
        fragmentLayout.hideSoftKey();
        super.dismiss();
    }

    @Override
    public void onDetach() {
        // Closes the Realm opened in onAttach; the fragment's categories are unusable after this.
        realm.close();
        super.onDetach();
    }

    public CategoryPickerDialogFragment setSelectedCategoryId(long selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
        return this;
    }

    public CategoryPickerDialogFragment setListener(CategoryPickerDialogFragment$Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The tag string is fixed, so every show uses the same fragment tag.
     */
    @Override
    public CategoryPickerDialogFragment show(FragmentManager manager) {
        show(manager, "CategoryPickerPickerDialogFragment");
        return this;
    }

    public static CategoryPickerDialogFragment newInstance() {
        return new CategoryPickerDialogFragment();
    }

}
