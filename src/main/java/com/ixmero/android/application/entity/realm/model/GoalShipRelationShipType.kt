package com.ixmero.android.application.entity.realm.model

/**
 * 클라이언트로 전달할 수신 M:N 정리
 */
enum class GoalShipRelationShipType {
    /**
     * The relationshipType default stores this constant's name, so renaming it changes the stored
     * value.
     */
    User
}
