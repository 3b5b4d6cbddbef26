/*
 * Holds one dialog row: a per-day mark array (0 off, 1 study, 2 supplement), the amount for its
 * study days and a unit. Mark changes happen in place on the array passed to setMark, which must
 * be set before any other mark method is called. The methods that take an index ignore
 * out-of-range indexes.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

import com.ixnovik.framework.widget.adapterview.ItemData;

public class WeekAmountRowItemData extends ItemData {
    private int[] mark;
    private int amount;
    private String unit;

    public boolean containsSupplementDay() {
        for (int i = 0; i < mark.length; i++) {
            if (mark[i] == 2) {
                return true;
            }
        }

        return false;
    }

    public int getAmount() {
        return amount;
    }

    public int[] getMark() {
        return mark;
    }

    /**
     * Out-of-range indexes read as 0, the same as off.
     */
    public int getMarkAtIndex(int index) {
        if (0 <= index && mark.length > index)
            return mark[index];
        return 0;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Clears every day that changedMark marks as study or supplement; changedMark needs at least
     * as many entries as mark.
     */
    public void mapChangedMark(int[] changedMark) {
        for (int i = 0; i < mark.length; i++) {
            if (changedMark[i] == 1 || changedMark[i] == 2)
                mark[i] = 0;
        }
    }

    public void markAsOffAtIndex(int index) {
        if (0 <= index && mark.length > index)
            mark[index] = 0;
    }

    public void markAsStudyAtIndex(int index) {
        if (0 <= index && mark.length > index)
            mark[index] = 1;
    }

    public void markAsSupplementAtIndex(int index) {
        if (0 <= index && mark.length > index)
            mark[index] = 2;
    }

    public WeekAmountRowItemData setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public void setMark(int[] mark) {
        this.mark = mark;
    }

    public void setSupplementToStudyIfNeed() {
        for (int i = 0; i < mark.length; i++) {
            if (mark[i] == 2) {
                mark[i] = 1;
            }
        }
    }

    public WeekAmountRowItemData setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    /**
     * Cycles the day through off, study, supplement and back to off. Making a day the supplement
     * first turns any other supplement day back to study, so the row keeps at most one.
     */
    public void toggleMark(int index) {
        if (0 <= index && mark.length > index) {
            if (mark[index] == 0) {
                // 비어 있을 경우엔, 기본 표시
                mark[index] = 1;
            } else if (mark[index] == 1) {
                // 학습 표시가 이미 되어 있었다면, 보충으로 바꿔줌
                for (int i = 0; i < mark.length; i++) {
                    // 기존에 보충으로 설정되어있던 요일은, 학습으로 바꿔줌.
                    if (mark[i] == 2) {
                        mark[i] = 1;
                    }
                }
                mark[index] = 2;
            } else {
                mark[index] = 0;
            }
        }
    }
}
