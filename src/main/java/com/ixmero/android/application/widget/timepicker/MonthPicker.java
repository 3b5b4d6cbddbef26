/*
 * Declares MonthPicker as a class with no fields, constructors or methods of its own.
 */
package com.ixmero.android.application.widget.timepicker;

public class MonthPicker {
}
