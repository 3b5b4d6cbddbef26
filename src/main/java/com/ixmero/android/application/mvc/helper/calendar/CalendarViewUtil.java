/*
 * Picks the colors, corner radii and amount text for one calendar day cell from its
 * CalendarItemData. The constructor reads every palette color from resources once.
 * getCellBackgroundColor then routes a day through checkSupplement, or through checkTaskType and
 * checkAmount, and then checkIsCurrentMonth and checkSelectedCell adjust for out-of-month cells,
 * today and selection. Every path fills and returns the same colorItem instance, so a caller must
 * read its values before asking for the next cell. getBackgroundColorWhenSelect and
 * getBackgroundColorWhenDeselect share currentBackgroundColor and work as a pair, select first.
 */
package com.ixmero.android.application.mvc.helper.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.application.mvc.controller.activity.detail.calendar.CalendarItemData;
import com.ixmero.application.util.DateUtil;

public class CalendarViewUtil {
    Context context;
    /**
     * Single result object reused by every getCellBackgroundColor call; any field a path does not
     * set keeps the value from the previous cell.
     */
    CalendarCellColorItem colorItem;
    /**
     * Static, so one radius is shared by all instances and changed for all of them through
     * setRADIUS.
     */
    private static int RADIUS = 10;

    /**
     * Each cell state has a normal color, a pressed color for selection and a "diffrent" variant
     * used for cells outside the current month.
     */
    private int supplementColor;
    private int supplementPressedColor;
    private int differentSupplementColor;
    private int currentRate100Color;
    private int currentRate100PressedColor;
    private int diffrentRate100Color;
    private int currentRate0Color;
    private int currentRate0PressedColor;
    private int diffrentRate0Color;
    private int currentRate1to99Color;
    private int currentRate1to99PressedColor;
    private int diffrentRate1to99Color;
    private int currentFutureColor;
    private int currentFuturePressedColor;
    private int diffrentFutureColor;
    private int currentDefaultColor;
    private int currentDefaultPressedColor;
    private int diffrentRateDefaultColor;
    /**
     * defaultTextColor is used on default and future backgrounds, and defaultTextFdiffrentColor
     * replaces it on those backgrounds for out-of-month cells in month view.
     */
    private int defaultTextColor;
    private int defaultTextPressedColor;
    private int defaultTextFdiffrentColor;
    /**
     * Only when true do task and empty cells outside the current month switch to the diffrent
     * colors in checkIsCurrentMonth; supplement cells do not read it.
     */
    private boolean isBelongToMonthView;

    /**
     * Color the paint had before the last getBackgroundColorWhenSelect call; it stays 0 until a
     * select has happened.
     */
    private int currentBackgroundColor;

