package com.ixmero.android.application.entity.realm.model

/**
 * Constant names are spelled in lower snake case, so renaming one changes its name() string.
 */
enum class UserAnalyticsPosition {
    unexperienced_studymate, // 스터디메이트 체험 이력이 없는 유저

    in_guest,
    in_studymate, // 스터디메이트 멤버
    in_pre_studymate,
    in_guest_discount,
    in_experienced_guest,
    in_experienced_studymate,
    in_experienced_studymate_and_demo,
}
