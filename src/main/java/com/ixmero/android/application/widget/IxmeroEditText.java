/*
 * Combines an icon, a TextInputLayout and an EditText, inflated from one layout, into a single
 * form field. The constructors inflate the layout and, when attributes are given, parse them into
 * the init fields. The child view fields are filled later by IxmeroEditText_, whose onViewChanged
 * calls initAfterViews to push those stored values into the views. Until then, any method that
 * touches imageView, textInputLayout or editText works on null fields. Focus on the EditText tints
 * the icon with ixmeroColor, and showError and hideError toggle the stored error text on the
 * layout.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.util.SoftKeyController;

/**
 * Compound view wrapping an icon, a TextInputLayout and an EditText; the child views are wired by
 * the generated subclass, so instantiate IxmeroEditText_ rather than this class.
 */
public class IxmeroEditText extends LinearLayout {

    public IxmeroEditText(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Attributes are read after inflation but only stored, because the child view fields are still
     * unset at this point.
     */
    public IxmeroEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(context, attrs);
    }

    ImageView imageView;

    TextInputLayout textInputLayout;

    EditText editText;

    /**
     * Values parsed from XML attributes and held until initAfterViews can apply them; each stays
     * null when its attribute is absent.
     */
    private Drawable initSectionIcon;
    private Drawable initMiniIcon;
    private String initHintText;
    private String initErrorText;
    private InputType initInputType;
    private ImeOptions initImeOptions;

    SoftKeyController softKeyController;

    /**
     * Must run only after the view fields are assigned. Most setters skip null, but
     * setHintText(null) clears the hint and setErrorText(null) stores an empty string.
     */
    void initAfterViews() {
        setSectionIconResource(initSectionIcon);
        setMiniIconResource(initMiniIcon);
        setHintText(initHintText);
        setErrorText(initErrorText);
        setInputType(initInputType);
        setImeOptions(initImeOptions);
        applyIxmeroColor();
    }

    /**
     * A resource id of 0 means no icon and leaves the current image untouched.
     */
    public void setSectionIconResource(int iconId) {
        if (iconId != 0) {
            imageView.setImageResource(iconId);
        }
    }

    public void setSectionIconResource(Drawable iconDrawable) {
        if (iconDrawable != null) {
            imageView.setImageDrawable(iconDrawable);
        }
    }

