/*
 * Identifies the flow from which the welcome intro screen was opened.
 */
package com.ixmero.android.application.mvp.welcome

enum class WelcomePageIntroFragmentEntryPoint {
    welcome_first, group, welcome_last
}
