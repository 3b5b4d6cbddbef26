/*
 * Form section for entering a task's amount, either as one total or as a start-to-end range, plus
 * a unit picked from an autocomplete drop-down. Two toggle buttons choose the amount type. The
 * selected state of the range button is the only record of that choice, and changeAmountType
 * updates the buttons, containers, focus and listener together. Child focus changes report the
 * type being edited, and unit focus, to a Listener, then go on to any outer focus listener. In
 * edit mode the unselected type button is hidden, and setting values also disables the button that
 * remains.
 */
package com.ixmero.android.application.mvc.helper.create;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ixnovik.framework.util.ScreenUtil;
import com.ixmero.android.application.R;
import com.ixmero.android.application.widget.AutoCompleteEditText;

public class TaskAmountInputView extends LinearLayout
        implements View.OnClickListener, View.OnFocusChangeListener {

    private Button button_amountTypeTotal, button_amountTypeRange;
    private LinearLayout linearLayout_totalContainer, linearLayout_rangeContainer;
    private EditText editText_totalAmount, editText_startPoint, editText_endPoint;

    private AutoCompleteEditText autoCompleteEditText_unit;

    /**
     * Outer focus listener that receives each child focus change after this view has handled it;
     * it is never installed on the layout itself.
     */
    private View.OnFocusChangeListener onFocusChangeListener;

    /**
     * When true, only the button for the current amount type stays visible, so the type cannot be
     * switched while editing.
     */
    private boolean editMode = false;

    private Listener listener;

    public TaskAmountInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TaskAmountInputView(Context context) {
        this(context, null);
    }

    private void initView() {
        inflate(getContext(), R.layout.amv_create_input_amount, this);

        // A single empty state set matches every state, so the type buttons stay white whether
        // selected, pressed or disabled.
        ColorStateList buttonTextColor = new ColorStateList(new int[][]{new int[0]}, new int[]{Color.WHITE});

        button_amountTypeTotal = (Button) findViewById(R.id.button_amount_type_total);
        button_amountTypeTotal.setTextColor(buttonTextColor);
        button_amountTypeTotal.setOnClickListener(this);

        linearLayout_totalContainer = (LinearLayout) findViewById(R.id.linearlayout_total_amount_container);
        editText_totalAmount = (EditText) findViewById(R.id.edittext_total_amount);
        editText_totalAmount.setOnFocusChangeListener(this);

        button_amountTypeRange = (Button) findViewById(R.id.button_amount_type_range);
        button_amountTypeRange.setTextColor(buttonTextColor);
        button_amountTypeRange.setOnClickListener(this);

        linearLayout_rangeContainer = (LinearLayout) findViewById(R.id.linearLayout_range_amount_container);
        editText_startPoint = (EditText) findViewById(R.id.edittext_start_point);
        editText_startPoint.setOnFocusChangeListener(this);
        editText_endPoint = (EditText) findViewById(R.id.edittext_end_point);
        editText_endPoint.setOnFocusChangeListener(this);

        autoCompleteEditText_unit = (AutoCompleteEditText) findViewById(R.id.autoCompleteEditText);
        // The drop-down is 128 dp wide, converted to pixels for this screen.
        autoCompleteEditText_unit.setDropDownWidth((int) ScreenUtil.dipToPixel(getContext(), 128));
        autoCompleteEditText_unit.setOnClickListener(this);
        autoCompleteEditText_unit.setOnFocusChangeListener(this);

        // Starts on the total type without notifying the listener, which cannot be set yet during
        // construction.
        initAmountType();
    }

    private void initAmountType() {
        button_amountTypeTotal.setSelected(true);
        button_amountTypeRange.setSelected(false);
        linearLayout_totalContainer.setVisibility(VISIBLE);
        linearLayout_rangeContainer.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_amount_type_total:
                changeAmountType(0, true);
                break;
            case R.id.button_amount_type_range:
                changeAmountType(1, true);
                break;
            case R.id.autoCompleteEditText:
                // Clicking the unit field opens its suggestions even when it already has focus and
                // no focus change would fire.
                autoCompleteEditText_unit.showDropDown();
                break;
        }
    }

    // 0: 전체 분량, 1: 범위 분량
    private void changeAmountType(int amountType, boolean requestFocus) {
        // Values other than 0 and 1 match no case and change nothing. Public callers go through
        // setAmountType, which maps such values to 0.
        switch (amountType) {
            case 0:
                button_amountTypeTotal.setSelected(true);
                button_amountTypeRange.setSelected(false);
                if (editMode) {
                    button_amountTypeTotal.setVisibility(VISIBLE);
                    button_amountTypeRange.setVisibility(GONE);
                }
                linearLayout_totalContainer.setVisibility(VISIBLE);
                // The hidden container is INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                linearLayout_rangeContainer.setVisibility(INVISIBLE);
                if (requestFocus) {
                    editText_totalAmount.requestFocus();
                }
                // The listener hears the type even when it has not changed, for example on a
                // repeat tap of the already selected button.
                notifyNewAmountType(0);
                break;
            case 1:
                button_amountTypeTotal.setSelected(false);
                button_amountTypeRange.setSelected(true);
                if (editMode) {
                    button_amountTypeTotal.setVisibility(GONE);
                    button_amountTypeRange.setVisibility(VISIBLE);
                }
                linearLayout_rangeContainer.setVisibility(VISIBLE);
                linearLayout_totalContainer.setVisibility(INVISIBLE);
                if (requestFocus) {
                    editText_startPoint.requestFocus();
                }
                notifyNewAmountType(1);
                break;
        }
    }

    private void notifyNewAmountType(int amountType) {
        if (listener != null) {
            listener.onAmountTypeChanged(amountType);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus, and the type is reported either way, so leaving
        // the total field also reports type 0.
        switch (v.getId()) {
            case R.id.edittext_total_amount:
                notifyNewAmountType(0);
                break;
            case R.id.edittext_start_point:
            case R.id.edittext_end_point:
                notifyNewAmountType(1);
                break;
            case R.id.autoCompleteEditText:
                // The drop-down is shown on focus loss as well as on gain, and the listener is
                // told which of the two happened.
                autoCompleteEditText_unit.showDropDown();
                if (listener != null) {
                    listener.onUnitFocusChange(hasFocus);
                }
                break;
        }
        // Forwarded after this view's own handling, so an outer listener sees each change after
        // the amount-type notification.
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Overrides View so the listener is stored for forwarding instead of being set on the layout.
     * Focus changes of this LinearLayout itself are therefore not reported to it.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Reapplies the current type without moving focus, so the edit-mode visibility rule takes
        // effect at once. Turning edit mode off leaves any buttons hidden earlier as they are,
        // since the visibility calls only run in edit mode.
        this.editMode = editMode;
        setAmountType(getAmountType(), false);
    }

    public int getAmountType() {
        // Reads the type from the range button's selected state: 1 when it is selected, otherwise
        // 0.
        return (this.button_amountTypeRange.isSelected()) ? 1 : 0;
    }

    public void setAmountType(int amountType) {
        // Switches the type and also moves focus to the first field of the chosen type.
        setAmountType(amountType, true);
    }

    public void setAmountType(int amountType, boolean requestFocus) {
        // Any value other than 1, for example 2 or -1, is treated as the total type 0.
        if (1 == amountType) {
            changeAmountType(1, requestFocus);
        } else {
            changeAmountType(0, requestFocus);
        }
    }

    public String getTotalAmountString() {
        return editText_totalAmount.getText().toString();
    }

    public void setTotalAmountString(int totalAmount) {
        // Zero or negative amounts leave the field blank rather than showing 0; for example, 5
        // shows "5" and 0 shows nothing.
        editText_totalAmount.setText((totalAmount > 0) ? String.valueOf(totalAmount) : "");

        // In edit mode this also shows only the total button and disables it, which fixes the type
        // to total.
        if (editMode) {
            button_amountTypeTotal.setVisibility(VISIBLE);
            button_amountTypeTotal.setEnabled(false);
            button_amountTypeRange.setVisibility(GONE);
        }
    }

    public String getRangeStartPointString() {
        return editText_startPoint.getText().toString();
    }

    public String getRangeEndPointString() {
        return editText_endPoint.getText().toString();
    }

    public void setRangeAmountString(int startPoint, int endPoint) {
        // Each end is blanked on its own when zero or negative, so (0, 10) shows an empty start
        // and 10 as the end.
        editText_startPoint.setText((startPoint > 0) ? String.valueOf(startPoint) : "");
        editText_endPoint.setText((endPoint > 0) ? String.valueOf(endPoint) : "");

        // In edit mode only the range button stays, and it is disabled, which fixes the type to
        // range.
        if (editMode) {
            button_amountTypeTotal.setVisibility(GONE);
            button_amountTypeRange.setVisibility(VISIBLE);
            button_amountTypeRange.setEnabled(false);
        }
    }

    /**
     * The type bound makes the adapter both list suggestions and filter them for the unit field.
     */
    public <T extends ListAdapter & Filterable> void setAutoCompleteAdapter(T autoCompleteAdapter) {
        autoCompleteEditText_unit.setAdapter(autoCompleteAdapter);
    }

    public void requestFocusTotalAmount() {
        editText_totalAmount.requestFocus();
    }

    public void requestFocusRangeAmount() {
        // The range form is focused at its start point, the first of its two fields.
        editText_startPoint.requestFocus();
    }

    public void showUnitDropDown() {
        autoCompleteEditText_unit.showDropDown();
    }

    public void dismissUnitDropDown() {
        autoCompleteEditText_unit.dismissDropDown();
    }

    public String getUnit() {
        // Returns whatever text has been typed, whether or not it matches a suggestion from the
        // adapter.
        return autoCompleteEditText_unit.getText().toString();
    }

    public void setUnit(String unitString) {
        autoCompleteEditText_unit.setText(unitString);
    }

    public void requestFocusUnit() {
        autoCompleteEditText_unit.requestFocus();
    }

    /**
     * amountTypeIndex uses the same numbering as getAmountType: 0 for total, 1 for range.
     */
    public interface Listener {
        void onUnitFocusChange(boolean hasFocus);
        void onAmountTypeChanged(int amountTypeIndex);
    }
}