    /**
     * Puts the drawable in the right-hand slot of the EditText at its intrinsic size and clears
     * the other three compound drawable slots.
     */
    public void setMiniIconResource(Drawable iconDrawable) {
        if (iconDrawable != null) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
        }
    }

    /**
     * Completion fires only when the action id equals the EditText's IME options. For example,
     * SEARCH set through setImeOptions yields IME_ACTION_SEARCH, so the search key reports
     * completion, while other actions return false and are left to default handling. A null
     * listener keeps whatever listener was set before.
     */
    public void setOnTextCompletedListener(final OnTextCompletedListener textCompletedListener) {
        if (textCompletedListener != null) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == editText.getImeOptions()) {
                        textCompletedListener.onTextCompleted(v);
                        handled = true;
                    }
                    return handled;
                }
            });
        }
    }

    public void setText(CharSequence charSequence) {
        editText.setText(charSequence);
    }

    public void setText(int stringResId) {
        if (stringResId != 0) {
            editText.setText(stringResId);
        }
    }

    /**
     * Returns an empty string rather than null when the field has no text.
     */
    public String getText() {
        Editable editable = editText.getText();
        String result = TextUtils.isEmpty(editable) ? "" : editable.toString();

        return result;
    }

    /**
     * Shows whatever setErrorText last stored, which is an empty string by default.
     */
    public void showError() {
        textInputLayout.setError(errorText);
    }

    public void hideError() {
        textInputLayout.setError(null);
    }

    public void setHintText(String hintText) {
        textInputLayout.setHint(hintText);
    }

    /**
     * Never null, because setErrorText maps null to an empty string.
     */
    String errorText = "";
    public void setErrorText(String errorText) {
        errorText = errorText == null ? "" : errorText;
        this.errorText = errorText;
    }

    /**
     * Only SEARCH gets its own IME action; every other constant, including NEXT or GO, maps to
     * IME_ACTION_DONE. Null leaves the EditText unchanged.
     */
    public void setImeOptions(ImeOptions imeOptions) {
        if (imeOptions != null) {
            int result;
            switch (imeOptions) {
                case SEARCH:
                    result = EditorInfo.IME_ACTION_SEARCH;
                    break;
                default:
                    result = EditorInfo.IME_ACTION_DONE;
            }
            editText.setImeOptions(result);
        }
    }

    /**
     * NUMBER maps to TYPE_CLASS_NUMBER and TEXT to TYPE_CLASS_TEXT; null leaves the input type
     * unchanged.
     */
    public void setInputType(InputType inputType) {
        if (inputType != null) {
            int result;
            switch (inputType) {
                case NUMBER:
                    result = android.text.InputType.TYPE_CLASS_NUMBER;
                    break;
                default:
                    result = android.text.InputType.TYPE_CLASS_TEXT;
            }
            editText.setInputType(result);
        }
    }

    /**
     * If the EditText held focus, clearing it also triggers the focus listener from
     * setReactiveSection, which removes the icon tint.
     */
    @Override
    public void clearFocus() {
        super.clearFocus();
        editText.clearFocus();
        // softKeyController is set by the generated subclass; on a plain IxmeroEditText it stays
        // null.
        softKeyController.hideSoftKeyboard();
    }

    private void initView(Context context) {
        // Inflates with attachToRoot false and then adds the inflated root as a child, so the
        // three views sit one level below this LinearLayout.
        addView(LayoutInflater.from(context).inflate(R.layout.ixmero_edit_text, this, false));
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IxmeroEditText_);

        setTypeArray(typedArray);
    }

    /**
     * Indices follow the IxmeroEditText_ styleable order. The integers for input type and IME
     * options are used as enum ordinals; for example, 1 at index 1 selects NUMBER and 6 at index 2
     * selects SEND. The array is recycled at the end and must not be touched after this call.
     */
    private void setTypeArray(TypedArray typedArray) {
        if (typedArray.hasValue(0)) {
            initSectionIcon = typedArray.getDrawable(0);
        }

        if (typedArray.hasValue(5)) {
            initMiniIcon = typedArray.getDrawable(5);
        }

        if (typedArray.hasValue(3)) {
            initHintText = typedArray.getString(3);
        }

        if (typedArray.hasValue(4)) {
            initErrorText = typedArray.getString(4);
        }

        if (typedArray.hasValue(1)) {
            InputType[] inputTypes = InputType.values();
            InputType inputType = inputTypes[typedArray.getInteger(1, InputType.TEXT.ordinal())];
            initInputType = inputType;
        }

        if (typedArray.hasValue(2)) {
            ImeOptions[] imeTypes = ImeOptions.values();
            ImeOptions imeType = imeTypes[typedArray.getInteger(2, ImeOptions.DONE.ordinal())];
            initImeOptions = imeType;
        }

        typedArray.recycle();
    }

    /**
     * Colour used for the focused icon tint; IxmeroEditText_.init_ assigns it from a colour
     * resource.
     */
    int ixmeroColor;

    private void applyIxmeroColor() {
        setReactiveSection();
    }

    // Tints the section icon while the text field has focus
    private void setReactiveSection() {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setSectionFocused(hasFocus);
            }
        });
    }

    /**
     * When focused, applies ixmeroColor as a colour filter on the icon; when unfocused, removes
     * any filter.
     */
    final void setSectionFocused(boolean focused) {
        if (focused) {
            imageView.setColorFilter(ixmeroColor);
        } else {
            imageView.clearColorFilter();
        }
    }

    /**
     * Constant order matters, because setTypeArray maps XML integers to constants by position.
     * Reordering or inserting constants changes what existing layouts select.
     */
    public static enum InputType {
        TEXT, NUMBER
    }

    /**
     * Same ordinal rule as InputType: the XML integer at attribute index 2 picks the constant by
     * position.
     */
    public static enum ImeOptions {
        DONE, GO, NEXT, NONE, PREVIOUS, SEARCH, SEND
    }

}
