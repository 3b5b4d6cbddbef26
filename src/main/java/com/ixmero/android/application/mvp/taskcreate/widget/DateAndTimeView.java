/*
 * Turns one layout into a date, 24-hour time, AM/PM time, amount or amount-range chooser. It does
 * this with three NumberPicker wheels and a headline text. Each setLayoutTo method stores the mode
 * in currentType, sets wheel ranges, labels and visibility through a helper, and installs change
 * listeners. The listeners copy the picked value into the value_ fields and usually call
 * setTextSwitcher, which picks a formatting branch by currentType and writes the headline. The
 * child views must be bound and onAfterViews run before any setLayoutTo call. The getters read
 * either the wheels or the cached fields.
 */
package com.ixmero.android.application.mvp.taskcreate.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.draradex.proto.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;

public class DateAndTimeView extends RelativeLayout {

    /**
     * currentType holds one of these codes, and setTextSwitcher branches on it. TYPE_DATE,
     * TYPE_TIME, TYPE_AMOUNT and TYPE_AMOUNTRANGE have their own branches, and TYPE_TIMEOFHOUR
     * falls into the final else branch.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_TIME = 1;
    public static final int TYPE_TIMEOFHOUR = 2;
    public static final int TYPE_AMOUNT = 3;
    public static final int TYPE_AMOUNTRANGE = 4;

    /**
     * These views are bound by the subclass's onViewChanged after inflation. Until then they are
     * null, so calling any setLayoutTo method earlier throws a NullPointerException.
     */
    TextSwitcher textSwitcher_time;
    TextView textView_time;
    /**
     * In DATE mode these wheels hold year, month and day. In the amount modes only
     * numberPicker_minute is used, as the amount or end wheel.
     */
    NumberPicker numberPicker_hour;
    NumberPicker numberPicker_minute;
    NumberPicker numberPicker_other;
    TextView textView_startPoint;
    TextView textView_divider;
    private int currentType;
    /**
     * These are string copies of the wheel values, kept by the listeners. setTextSwitcher parses
     * value_hour and value_minute back to ints, so they must hold digits such as "04" or "9".
     * value_other may hold a label like "AM".
     */
    String value_hour;
    String value_minute;
    String value_other;
    /**
     * value_amount backs getAmount in the AMOUNT modes. value_endPoint and startPoint bound the
     * AMOUNTRANGE count.
     */
    int value_amount;
    int value_endPoint;
    int startPoint;
    /**
     * Suffix added to the headline in both amount modes.
     */
    String unit;

    public DateAndTimeView(Context context) {
        super(context);
    }

    public DateAndTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateAndTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 선택된 양
     */
    public int getAmount() {
        return value_amount;
    }

    /**
     * 선택된 날짜
     */
    public Date getDate() {
        // Builds the date from the wheels: hour is the year, minute is the 1-based month (minus 1
        // for Calendar's 0-based MONTH), other is the day. The time of day stays at the current
        // clock time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.YEAR, numberPicker_hour.getValue());
        calendar.set(calendar.MONTH, numberPicker_minute.getValue() - 1);
        calendar.set(calendar.DAY_OF_MONTH, numberPicker_other.getValue());
        return calendar.getTime();
    }

    /**
     * 범위 끝
     */
    public int getEndPoint() {
        return value_endPoint;
    }

    /**
     * 시간
     */
    public int getHour() {
        // When the AM/PM wheel is showing, converts the 12-hour value_hour to 24-hour time. 12
        // becomes 0, then PM (other index 1) adds 12. So "12" AM gives 0, "12" PM gives 12, and
        // "3" PM gives 15. Otherwise value_hour is returned as is.
        if(numberPicker_other.isShown()) {
            int returnValue = Integer.parseInt(value_hour);
            if(returnValue == 12) {
                returnValue = 0;
            }
            returnValue += numberPicker_other.getValue() == 0 ? 0 : 12;
            return returnValue;
        }
        else {
            return Integer.parseInt(value_hour);
        }
    }

    /**
     * 분
     */
    public int getMinute() {
        // Reads the wheel itself, not the value_minute cache.
        return numberPicker_minute.getValue();
    }

