package com.ixmero.android.application.entity.realm.model

/**
 * Premium status for users.
 */

enum class PremiumType{
    /**
     * Constant names are used verbatim, so renaming one changes its name() string.
     */
    study_leader, // 스터디 그룹 멤버
    free_join, // 새로운 무료 스터디 그룹
    normal // 일반회원
}
