/*
 * Builds an AlertDialog in code with a name field, a row of colour swatches, Save and Cancel, plus
 * Delete when an existing category is given. Swatch taps update selectedColor and dim the others.
 * Save trims the name, shows a toast and stays open if the name is blank, otherwise builds a new
 * Category with the name, colour and, when editing, the original id. The listener decides whether
 * the dialog closes: the dialog dismisses only when onCategoryEdited returns true. Delete passes
 * the original category, not the edited copy.
 */
package com.ixmero.application.mvc.controller.activity.category;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.realm.model.Category;

/**
 * Asks for a category's name and colour. A null category creates a new one; a given category is
 * edited (and may be deleted). The listener gets an unmanaged Category carrying the edited values.
 */
public class CategoryDialogFragment extends DialogFragment {

    /**
     * Supplied through showDialog. Both callbacks run on the thread that handles the dialog's
     * button clicks.
     */
    public interface OnCategoryEditedListener {
        /**
         * Return false to keep the dialog open, e.g. when the name is taken.
         */
        boolean onCategoryEdited(Category category);

        /**
         * Receives the category passed to showDialog. The Delete button closes the dialog after
         * this returns, whatever it does.
         */
        void onDeleteCategory(Category category);
    }

    /**
     * These fields are set directly by showDialog rather than through fragment arguments.
     */
    private Category category;
    private OnCategoryEditedListener onCategoryEditedListener;
    /**
     * Holds the colour shown at full opacity, and it is what Save writes into the edited Category.
     */
    private int selectedColor;

    /**
     * Use this rather than the constructor, so category and listener are set before show. A null
     * category means Delete is not offered.
     */
    public static void showDialog(FragmentManager fragmentManager, Category category, OnCategoryEditedListener listener) {
        CategoryDialogFragment dialog = new CategoryDialogFragment();
        dialog.category = category;
        dialog.onCategoryEditedListener = listener;
        dialog.show(fragmentManager, "CategoryDialogFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        final EditText editText = new EditText(getActivity());
        editText.setId(R.id.editText_categoryName);
        editText.setHint(R.string.message_input_category_name);
        content.addView(editText);

        LinearLayout colorRow = new LinearLayout(getActivity());
        colorRow.setOrientation(LinearLayout.HORIZONTAL);
        TypedArray colors = getResources().obtainTypedArray(R.array.fragment_daily_statistics_color_set);
        // The swatch size is 32 dp converted to pixels, for example 64 px at a density of 2.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.length(); i++) {
            final int color = colors.getColor(i, 0);
            final View colorView = new View(getActivity());
            colorView.setBackgroundColor(color);
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectColor(colorView, color);
                }
            });
            colorRow.addView(colorView, new LinearLayout.LayoutParams(size, size));
            // The first swatch is always selected first, and a later swatch matching the
            // category's colour takes over. For swatches A, B, C and a category coloured B,
            // selectedColor ends as B. If nothing matches, it stays A.
            if (i == 0 || (category != null && (int) category.getColor() == color)) {
                selectColor(colorView, color);
            }
        }
        // Releases the TypedArray once every colour has been read.
        colors.recycle();
        content.addView(colorRow);

        if (category != null) {
            editText.setText(category.getName());
        }

        // The positive button gets no listener here, so the builder's automatic dismiss never runs
        // for Save.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(R.string.label_save, null)
                .setNegativeButton(R.string.label_cancel, null);
        if (category != null) {
            builder.setNeutralButton(R.string.label_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onCategoryEditedListener.onDeleteCategory(category);
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Set here instead of through the builder, so a rejected name keeps the dialog open.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Surrounding spaces are dropped before the blank check, so an all-space
                        // name counts as empty.
                        String name = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(getActivity(), R.string.message_input_category_name, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Always a new, separate Category object. The id is copied only when
                        // editing, so a new category keeps the default id Category gives it.
                        Category edited = new Category();
                        if (category != null) {
                            edited.setId(category.getId());
                        }
                        edited.setName(name);
                        edited.setColor(selectedColor);
                        // The listener's answer decides whether the dialog closes, for example a
                        // false for a duplicate name keeps it open for another try.
                        if (onCategoryEditedListener.onCategoryEdited(edited)) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * The chosen swatch is shown in full and the others dimmed.
     */
    private void selectColor(View colorView, int color) {
        // Only the swatch passed in becomes fully opaque. Every other child of the row is set to
        // 0.4 alpha.
        selectedColor = color;
        // colorView must already be in the swatch row, because its parent is cast to LinearLayout.
        // That is why the first-selection calls in onCreateDialog come after addView.
        LinearLayout row = (LinearLayout) colorView.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            child.setAlpha(child == colorView ? 1f : 0.4f);
        }
    }
}