    /**
     * The subclass calls this once the views are bound. The factory makes the TextViews the
     * switcher animates between: centred, fixed colour, and the xsmall text size applied in
     * pixels.
     */
    void onAfterViews() {
        textSwitcher_time.setInAnimation(getContext(), R.anim.slide_in_up);
        textSwitcher_time.setOutAnimation(getContext(), R.anim.slide_out_up);
        textSwitcher_time.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#00d0b0"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_xsmall));

                return textView;
            }
        });
    }

    /**
     * AMOUNT 형식
     */
    public void setLayoutToAmount(int value, int maxValue, String unitValue) {
        // Hides the hour wheel, other wheel and divider, leaving the minute wheel as a 0..maxValue
        // amount wheel. The max is set here, and initPickers sets the min and value afterwards.
        currentType = TYPE_AMOUNT;
        numberPicker_hour.setVisibility(View.GONE);
        numberPicker_other.setVisibility(View.GONE);
        numberPicker_minute.setMaxValue(maxValue);
        textView_divider.setVisibility(View.GONE);
        unit = unitValue;
        initPickers(value);
    }

    /**
     * AMOUNTRANGE 형식
     */
    public void setLayoutToAmountRange(int value1, int value2, int maxValue, String unit) {
        // Shows the fixed start value in textView_startPoint and a dash in the divider. The minute
        // wheel picks the end point, which starts at value2. The divider is not made visible here,
        // so it shows only if an earlier mode left it visible.
        currentType = TYPE_AMOUNTRANGE;
        numberPicker_hour.setVisibility(View.GONE);
        numberPicker_other.setVisibility(View.GONE);
        numberPicker_minute.setMaxValue(maxValue);
        textView_startPoint.setVisibility(View.VISIBLE);
        textView_startPoint.setText(String.valueOf(value1));
        textView_divider.setText("-");
        initPickers(value1, value2, unit);
    }

    /**
     * DATE 형식 (yyyyMMdd)
     */
    public void setLayoutToDate(int date) {
        // Splits a yyyyMMdd int by string position: 20240315 gives year 2024, month 3, day 15. Too
        // few digits make substring throw.
        currentType = TYPE_DATE;
        // INVISIBLE keeps the divider's space in the layout, whereas GONE in the amount modes
        // removes it.
        textView_divider.setVisibility(View.INVISIBLE);
        String dateStr = String.valueOf(date);
        int year = Integer.parseInt(dateStr.substring(0, 4));
        int month = Integer.parseInt(dateStr.substring(4, 6));
        int day = Integer.parseInt(dateStr.substring(6));

        // Year runs 1900-2100, month 1-12, and day 1-31 whatever the month. initPickers also draws
        // the first headline.
        initPickers(1900, 2100, year,
                1, 12, month,
                1, 31, day);

        // initPickers attaches listeners only to the hour and minute wheels, so the day wheel
        // needs its own to refresh the headline. This also replaces any listener a previous mode
        // left on it.
        numberPicker_other.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_other = newVal + "";
                setTextSwitcher();
            }
        });
    }

    /**
     * AMOUNT 형식
     * Picker Dialog 형식
     */
    public void setLayoutToPickerDialog(int value, int minValue, int maxValue, String unitValue) {
        // Same as setLayoutToAmount except that the wheel's minimum comes from minValue instead of
        // 0.
        currentType = TYPE_AMOUNT;
        numberPicker_hour.setVisibility(View.GONE);
        numberPicker_other.setVisibility(View.GONE);
        numberPicker_minute.setMaxValue(maxValue);
        textView_divider.setVisibility(View.GONE);
        unit = unitValue;
        initPickers(value, minValue);
    }

    /**
     * TIME 형식
     */
    public void setLayoutToTime(int hour, int minute) {
        // The hour wheel runs 0-21 and the minute wheel 0-59. The other wheel is hidden with a
        // 0..0 range, and the headline uses the hour-minute format resource.
        currentType = TYPE_TIME;
        numberPicker_other.setVisibility(View.GONE);
        initPickers(0, 21, hour,
                0, 59, minute,
                0, 0, 0);
    }

    /**
     * TIMEOFHOUR 형식
     * 피니쉬 타임
     */
    public void setLayoutToTimeOfFinishTimeLayout(int hour, int minute) {
        // Maps a 24-hour input onto the eight-stop finish wheel, whose labels are 11, 00, 01 ...
        // 06 and whose index 0 stands for 23:00. Hours 7-22 fall back to 04:00 at index 5. Hour 23
        // picks index 0 with a PM label. Hours 0-6 pick index hour+1 with the given minute: 2:30
        // gives index 3, labelled 02, AM.
        currentType = TYPE_TIMEOFHOUR;

        int rValue_hour = 0;
        String[] rValue_other = {"AM"};

        if(hour > 6 && hour < 23) {
            /** default **/
            value_hour = "04";
            rValue_hour = 5;
            value_minute = "00";
            minute = 0;
        }
        else {
            if(hour == 23) {
                value_hour = "23";
                rValue_hour = 0;
                rValue_other = new String[] {"PM"};
            }
            else {
                value_hour = String.format("%02d", hour);
                rValue_hour = hour + 1;
            }

            value_minute = String.format("%02d", minute);
        }

        // The headline is drawn before the wheels are reconfigured. It uses value_hour and
        // value_minute set just above, plus the other wheel's current index.
        setTextSwitcher();

        initFinishTimePicker(rValue_hour, minute, rValue_other);
    }

    /**
     * TIMEOFHOUR 형식
     * AM/PM 시간
     */
    public void setLayoutToTimeOfHour(int hour, int minute) {
        currentType = TYPE_TIMEOFHOUR;
        // The other wheel's two stops are labelled AM and PM. Index 0 is AM, which setTextSwitcher
        // and getHour treat as no 12-hour offset.
        numberPicker_other.setDisplayedValues(new String[] {"AM", "PM"});

        // Converts 24-hour input to the 1-12 wheel with AM=0, PM=1; e.g. 15 gives 3 PM. Hour 0
        // gives 12 AM.
        initPickers(1, 12, hour > 12 ? hour - 12 : (hour == 0 ? 12 : hour),
                0, 59, minute,
                0, 1, hour >= 12 ? 1 : 0);

        // value_other caches the label text, not the index. setTextSwitcher reads the wheel index
        // itself.
        numberPicker_other.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_other = numberPicker_other.getDisplayedValues()[newVal];
                setTextSwitcher();
            }
        });
    }

    /**
     * TIMEOFHOUR 형식
     * 계획 피니쉬 시간
     */
    public void setLayoutToTimeOfPlanFinishHour(int hour, int minute) {
        // Every branch uses initPlanFinishPickers, whose hour wheel shows one of two four-label
        // sets. The other wheel is set to 0 for AM or 1 for PM.
        currentType = TYPE_TIMEOFHOUR;
        numberPicker_other.setDisplayedValues(new String[] {"AM", "PM"});

        // Hours 0-3 open on the AM wheel (00-03), hours 20 and up on the PM wheel (08-11); hours
        // 4-19 fall back to 08 PM.
        if(hour >= 0 && hour < 4) {
            initPlanFinishPickers(0, hour > 12 ? hour - 12 : hour,
                    0, 59, minute,
                    0, 1, 0);
        }
        else if(hour >= 20) {
            initPlanFinishPickers(8, hour > 12 ? hour - 12 : hour,
                    0, 59, minute,
                    0, 1, 1);
        }
        else {
            initPlanFinishPickers(8, 8,
                    0, 59, minute,
                    0, 1, 1);
        }

        // Switching AM/PM rebuilds the hour wheel with the matching label set, resets it to its
        // first stop (00 or 08) and keeps the cached minute. The headline is redrawn through
        // initPlanFinishPickers, not setTextSwitcher.
        numberPicker_other.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_other = numberPicker_other.getDisplayedValues()[newVal];

                if(newVal == 0) {
                    initPlanFinishPickers(0, 0,
                            0, 59, Integer.parseInt(value_minute),
                            0, 1, 0);
                }
                else {
                    initPlanFinishPickers(8, 8,
                            0, 59, Integer.parseInt(value_minute),
                            0, 1, 1);
                }
            }
        });
    }

    /**
     * TIMEOFHOUR 형식
     * 기상 ARS 시간
     */
    public void setLayoutToTimeOfWakeUpArs(int hour, int minute) {
        // Offers only an AM label. The hour wheel runs 4-9, and inputs above 12 are shifted down
        // by 12, e.g. 16 becomes 4.
        currentType = TYPE_TIMEOFHOUR;
        numberPicker_other.setDisplayedValues(new String[] {"AM"});

        initWakeUpArsPickers(4, 9, hour > 12 ? hour - 12 : hour,
                0, 59, minute,
                0, 0, 0);

        // The other wheel has the single stop 0, so newVal can only index the one AM label.
        numberPicker_other.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_other = numberPicker_other.getDisplayedValues()[newVal];
                setTextSwitcher();
            }
        });
    }

    /**
     * TIMEOFHOUR 형식
     * 기상 시간
     */
    public void setLayoutToTimeOfWakeUpHour(int hour, int minute) {
        // Like the ARS variant, but the hour wheel runs 5-9 and has no minute limit at 9.
        currentType = TYPE_TIMEOFHOUR;
        numberPicker_other.setDisplayedValues(new String[] {"AM"});

        initPickers(5, 9, hour > 12 ? hour - 12 : hour,
                0, 59, minute,
                0, 0, 0);

        numberPicker_other.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_other = numberPicker_other.getDisplayedValues()[newVal];
                setTextSwitcher();
            }
        });
    }

    /**
     * 세 개의 피커 초기화 (DATE, TIME, TIMEOFHOUR 형식)
     */
    private void initPickers(final int minValue1, final int maxValue1, int value1,
                             final int minValue2, final int maxValue2, int value2,
                             final int minValue3, final int maxValue3, int value3) {
        // Each wheel gets its range before its value. The formatter pads to two digits, so 5 shows
        // as 05.
        numberPicker_hour.setMinValue(minValue1);
        numberPicker_hour.setMaxValue(maxValue1);
        numberPicker_hour.setValue(value1);
        numberPicker_hour.setFormatter(new TimeFormatter());
        // Caches the start values unpadded, e.g. "5"; setTextSwitcher parses them back to ints.
        value_hour = value1 + "";

        numberPicker_minute.setMinValue(minValue2);
        numberPicker_minute.setMaxValue(maxValue2);
        numberPicker_minute.setValue(value2);
        numberPicker_minute.setFormatter(new TimeFormatter());
        value_minute = value2 + "";

        numberPicker_other.setMinValue(minValue3);
        numberPicker_other.setMaxValue(maxValue3);
        numberPicker_other.setValue(value3);
        numberPicker_other.setFormatter(new TimeFormatter());
        value_other = value3 + "";

        // Only the hour and minute wheels get listeners here. Callers attach the other wheel's
        // listener where they need one.
        numberPicker_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_hour = newVal + "";
                setTextSwitcher();
            }
        });

        numberPicker_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_minute = newVal + "";
                setTextSwitcher();
            }
        });

        // Draws the headline for the new mode without waiting for a wheel change.
        setTextSwitcher();
    }

    /**
     * AMOUNTRANGE 형식
     */
    private void initPickers(int minValue, int maxValue, String unitValue) {
        // The minimum sits one below the start, so the lowest stop gives a count of 0 through end
        // - start + 1. With start 3 the min is 2: end 7 shows 5 and end 2 shows 0.
        numberPicker_minute.setMinValue(minValue - 1);
        numberPicker_minute.setValue(maxValue);
        numberPicker_minute.setFormatter(new TimeFormatter());

        // Stores the end and start that setTextSwitcher uses for the count, and getEndPoint
        // returns the end.
        value_endPoint = maxValue;
        startPoint = minValue;
        unit = unitValue;

        numberPicker_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_endPoint = newVal;
                setTextSwitcher();
            }
        });

        setTextSwitcher();
    }

    /**
     * AMOUNT 형식
     * Picker Dialog 형식
     */
    private void initPickers(int value, int minValue) {
        // The caller has already set the max. This sets min and value, and a listener keeps
        // value_amount in step for getAmount and the headline.
        numberPicker_minute.setMinValue(minValue);
        numberPicker_minute.setValue(value);
        numberPicker_minute.setFormatter(new TimeFormatter());

        value_amount = value;

        numberPicker_minute.setOnValueChangedListener((picker, oldVal, newVal) -> {
            value_amount = newVal;
            setTextSwitcher();
        });

        setTextSwitcher();
    }

    /**
     * AMOUNT 형식
     */
    private void initPickers(int value) {
        // Same as the two-argument overload, with a fixed minimum of 0.
        numberPicker_minute.setMinValue(0);
        numberPicker_minute.setValue(value);
        numberPicker_minute.setFormatter(new TimeFormatter());

        value_amount = value;

        numberPicker_minute.setOnValueChangedListener((picker, oldVal, newVal) -> {
            value_amount = newVal;
            setTextSwitcher();
        });

        setTextSwitcher();
    }

    /**
     * Zero-pads to at least two digits. Longer values print in full, so 7 shows 07 and 2024 stays
     * 2024.
     */
    private static class TimeFormatter implements NumberPicker.Formatter {
        @Override
        public String format(int value) {
            return String.format("%02d", value);
        }
    }

    /**
     * 피니쉬 타임 피커
     */
    private void initFinishTimePicker(int value1,
                                      int value2,
                                      String[] rValue_other) {
        // Labels are set before the range. Because index 0 stands for 23:00, the index runs one
        // ahead of the hour for the other stops, e.g. index 3 is 02.
        numberPicker_hour.setDisplayedValues(new String[] {"11", "00", "01", "02", "03", "04", "05", "06"});

        numberPicker_hour.setMinValue(0);
        numberPicker_hour.setMaxValue(7);
        numberPicker_hour.setValue(value1);

        numberPicker_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Index 0 stores "23" and swaps the single other label to PM. Any other stop
                // stores its label text, e.g. "05", and shows AM. Only the label changes; the
                // other wheel's index does not.
                if (newVal == 0) {
                    value_hour = "23";
                    numberPicker_other.setDisplayedValues(new String[]{"PM"});
                    setTextSwitcher();
                } else {
                    value_hour = numberPicker_hour.getDisplayedValues()[newVal];
                    numberPicker_other.setDisplayedValues(new String[]{"AM"});
                    setTextSwitcher();
                }
            }
        });

        // The minute wheel gets the full 0-59 range whatever the previous mode set.
        numberPicker_minute.setMinValue(0);
        numberPicker_minute.setMaxValue(59);
        numberPicker_minute.setValue(value2);
        numberPicker_minute.setFormatter(new TimeFormatter());

        numberPicker_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_minute = newVal + "";
                setTextSwitcher();
            }
        });

        // The other wheel only shows the AM or PM label. Blocking descendant focus keeps its inner
        // text from taking focus.
        numberPicker_other.setDisplayedValues(rValue_other);
        numberPicker_other.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 계획등록 피니쉬 시간
     */
    private void initPlanFinishPickers(int minValue1, int value1,
                                       int minValue2, int maxValue2, int value2,
                                       int minValue3, int maxValue3, int value3) {
        // minValue1 0 shows labels 00-03, with the index equal to the hour. minValue1 8 shows
        // 08-11 at index hour - 8, so hour 10 gives index 2. Any other minValue1 leaves the hour
        // wheel's labels and range as they were.
        if(minValue1 == 0) {
            numberPicker_hour.setDisplayedValues(new String[]{"00", "01", "02", "03"});
            numberPicker_hour.setMinValue(minValue1);
            numberPicker_hour.setMaxValue(3);
            numberPicker_hour.setValue(value1);
        }
        else if(minValue1 == 8) {
            numberPicker_hour.setDisplayedValues(new String[]{"08", "09", "10", "11"});
            numberPicker_hour.setMinValue(minValue1 - 8);
            numberPicker_hour.setMaxValue(3);
            numberPicker_hour.setValue(value1 - 8);
        }

        numberPicker_hour.setFormatter(new TimeFormatter());
        // Wrapping lets the four stops cycle, so 03 scrolls on to 00.
        numberPicker_hour.setWrapSelectorWheel(true);

        // Caches value1 unpadded, e.g. "10". The listener below stores padded labels such as "09";
        // both parse to the same int.
        value_hour = value1 + "";

        numberPicker_minute.setMinValue(minValue2);
        numberPicker_minute.setMaxValue(maxValue2);
        numberPicker_minute.setValue(value2);
        numberPicker_minute.setFormatter(new TimeFormatter());
        value_minute = value2 + "";

        numberPicker_other.setMinValue(minValue3);
        numberPicker_other.setMaxValue(maxValue3);
        numberPicker_other.setValue(value3);
        numberPicker_other.setFormatter(new TimeFormatter());
        value_other = value3 + "";

        numberPicker_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String[] values = numberPicker_hour.getDisplayedValues();
                value_hour = values[newVal];
                setTextSwitcher();
            }
        });

        numberPicker_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_minute = newVal + "";
                setTextSwitcher();
            }
        });

        // Draws the headline from the values given here rather than through setTextSwitcher. The
        // PM offset still comes from the other wheel's index, set just above.
        setPlanFinishTextSwitcher(value_hour, value_minute);
    }

    /**
     * 기상 ARS 시간
     * 9시에는 분을 30까지만 선택할 수 있음
     */
    private void initWakeUpArsPickers(int minValue1, int maxValue1, int value1,
                                      int minValue2, int maxValue2, int value2,
                                      int minValue3, int maxValue3, int value3) {
        numberPicker_hour.setMinValue(minValue1);
        numberPicker_hour.setMaxValue(maxValue1);
        numberPicker_hour.setValue(value1);
        numberPicker_hour.setFormatter(new TimeFormatter());
        value_hour = value1 + "";

        numberPicker_minute.setMinValue(minValue2);
        // With a starting hour of 9 the minute max is 30; otherwise it is maxValue2 (59 from the
        // only caller).
        numberPicker_minute.setMaxValue(value1 != 9 ? maxValue2 : 30);
        numberPicker_minute.setValue(value2);
        numberPicker_minute.setFormatter(new TimeFormatter());
        value_minute = value2 + "";

        numberPicker_other.setMinValue(minValue3);
        numberPicker_other.setMaxValue(maxValue3);
        numberPicker_other.setValue(value3);
        numberPicker_other.setFormatter(new TimeFormatter());
        value_other = value3 + "";

        numberPicker_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Moving to hour 9 lowers the minute max to 30 and clamps the cached minute string
                // to 30. Moving to any other hour restores maxValue2.
                if(newVal == 9) {
                    numberPicker_minute.setMaxValue(30);

                    if(Integer.parseInt(value_minute) > 30) {
                        value_minute = 30 + "";
                    }
                }
                else {
                    numberPicker_minute.setMaxValue(maxValue2);
                }

                value_hour = newVal + "";
                setTextSwitcher();
            }
        });

        numberPicker_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value_minute = newVal + "";
                setTextSwitcher();
            }
        });

        setTextSwitcher();
    }

    private void setTextSwitcher() {
        // DATE rebuilds the date from the wheel values, as getDate does, and formats it with a
        // localized pattern from resources.
        if(currentType == TYPE_DATE) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext().getResources().getString(R.string.format_year_month_day_day_text), Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.YEAR, numberPicker_hour.getValue());
            calendar.set(calendar.MONTH, numberPicker_minute.getValue() - 1);
            calendar.set(calendar.DAY_OF_MONTH, numberPicker_other.getValue());
            String date = simpleDateFormat.format(calendar.getTime());
            textView_time.setText(date);
        }
        else if(TYPE_TIME == currentType) {
            // TIME passes the parsed hour and minute ints to a format string resource.
            textView_time.setText(getContext().getResources().getString(R.string.format_hour_minute_text, Integer.parseInt(value_hour), Integer.parseInt(value_minute)));
        }
        else if(TYPE_AMOUNT == currentType) {
            textView_time.setText(value_amount + " " + unit);
        }
        else if(TYPE_AMOUNTRANGE == currentType) {
            // The count includes both ends, and an end of 0 shows 0. Unlike AMOUNT, no space goes
            // before the unit.
            textView_time.setText((value_endPoint == 0 ? 0 : value_endPoint - startPoint + 1) + unit);
        }
        else {
            // The remaining mode, TIMEOFHOUR, reads value_hour as a 12-hour value. 12 becomes 0,
            // then a non-zero other-wheel index adds 12. So "12" gives 12:00 at index 1 and 00:00
            // at index 0, while the finish layout's "23" at index 0 stays 23:00. Only the time of
            // day is set on today's date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext().getResources().getString(R.string.format_a_hour_minute_colon), Locale.getDefault());

            GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();

            int rValue_hour = Integer.parseInt(value_hour);

            if(rValue_hour == 12) {
                rValue_hour = 0;
            }

            calendar.set(Calendar.HOUR_OF_DAY, rValue_hour + (numberPicker_other.getValue() != 0 ? 12 : 0));
            calendar.set(Calendar.MINUTE, Integer.parseInt(value_minute));
            textView_time.setText(simpleDateFormat.format(calendar.getTime()));
        }
    }

    /**
     * Same 12-hour conversion as the TIMEOFHOUR branch, but from the strings passed in: "08" at
     * other index 1 gives 20:00.
     */
    private void setPlanFinishTextSwitcher(String _H, String _M) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext().getResources().getString(R.string.format_a_hour_minute_colon), Locale.getDefault());

        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();

        int hour = Integer.parseInt(_H);

        if(hour == 12) {
            hour = 0;
        }

        calendar.set(Calendar.HOUR_OF_DAY, hour + (numberPicker_other.getValue() != 0 ? 12 : 0));
        calendar.set(Calendar.MINUTE, Integer.parseInt(_M));
        textView_time.setText(simpleDateFormat.format(calendar.getTime()));
    }
}
