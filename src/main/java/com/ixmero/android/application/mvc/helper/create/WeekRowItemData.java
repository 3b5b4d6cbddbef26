package com.ixmero.android.application.mvc.helper.create;

import com.ixnovik.framework.widget.adapterview.ItemData;

/**
 * 요일과 시간, 단위시간, 일일 반복 계획 수 등을 담고있는 요일 한 묶음의 데이터입니다. {@link WeekRowItemView}에 Data bounding할 때 사용됩니다.
 */
public class WeekRowItemData extends ItemData {
    /**
     * amount and unit are set through chained setters that return this.
     */
    private int amount; // 이번 week에서 반복될 시간의 횟수
    private String unit; // 시간의 단위
    private int time; // 시간(분)
    private boolean[] mark; // true : 해당 week에 반복이 존재함, false : 반복이 없음
    private String screenName; // 이 아이템이 속한 스크린의 이름

    public int getAmount() {
        return amount;
    }

    public boolean[] getMark() {
        return mark;
    }

    public String getScreenName() {
        return screenName;
    }

    public int getTime() {
        return time;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isMarked(int idx) {
        // Out-of-range indexes read as false instead of throwing; mark must be set before any mark
        // method is called.
        if (idx >= 0 && mark.length > idx) {
            return mark[idx];
        }
        return false;
    }

    /**
     * 변경된 요일의 mark를 false로 바꿉니다.
     *
     * @param marked 변경된 boolean array
     */
    public void mapChangedMark(boolean[] marked) {
        // Iterates over this row's mark length, so marked must be at least that long. Days set in
        // marked are cleared here, days not set keep their value.
        for (int i = 0; i < mark.length; i++) {
            if (marked[i]) {
                mark[i] = false;
            }
        }
    }

    public void markFalse(int idx) {
        if (idx >= 0 && mark.length > idx) {
            mark[idx] = false;
        }
    }

    public void markTrue(int idx) {
        if (idx >= 0 && mark.length > idx) {
            mark[idx] = true;
        }
    }

    /* -- Setter -- */
    public WeekRowItemData setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    /**
     * The array is stored by reference, so the toggles below change the caller's array too.
     */
    public void setMark(boolean[] mark) {
        this.mark = mark;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public WeekRowItemData setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public void toggleMark(int idx){
        if(idx >= 0 && mark.length > idx){
            mark[idx] = !mark[idx];
        }
    }
}
