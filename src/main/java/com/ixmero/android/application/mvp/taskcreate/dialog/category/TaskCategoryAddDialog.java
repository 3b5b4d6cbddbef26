/*
 * Shows an add-category dialog where the user types a name and picks one color from a five-column
 * grid of swatches read from a color array resource. bindView inflates the layout and fills the
 * grid. The grid's click callbacks go through onClickCategoryItem, which keeps currentData on the
 * last tapped swatch. The positive button's handler is attached in onShow, so a failed check
 * leaves the dialog open. That handler builds a Category from the typed name and currentData's
 * color and passes it to the registered Listener, whose return value decides whether the dialog
 * closes.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.category;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.util.SoftKeyController;

import java.util.ArrayList;

public class TaskCategoryAddDialog extends BaseDialogFragment {
    SoftKeyController softKeyController;
    private RecyclerAdapter adapter;
    RecyclerView recyclerView;
    private EditText editText_name;
    /**
     * Swatch last tapped, or the first swatch after loading. Its selected flag can be false if the
     * user tapped it again to clear it, and the positive button treats that as no color chosen.
     */
    private CategoryAddItemData currentData;
    private Listener listener;

    private View bindView() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_category_add, null);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        editText_name = (EditText) dialogView.findViewById(R.id.editText_categoryName);
        editText_name.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Pressing the keyboard's done key only hides the keyboard. It does not submit the
        // category; that stays the positive button's job.
        editText_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    // Returning true consumes the done action, so no default editor handling runs
                    // for it.
                    return true;
                }
                return false;
            }
        });
        recyclerViewInit();
        return dialogView;
    }

    /**
     * Delegates to TaskCategoryAddDialog_.builder(). TaskCategoryDialog builds the fragment from
     * it and chains setListener before showing it.
     */
    public static TaskCategoryAddDialog_.FragmentBuilder_ builder() {
        return TaskCategoryAddDialog_.builder();
    }

    private ArrayList<CategoryAddItemData> getColorListItemDatas() {
        ArrayList<CategoryAddItemData> colors = new ArrayList<>();

        // Each entry of the color array becomes one unselected swatch. An entry with no color
        // value at its index falls back to 0xFFF78282.
        TypedArray array = getResources().obtainTypedArray(R.array.fragment_daily_statistics_color_set);
        for (int i = 0; i < array.length(); i++) {
            colors.add(new CategoryAddItemData(false, array.getColor(i, 0xFFF78282)));
        }
        array.recycle();
        // The first swatch starts selected and becomes currentData, so the dialog can be confirmed
        // without touching the grid. This needs the array to hold at least one color.
        colors.get(0).selected = true;
        currentData = colors.get(0);
        return colors;
    }

    /**
     * Combines the current text with the chosen swatch's color. The name is taken exactly as
     * typed, with no trimming here.
     */
    private Category getNewCategory(){
        Category category = new Category();
        category.setName(editText_name.getText().toString());
        category.setColor(currentData.color);
        return category;
    }

    private boolean isValidCategory(Category newCategory){
        // When CommonKt.isNullOrBlank flags the name, a toast is shown and false is returned so
        // the caller keeps the dialog open.
        if(CommonKt.isNullOrBlank(newCategory.getName())){
            Toast.makeText(getActivity(), getString(R.string.message_input_category_name), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Toggles the tapped swatch, clears the previous one and redraws both positions. Example: with
     * swatch 0 current, tapping swatch 3 turns 3 on and 0 off and redraws 0 and 3. Tapping swatch
     * 3 again turns it off and leaves currentData on it, so the positive button then asks for a
     * color.
     */
    private void onClickCategoryItem(CategoryAddItemData data) {
        data.selected = !data.selected;

        if (currentData != null && currentData != data) {
            currentData.selected = false;
        }
        // The old position must be notified before currentData is reassigned, because indexOf
        // looks up whichever object currentData holds at that moment.
        adapter.notifyItemChanged(adapter.getItems().indexOf(currentData));
        currentData = data;
        adapter.notifyItemChanged(adapter.getItems().indexOf(data));
    }


    private void recyclerViewInit() {
        // Five swatches per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new RecyclerAdapter(getActivity(), new RecyclerAdapter.Listener() {
            @Override
            public void onClick(CategoryAddItemData data) {
                onClickCategoryItem(data);
            }
        });
        // getColorListItemDatas also sets currentData, so the preselected swatch is in place
        // before the grid first draws.
        adapter.setItems(getColorListItemDatas());
        recyclerView.setAdapter(adapter);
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

        // Passing null listeners here and attaching the real ones in onShow replaces AlertDialog's
        // default handling, which would dismiss on every press. This lets failed checks keep the
        // dialog open.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(bindView())
                .setPositiveButton(R.string.label_add, null)
                .setNegativeButton(R.string.label_cancel, null)
                .create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a registered Listener nothing receives the category, so the
                        // button only closes the dialog.
                        if (listener != null) {
                            // A null or deselected currentData means no color is chosen; the
                            // dialog stays open and shows a prompt.
                            if(currentData == null || !currentData.selected){
                                Toast.makeText(getContext(), R.string.message_select_category_color, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Category newCategory = getNewCategory();
                            if(isValidCategory(newCategory)) {
                                // TaskCategoryDialog's Listener returns false for a name that
                                // already exists, which keeps this dialog open for another name.
                                if (listener.onCategoryEdited(newCategory))
                                    dismiss();
                            }
                        } else {
                            dismiss();
                        }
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

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    /**
     * Returns this so it can be chained after build() and before show(), as TaskCategoryDialog
     * does.
     */
    public TaskCategoryAddDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Grid adapter that hands the same click Listener to each view holder as it is created, so
     * taps reach onClickCategoryItem.
     */
    private static class RecyclerAdapter extends ManjongRecyclerAdapter<CategoryAddItemData, CategoryAddItemView> {
        public interface Listener {
            void onClick(CategoryAddItemData data);
        }

        private final Listener listener;

        public RecyclerAdapter(Context context, Listener listener) {
            super(context, CategoryAddItemView.class, R.layout.view_category_add_item);
            this.listener = listener;
        }

        @Override
        public CategoryAddItemView onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryAddItemView view = super.onCreateViewHolder(parent, viewType);
            view.setListener(listener);
            return view;
        }
    }

    /**
     * One swatch cell. refreshView shows the check mark only when the data is selected and paints
     * the image with the swatch color. It also rebinds the click to the data now shown, because
     * recycled cells receive different data.
     */
    public static class CategoryAddItemView extends RecyclerItemView<CategoryAddItemData> {
        private static final int LAYOUT_ID = R.layout.view_category_add_item;
        View view;
        View check;
        ImageView image;
        private RecyclerAdapter.Listener listener;
        public CategoryAddItemView(Context context, View itemView) {
            super(context, itemView);
            this.view = itemView;
            check = itemView.findViewById(R.id.check);
            image = (ImageView) itemView.findViewById(R.id.imageView);
        }

        public void setListener(RecyclerAdapter.Listener listener) {
            this.listener = listener;
        }

        @Override
        protected void refreshView(final CategoryAddItemData data) {
            if (!data.selected) {
                check.setVisibility(View.GONE);
            } else {
                check.setVisibility(View.VISIBLE);
            }

            image.setBackgroundColor(data.color);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(data);
                }
            });
        }
    }

    /**
     * Per-swatch state: selected drives the check mark, and color is the packed ARGB int read from
     * the color array.
     */
    public static class CategoryAddItemData extends ItemData {
        boolean selected;
        int color;

        public CategoryAddItemData(boolean selected, int color) {
            this.selected = selected;
            this.color = color;
        }
    }

    /**
     * Receives the new, not yet saved Category. Returning true closes the dialog; returning false
     * leaves it open for another try.
     */
    public interface Listener {
        boolean onCategoryEdited(Category newCategory);
    }
}
