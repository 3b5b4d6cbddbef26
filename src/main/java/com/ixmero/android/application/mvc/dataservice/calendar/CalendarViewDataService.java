/*
 * Works out how a calendar day cell is drawn: its background, text and amount colors, a
 * remaining-amount label and corner radii. getCellBackgroundColor picks a base color family
 * (default, future, 0%, 1–99% or 100%) from the day's allocation, task type, repeat type, date and
 * achievement rate. checkIsCurrentMonth then swaps in the dimmed variant for days outside the
 * current month in month view and sets the text colors. checkSelectedCell finally picks the
 * pressed variant for a selected cell. Every result is written into one shared
 * CalendarCellColorItem, so each call overwrites the last. getBackgroundColorWhenDeselect restores
 * the color saved by the most recent getBackgroundColorWhenSelect call.
 */
package com.ixmero.android.application.mvc.dataservice.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.application.mvc.controller.activity.detail.calendar.CalendarItemData;
import com.ixmero.application.util.DateUtil;

public class CalendarViewDataService {

    /**
     * Static, so setRADIUS changes the corner radius for every instance, not just this one.
     */
    private static int RADIUS = 10;

    /**
     * Paint color saved by getBackgroundColorWhenSelect and put back by
     * getBackgroundColorWhenDeselect; it stays 0 until a select call happens.
     */
    private int currentBackgroundColor;

    /**
     * False by default; only when it is true do days outside the current month get the dimmed
     * "diffrent" colors and text.
     */
    private boolean isBelongToMonthView;

    Context context;

    /**
     * The single object returned by every getCellBackgroundColor call, so callers must read its
     * fields before the next call replaces them.
     */
    CalendarCellColorItem colorItem;

    /***
     * 셀 배경 및 글씨 색상
     */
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

    private int defaultTextColor;
    private int defaultTextPressedColor;
    private int defaultTextFdiffrentColor;


    /**
     * Reads every color once from resources; the later family checks compare these ints with ==,
     * so if two resources hold the same value, the first matching branch wins.
     */
    public CalendarViewDataService(Context applicationContext) {
        this.context = applicationContext;

        colorItem = new CalendarCellColorItem();

        //리소스에서 불러올 색 설정
        Resources res = this.context.getResources();
        currentRate100Color = res.getColor(R.color.view_calendar_background_100);
        currentRate100PressedColor = res.getColor(R.color.view_calendar_background_100_pressed);
        diffrentRate100Color = res.getColor(R.color.view_calendar_background_100_diffrent);

        currentRate0Color = res.getColor(R.color.view_calendar_background_0);
        currentRate0PressedColor = res.getColor(R.color.view_calendar_background_0_pressed);
        diffrentRate0Color = res.getColor(R.color.view_calendar_background_0_diffrent);

        currentRate1to99Color = res.getColor(R.color.view_calendar_background_1to99);
        currentRate1to99PressedColor = res.getColor(R.color.view_calendar_background_1to99_pressed);
        diffrentRate1to99Color = res.getColor(R.color.view_calendar_background_1to99_diffrent);

        currentFutureColor = res.getColor(R.color.view_calendar_background_future);
        currentFuturePressedColor = res.getColor(R.color.view_calendar_background_future_pressed);
        diffrentFutureColor = res.getColor(R.color.view_calendar_background_future_diffrent);

        currentDefaultColor = res.getColor(R.color.view_calendar_background_default);
        currentDefaultPressedColor = res.getColor(R.color.view_calendar_background_default_pressed);
        diffrentRateDefaultColor = res.getColor(R.color.view_calendar_background_default_diffrent);

        defaultTextColor = res.getColor(R.color.view_calendar_text_color_default);
        defaultTextPressedColor = res.getColor(R.color.view_calendar_text_color_default_pressed);
        defaultTextFdiffrentColor = res.getColor(R.color.view_calendar_text_color_default_future);
    }


    /**
     * Days with no allocation always take the default family; allocated days go through the
     * task-type, date and rate checks.
     */
    public CalendarCellColorItem getCellBackgroundColor(CalendarItemData dataItem) {
        if(dataItem.isDayAllocated()) {
            return checkTaskType(dataItem);
        } else {
            return checkIsCurrentMonth(currentDefaultColor, dataItem.isCurrentMonth(), dataItem.isSelected(), dataItem.isToday());
        }

    }

