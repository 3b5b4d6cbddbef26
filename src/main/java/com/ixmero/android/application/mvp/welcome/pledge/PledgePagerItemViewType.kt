package com.ixmero.android.application.mvp.welcome.pledge

/**
 * Each value picks which child view bindData shows and how the next button is enabled.
 */
enum class PledgePagerItemViewType {
    pledgeCheckIntro,
    pledgeProfileEdit, // 유저 정보 수정
    textInputOnly,
    offlineMode,
    planningTrainingIntro, // 계획 트레이닝

    planningTrainingDDayCheck,
    planningTrainingLearningStep, // 공부단계 선택
    planningTrainingBrief // 브리프 화면


}
