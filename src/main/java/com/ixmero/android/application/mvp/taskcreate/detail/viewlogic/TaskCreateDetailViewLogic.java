package com.ixmero.android.application.mvp.taskcreate.detail.viewlogic;

import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;

/**
 * Helper for defining UI text by {@link TaskCreateViewData}
 */
public interface TaskCreateDetailViewLogic {

    /** 과제 유형 */
    String getTextToTaskTypeFromDTO(TaskCreateViewData data);

    /** 총 분량(Total, Range, Time) 혹은 투입량(RepeatType) */
    String getTextToAmountFromDTO(TaskCreateViewData data);

    /** 투입시간 */
    String getTextToInvestmentTimeFromDTO(TaskCreateViewData data);

    /** 기간 */
    String getTextToPeriodFromDTO(TaskCreateViewData data);

    /** 시작일 */
    String getTextToStartDateFromDTO(TaskCreateViewData data);

    /** 시작 연도 */
    String getTextToStartYear(TaskCreateViewData data);

    /** 종료일 */
    String getTextToEndDateFromDTO(TaskCreateViewData data);

    /** 종료 연도 */
    String getTextToEndYear(TaskCreateViewData data);

    /** 알림 설정 -> Boolean 변환 */
    boolean getBooleanToAlarmFromDTO(TaskCreateViewData data);

    /** 알림 설정 -> String 변환 */
    String getTextToAlarmFromDTO(TaskCreateViewData data);
    
    /**
     * True only when the type index is neither 5 nor 6 and an end date is set; an end date of 0
     * always hides it.
     */
    boolean isVisibleCancelEndDate(TaskCreateViewData data);

    /** 투입 시간 설정 아이콘 */
    int getInvestmentTimeIconImageId(TaskCreateViewData data);
    /** 과제 유형 아이콘 */
    int getTypeIconImageId(TaskCreateViewData data);

    /**
     * Exactly one of this and isInvestmentTimeDialogType is true for the amount-based and week-row
     * types; Repeat and Time return false for both.
     */
    boolean isInvestmentAmountDialogType(TaskCreateViewData data);
    boolean isInvestmentTimeDialogType(TaskCreateViewData data);
}