    /**
     * Resolves all colors once so the per-cell methods can compare plain ints; the select mapping
     * only recognizes a paint that holds exactly one of these values.
     */
    public CalendarViewUtil(Context context) {
        this.context = context;
        colorItem = new CalendarCellColorItem();
        Resources resources = this.context.getResources();

        supplementColor = resources.getColor(R.color.view_calendar_background_supplement);
        supplementPressedColor = resources.getColor(R.color.view_calendar_background_supplement_pressed);
        differentSupplementColor = resources.getColor(R.color.view_calendar_background_supplement_diffrent);

        currentRate100Color = resources.getColor(R.color.view_calendar_background_100);
        currentRate100PressedColor = resources.getColor(R.color.view_calendar_background_100_pressed);
        diffrentRate100Color = resources.getColor(R.color.view_calendar_background_100_diffrent);

        currentRate0Color = resources.getColor(R.color.view_calendar_background_0);
        currentRate0PressedColor = resources.getColor(R.color.view_calendar_background_0_pressed);
        diffrentRate0Color = resources.getColor(R.color.view_calendar_background_0_diffrent);

        currentRate1to99Color = resources.getColor(R.color.view_calendar_background_1to99);
        currentRate1to99PressedColor = resources.getColor(R.color.view_calendar_background_1to99_pressed);
        diffrentRate1to99Color = resources.getColor(R.color.view_calendar_background_1to99_diffrent);

        currentFutureColor = resources.getColor(R.color.view_calendar_background_future);
        currentFuturePressedColor = resources.getColor(R.color.view_calendar_background_future_pressed);
        diffrentFutureColor = resources.getColor(R.color.view_calendar_background_future_diffrent);

        currentDefaultColor = resources.getColor(R.color.view_calendar_background_default);
        currentDefaultPressedColor = resources.getColor(R.color.view_calendar_background_default_pressed);
        diffrentRateDefaultColor = resources.getColor(R.color.view_calendar_background_default_diffrent);

        defaultTextColor = resources.getColor(R.color.view_calendar_text_color_default);
        defaultTextPressedColor = resources.getColor(R.color.view_calendar_text_color_default_pressed);
        defaultTextFdiffrentColor = resources.getColor(R.color.view_calendar_text_color_default_future);

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CalendarViewUtil setBelongToMonthView(boolean belongToMonthView) {
        isBelongToMonthView = belongToMonthView;
        return this;
    }

    /**
     * An unallocated day gets no rounding; an allocated day gets RADIUS when isRightExist is false
     * and 0 otherwise.
     */
    public int getLeftRadius(CalendarItemData item){
        return !item.isDayAllocated()?0:!item.isRightExist()? RADIUS :0;
    }
    /**
     * An unallocated day gets no rounding; an allocated day gets RADIUS when isLeftExist is false
     * and 0 otherwise.
     */
    public int getRightRadius(CalendarItemData item){
        return !item.isDayAllocated()?0:!item.isLeftExist()? RADIUS :0;
    }

    /**
     * Builds the amount text: done time as hours and minutes for time and check tasks, otherwise
     * the remaining count, which is expected minus done.
     */
    public String getLeftAmount(CalendarItemData data) {
        if (data.isSupplementDay()) {
            if (data.getTaskType() == TaskType.time || data.getTaskType() == TaskType.check) {
                // Example: 3725 done seconds gives 3725 / 3600 = 1 hour and 125 / 60 = 2 minutes,
                // shown as 01:02; hours do not wrap at 24.
                int second = data.getDoneSecond();
                int hour = second / 3600;
                int minute = second % 3600 / 60;

                return String.format("%02d:%02d", hour, minute);
            } else {
                // A positive result is still to do, and a negative one is overdone and shown with
                // a plus, e.g. expected 5 and done 7 gives +2; an exact match shows 0.
                int currentResult = data.getExpectedAmount() - data.getDoneAmount();
                if (currentResult > 0) {
                    return String.valueOf(currentResult);
                } else if (currentResult < 0) {
                    return "+" + String.valueOf(Math.abs(currentResult));
                } else {
                    currentResult =  data.getExpectedAmount();
                    return "0";
                }
            }

        } else if (!data.isDayAllocated()) {
            // Days that are neither supplement days nor allocated to a task show nothing.
            return "";
        }

        if (data.getTaskType() == TaskType.time || data.getTaskType() == TaskType.check) {

            int second = data.getDoneSecond();
            int hour = second / 3600;
            int minute = second % 3600 / 60;


            // Off days of time or check tasks show no time even when seconds were recorded.
            if (data.isOffDay()) {
                return "";
            }
            return String.format("%02d:%02d", hour, minute);
        } else {
            int currentResult = data.getExpectedAmount() - data.getDoneAmount();
            if (currentResult > 0) {
                return String.valueOf(currentResult);
            } else if (currentResult < 0) {
                return "+" + String.valueOf(Math.abs(currentResult));
            } else if (currentResult == 0 && data.getExpectedAmount() > 0) {
                return String.valueOf(currentResult);
            } else {
                return "";
            }
        }
    }

    /**
     * Saves the paint's current color, then maps its normal or out-of-month variant to the
     * matching pressed color; any other color, supplement colors included, gets the default
     * pressed color. Calling it twice without a deselect in between saves the pressed color, so
     * the later deselect restores that instead of the original.
     */
    public Paint getBackgroundColorWhenSelect(Paint paint) {
        int color = paint.getColor();
        currentBackgroundColor = color;
        if (currentRate0Color == color || diffrentRate0Color == color) {
            paint.setColor(currentRate0PressedColor);
        } else if (currentRate1to99Color == color || diffrentRate1to99Color == color) {
            paint.setColor(currentRate1to99PressedColor);
        } else if (currentRate100Color == color || diffrentRate100Color == color) {
            paint.setColor(currentRate100PressedColor);
        } else if (currentFutureColor == color || diffrentFutureColor == color) {
            paint.setColor(currentFuturePressedColor);
        } else {
            paint.setColor(currentDefaultPressedColor);

        }
        return paint;
    }

    /**
     * Puts back the color saved by the last select; it does not check whether a select happened.
     */
    public Paint getBackgroundColorWhenDeselect(Paint paint) {
        paint.setColor(currentBackgroundColor);
        return paint;
    }

    /**
     * Supplement days take precedence over allocation; days with neither use the default palette.
     */
    public CalendarCellColorItem getCellBackgroundColor(CalendarItemData data) {
        if (data.isSupplementDay()) {
            // supplement
            return checkSupplement(data);
        } else if (data.isDayAllocated()) {
            // task

            return checkTaskType(data);
        } else {

            return checkIsCurrentMonth(currentDefaultColor, data.isCurrentMonth(), data.isSelected(), data.isToday());
        }
    }

    /**
     * Non-repeating daily, check and time tasks always get the default colors, whatever their
     * progress. Other tasks get the future colors when their int date is after today's; otherwise
     * checkAmount colors them by achievement rate.
     */
    private CalendarCellColorItem checkTaskType(CalendarItemData data) {
        TaskType taskType = data.getTaskType();
        TaskRepeatType repeatType = data.getTaskRepeatType();

        if ((taskType == TaskType.daily || taskType == TaskType.check
                || taskType == TaskType.time)
                && repeatType == TaskRepeatType.none) {
            return checkIsCurrentMonth(currentDefaultColor, data.isCurrentMonth(), data.isSelected(), data.isToday());
        }

        if (DateUtil.getIntTodayDate() < data.getIntDate()) {
            return checkIsCurrentMonth(currentFutureColor, data.isCurrentMonth(), data.isSelected(), data.isToday());
        } else {
            return checkAmount(data, data.getAchievementRate());
        }
    }

    /**
     * Selection wins over month membership here, and the out-of-month variant applies whatever
     * isBelongToMonthView is.
     */
    private CalendarCellColorItem checkSupplement(CalendarItemData data) {
        if (data.isSelected()) {
            colorItem.backgroundColor = supplementPressedColor;
        } else if (data.isCurrentMonth()) {
            colorItem.backgroundColor = supplementColor;
        } else {
            colorItem.backgroundColor = differentSupplementColor;
        }

        // On today's cell the day text takes the background color instead of white; the amount
        // stays white.
        if (data.isToday()) {
            colorItem.textColor = colorItem.backgroundColor;
        } else {
            colorItem.textColor = Color.WHITE;
        }
        colorItem.amountColor = Color.WHITE;
        return colorItem;
    }

    /**
     * Off days reuse the future colors. Rate bands: below 0.01 counts as zero (0.005 gives the
     * rate0 colors), 0.01 up to just under 1 is partial (0.5), and 1 or more is complete, so rates
     * above 1 also get the 100 colors.
     */
    private CalendarCellColorItem checkAmount(CalendarItemData data, float achievementRate) {
        if (data.isOffDay()) {
            return checkIsCurrentMonth(currentFutureColor, data.isCurrentMonth(), data.isSelected(), data.isToday());
        }
        if (achievementRate < 0.01f) {
            return checkIsCurrentMonth(currentRate0Color, data.isCurrentMonth(), data.isSelected(), data.isToday());
        } else if (achievementRate < 1) {
            return checkIsCurrentMonth(currentRate1to99Color, data.isCurrentMonth(), data.isSelected(), data.isToday());
        } else {
            return checkIsCurrentMonth(currentRate100Color, data.isCurrentMonth(), data.isSelected(), data.isToday());
        }

    }

    /**
     * When selected, the normal and the out-of-month variant of each state both map to that
     * state's single pressed color; an unselected cell keeps the given color.
     */
    private CalendarCellColorItem checkSelectedCell(int backgroundColor, boolean isSelected) {
        if ((currentDefaultColor == backgroundColor || diffrentRateDefaultColor == backgroundColor) && isSelected) {
            colorItem.backgroundColor = currentDefaultPressedColor;
        } else if ((currentRate100Color == backgroundColor || diffrentRate100Color == backgroundColor) && isSelected) {
            colorItem.backgroundColor = currentRate100PressedColor;
        } else if ((currentRate1to99Color == backgroundColor || diffrentRate1to99Color == backgroundColor) && isSelected) {
            colorItem.backgroundColor = currentRate1to99PressedColor;
        } else if ((currentRate0Color == backgroundColor || diffrentRate0Color == backgroundColor) && isSelected) {
            colorItem.backgroundColor = currentRate0PressedColor;
        } else if ((currentFutureColor == backgroundColor || diffrentFutureColor == backgroundColor) && isSelected) {
            colorItem.backgroundColor = currentFuturePressedColor;
        } else {
            colorItem.backgroundColor = backgroundColor;
        }

        // Text equal to the old background is the today case set in checkIsCurrentMonth; it
        // follows the background to the pressed color so the two stay equal.
        if (colorItem.textColor == backgroundColor && isSelected) {
            colorItem.textColor = colorItem.backgroundColor;
        }
        return colorItem;
    }

    /**
     * Sets text and amount colors for the base background, then swaps in the out-of-month variant
     * in month view. The base is expected to be one of the five current colors; any other value
     * leaves text and amount colors from the previous cell.
     */
    private CalendarCellColorItem checkIsCurrentMonth(int backgroundColor, boolean isCurrentMonth, boolean isSelected, boolean isToday) {
        if (currentDefaultColor == backgroundColor) {
            // Default and future backgrounds use the default text color, which changes again for
            // out-of-month cells, while the three rate backgrounds use white text.
            colorItem.amountColor = colorItem.textColor = defaultTextColor;
            if (!isCurrentMonth && isBelongToMonthView) {
                colorItem.amountColor = colorItem.textColor = defaultTextFdiffrentColor;
                backgroundColor = diffrentRateDefaultColor;
            }
        } else if (currentRate100Color == backgroundColor) {
            colorItem.amountColor = colorItem.textColor = Color.WHITE;
            if (!isCurrentMonth && isBelongToMonthView) {
                backgroundColor = diffrentRate100Color;
            }
        } else if (currentRate1to99Color == backgroundColor) {
            colorItem.amountColor = colorItem.textColor = Color.WHITE;
            if (!isCurrentMonth && isBelongToMonthView) {
                backgroundColor = diffrentRate1to99Color;
            }
        } else if (currentRate0Color == backgroundColor) {
            colorItem.amountColor = colorItem.textColor = Color.WHITE;
            if (!isCurrentMonth && isBelongToMonthView) {
                backgroundColor = diffrentRate0Color;
            }
        } else if (currentFutureColor == backgroundColor) {
            colorItem.amountColor = colorItem.textColor = defaultTextColor;
            if (!isCurrentMonth && isBelongToMonthView) {
                colorItem.amountColor = colorItem.textColor = defaultTextFdiffrentColor;
                backgroundColor = diffrentFutureColor;
            }
        }

        // Only white text, meaning a rate background, changes for today: it takes the final
        // background color, which may be the out-of-month variant.
        if (colorItem.textColor == Color.WHITE) {
            if (isToday) {
                colorItem.textColor = backgroundColor;
            }
        }

        // Selection is applied last so it sees the month-adjusted background and text.
        return checkSelectedCell(backgroundColor, isSelected);
    }

    public static int getRADIUS() {
        return RADIUS;
    }

    /**
     * Changes the radius for every instance, not just one.
     */
    public static void setRADIUS(int RADIUS) {
        CalendarViewUtil.RADIUS = RADIUS;
    }

    /**
     * Non-static inner class, so each instance belongs to a CalendarViewUtil; each util keeps one
     * and reuses it for every cell.
     */
    public class CalendarCellColorItem {
        public int backgroundColor;
        public int textColor;
        public int amountColor;
    }
}