    /**
     * Non-repeating daily, check and time tasks stay default. Any other allocated day whose int
     * date is greater than today's takes the future color. Only past or current days reach the
     * achievement-rate check.
     */
    private CalendarCellColorItem checkTaskType(CalendarItemData dataItem) {
        TaskType taskType = dataItem.getTaskType();
        TaskRepeatType taskRepeatType = dataItem.getTaskRepeatType();

        if (taskType == TaskType.daily || taskType == TaskType.check || taskType == TaskType.time) {
            if(taskRepeatType == TaskRepeatType.none) {
                // 반복 없는 daily, check, time 작업은 기본 색상
                return checkIsCurrentMonth(currentDefaultColor,
                        dataItem.isCurrentMonth(), dataItem.isSelected(), dataItem.isToday());
            }
        }

        int intToday = DateUtil.getIntTodayDate();
        if (intToday < dataItem.getIntDate()) {
            return checkIsCurrentMonth(currentFutureColor,
                    dataItem.isCurrentMonth(), dataItem.isSelected(), dataItem.isToday());
        }

        float achievementRate = dataItem.getAchievementRate();
        return checkAmount(dataItem, achievementRate);
    }

    /**
     * Off days take the future color whatever their rate. Otherwise, for example, 0.005 falls in
     * the 0 family, 0.5 in the 1to99 family, and 1.0 or more in the 100 family.
     */
    private CalendarCellColorItem checkAmount(CalendarItemData dataItem, float achievementRate) {
        if(dataItem.isOffDay()) {
            return checkIsCurrentMonth(currentFutureColor, dataItem.isCurrentMonth(), dataItem.isSelected(), dataItem.isToday());
        } else if(achievementRate < 0.01f) {
            return checkIsCurrentMonth(currentRate0Color, dataItem.isCurrentMonth(), dataItem.isSelected(), dataItem.isToday());
        } else if(achievementRate < 1.0f) {
            return checkIsCurrentMonth(currentRate1to99Color, dataItem.isCurrentMonth(), dataItem.isSelected(), dataItem.isToday());
        } else {
            return checkIsCurrentMonth(currentRate100Color, dataItem.isCurrentMonth(), dataItem.isSelected(), dataItem.isToday());
        }
    }



    /**
     * Finds the family by comparing currentColor with the base colors. Default and future set the
     * text colors explicitly, while the rate families set them to -1, used here as an "unset"
     * marker. Outside the current month in month view the background becomes the dimmed variant.
     */
    private CalendarCellColorItem checkIsCurrentMonth(int currentColor, boolean isCurrentMonth, boolean isSelected, boolean isToday) {
        if (currentDefaultColor == currentColor) {
            colorItem.textColor = defaultTextColor;
            colorItem.amountColor = defaultTextColor;
            if (!isCurrentMonth && isBelongToMonthView) {
                colorItem.amountColor = defaultTextFdiffrentColor;
                colorItem.textColor = defaultTextFdiffrentColor;
                currentColor = diffrentRateDefaultColor;
            }

        } else if (currentRate100Color == currentColor) {
            colorItem.textColor = -1;
            colorItem.amountColor = -1;
            if (!isCurrentMonth && isBelongToMonthView) {
                currentColor = diffrentRate100Color;
            }

        } else if (currentRate1to99Color == currentColor) {
            colorItem.textColor = -1;
            colorItem.amountColor = -1;
            if (!isCurrentMonth && isBelongToMonthView) {
                currentColor = diffrentRate1to99Color;
            }

        } else if (currentRate0Color == currentColor) {
            colorItem.textColor = -1;
            colorItem.amountColor = -1;
            if (!isCurrentMonth && isBelongToMonthView) {
                currentColor = diffrentRate0Color;
            }

        } else if (currentFutureColor == currentColor) {
            colorItem.textColor = defaultTextColor;
            colorItem.amountColor = defaultTextColor;
            if (!isCurrentMonth && isBelongToMonthView) {
                colorItem.amountColor = defaultTextFdiffrentColor;
                colorItem.textColor = defaultTextFdiffrentColor;
                currentColor = diffrentFutureColor;
            }
        }

        // For today's cell in a rate family, the text takes the cell's own background color.
        if (colorItem.textColor == -1 && isToday) { //오늘에 해당하는 글씨 색상이 설정되어있지 않을시
            colorItem.textColor = currentColor;
        }

        return checkSelectedCell(currentColor, isSelected);
    }

    /**
     * The normal and dimmed variants of a family share one pressed color, so a selected
     * out-of-month cell looks like a selected in-month one; unselected cells keep currentColor.
     */
    private CalendarCellColorItem checkSelectedCell(int currentColor, boolean isSelected) {
        if ((currentDefaultColor == currentColor || diffrentRateDefaultColor == currentColor) && isSelected == true) {
            colorItem.backgroundColor = currentDefaultPressedColor;

        } else if ((currentRate100Color == currentColor || diffrentRate100Color == currentColor) && isSelected == true) {
           colorItem.backgroundColor = currentRate100PressedColor;

        } else if ((currentRate1to99Color == currentColor || diffrentRate1to99Color == currentColor) && isSelected == true) {
            colorItem.backgroundColor = currentRate1to99PressedColor;

        } else if ((currentRate0Color == currentColor || diffrentRate0Color == currentColor) && isSelected == true) {
            colorItem.backgroundColor = currentRate0PressedColor;

        } else if ((currentFutureColor == currentColor || diffrentFutureColor == currentColor) && isSelected == true) {
            colorItem.backgroundColor = currentFuturePressedColor;

        } else {
            colorItem.backgroundColor = currentColor;
        }

        // When the text was matched to the background (the today case), it follows the background
        // to its pressed color so the two stay equal.
        if(colorItem.textColor == currentColor && isSelected) {
            colorItem.textColor = colorItem.backgroundColor;
        }
        return colorItem;
    }

