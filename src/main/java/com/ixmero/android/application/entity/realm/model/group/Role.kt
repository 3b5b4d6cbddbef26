/*
 * Role values that the Membership role strings are matched against by name.
 */
package com.ixmero.android.application.entity.realm.model.group

enum class Role {

    none,
    master,
    member
}
