/*
 * Names the kinds of welcome page that WelcomePageActivity can be opened as.
 */
package com.ixmero.android.application.mvp.welcome

enum class WelcomePageType {
    welcome_page, wake_up_call_time_select, enter_to_group
}