    /**
     * Saves the paint's color before changing it, then maps it to its family's pressed color; a
     * color matching no family gets the default pressed color. The same Paint is changed and
     * returned.
     */
    public Paint getBackgroundColorWhenSelect(Paint dateBackgroundPaint) {
        currentBackgroundColor = dateBackgroundPaint.getColor();

        if (currentRate0Color == currentBackgroundColor || diffrentRate0Color == currentBackgroundColor) {
            dateBackgroundPaint.setColor(currentRate0PressedColor);

        } else if (currentRate1to99Color == currentBackgroundColor || diffrentRate1to99Color == currentBackgroundColor) {
            dateBackgroundPaint.setColor(currentRate1to99PressedColor);

        } else if (currentRate100Color == currentBackgroundColor || diffrentRate100Color == currentBackgroundColor) {
            dateBackgroundPaint.setColor(currentRate100PressedColor);

        } else if (currentFutureColor == currentBackgroundColor || diffrentFutureColor == currentBackgroundColor) {
            dateBackgroundPaint.setColor(currentFuturePressedColor);

        } else {
            dateBackgroundPaint.setColor(currentDefaultPressedColor);
        }

        return dateBackgroundPaint;
    }

    /**
     * Only one saved color exists, so this restores correctly just for the cell passed to the most
     * recent select call.
     */
    public Paint getBackgroundColorWhenDeselect(Paint dateBackgroundPaint) {
        dateBackgroundPaint.setColor(currentBackgroundColor);

        return dateBackgroundPaint;
    }



    /**
     * Returns this so the call can be chained after construction.
     */
    public CalendarViewDataService setBelongToMonthView(boolean isBelongToMonthView) {
        this.isBelongToMonthView = isBelongToMonthView;

        return this;
    }

    /**
     * For time and check tasks, done seconds are shown as hours and minutes: 3725 s gives 1 h and
     * 2 min, so "01:02", left empty on off days. For other types, expected 5 and done 3 gives "2",
     * and expected 3 and done 5 gives "+2". A difference of 0 gives "0" only when expected is
     * above 0; unallocated days give "".
     */
    public String getLeftAmount(CalendarItemData dataItem) {
        String leftAmountString = "";
        if (dataItem.isDayAllocated()) {
            if (TaskType.time == dataItem.getTaskType() || TaskType.check == dataItem.getTaskType()) {
                // taskType이 time, check인 경우 와야함.
                int diffrentSecond = dataItem.getDoneSecond();
                int hour = diffrentSecond / (60 * 60);
                int minute = (diffrentSecond % (60 * 60)) / 60;
                if (!dataItem.isOffDay()) {
                    leftAmountString = String.format("%02d:%02d", hour, minute);
                }

            } else {
                int amountDiffrent = dataItem.getExpectedAmount() - dataItem.getDoneAmount();
                if (amountDiffrent > 0) {
                    leftAmountString = String.valueOf(amountDiffrent);

                } else if (amountDiffrent < 0) {
                    leftAmountString = "+" + String.valueOf(Math.abs(amountDiffrent));

                } else if (amountDiffrent == 0 && dataItem.getExpectedAmount() > 0) {
                    leftAmountString = "0";
                }
            }
        }
        return leftAmountString;
    }


    /**
     * Gives RADIUS to the left corners only when the day is allocated and isRightExist is false;
     * otherwise it returns 0.
     */
    public int getLeftRadius(CalendarItemData dataItem) {
        int leftRadius = 0;
        if (dataItem.isDayAllocated() && dataItem.isRightExist() == false) {
            leftRadius = RADIUS;
        }

        return leftRadius;
    }

    /**
     * Mirror of getLeftRadius: it checks isLeftExist to decide the right corners.
     */
    public int getRightRadius(CalendarItemData dataItem) {
        int rightRadius = 0;
        if (dataItem.isDayAllocated() && dataItem.isLeftExist() == false) {
            rightRadius = RADIUS;
        }

        return rightRadius;
    }



    public static int getRADIUS() {
        return RADIUS;
    }

    public static void setRADIUS(int RADIUS) {
        CalendarViewDataService.RADIUS = RADIUS;
    }

    /***
     * 캘린더 셀 색상 저장 객체
     */
    public class CalendarCellColorItem {
        /**
         * Colors are ARGB ints; during computation, textColor and amountColor set to -1 mean no
         * explicit text color has been chosen.
         */
        public int backgroundColor;
        public int textColor;
        public int amountColor;
    }
}
