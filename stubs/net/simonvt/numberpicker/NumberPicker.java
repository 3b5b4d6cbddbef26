// Stand-in for SimonVT android-numberpicker (net.simonvt.numberpicker.NumberPicker, not served by any
// registry): the platform NumberPicker, which picks, wraps and formats, with the library's own
// Formatter and OnValueChangeListener types.
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the platform picker, so it takes the device's look. The library's class is its own
 * LinearLayout port of it.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface Formatter extends android.widget.NumberPicker.Formatter {
    }

    public interface OnValueChangeListener extends android.widget.NumberPicker.OnValueChangeListener {

        void onValueChange(NumberPicker picker, int oldVal, int newVal);

        @Override
        default void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
            onValueChange((NumberPicker) picker, oldVal, newVal);
        }
    }
}
