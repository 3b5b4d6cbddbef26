package com.ixmero.android.application.push.command

/**
 * Constant names are matched against the push payload's targetView string, so renaming one breaks
 * routing for that value.
 */
enum class TargetViewPoint {
    /**
     * Main Tab(Daily TaskItem) List
     */
    main_list,

    /**
     * 일일 결과 목록
     */
    report_list,

    /**
     * 채팅 목록
     */
    chat_list,

    /**
     * 그룹 공지사항 목록
     */
    group_notice_list,

    /**
     * 공지사항 목록
     */
    notice_list,

    /**
     * 최근 그룹 공지
     */
    recent_group_notice,

    /**
     * 최근 공지사항
     */
    recent_notice,

    /**
     * d-day 화면
     */
    dday,

    /**
     * 캘린더 화면
     */
    calendar,

    /**
     * 통계 화면
     */
    statistics,

    /**
     * 카테고리 화면
     */
    category,

    /**
     * 설정 화면
     */
    setting,

    /**
     * 그룹 탭 메인
     */
    group_main,

    /**
     * 그룹 탭 피드
     */
    group_feed,

    /**
     * 그룹 생성
     */
    new_group,

    /**
     * 그룹 리스트
     */
    group_list,
}
