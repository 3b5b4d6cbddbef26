/*
 * Shows an intro screen whose layout, text and buttons depend on the entry point passed in the
 * arguments. The entry point is read in onViewCreated to configure views and read again in each
 * settings-goal click to choose where to go. From welcome_first the screen hides both buttons and
 * lines the host activity's progress bar up with the welcome image. From group and welcome_last it
 * shows both buttons and a progress message.
 */
package com.ixmero.android.application.mvp.welcome

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.draradex.proto.R
import com.ixmero.android.application.show
import com.ixmero.android.application.toDp
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity

import kotlinx.android.synthetic.main.fragment_welcome_page_intro.*

import org.jetbrains.anko.onClick

class WelcomePageIntroFragment: BaseFragment() {

    companion object {
        const val EXTRA_WELCOME_PAGE_INTRO_ENTRY_POINT = "extraWelcomePageIntroEntryPoint"
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View =
            inflater.inflate(R.layout.fragment_welcome_page_intro, group, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The argument string must equal an enum constant's name exactly: "group" maps to group,
        // while "Group" or a missing argument gives null, which falls to the empty else branch and
        // leaves the layout's defaults.
        val occurPoint = arguments?.getString(EXTRA_WELCOME_PAGE_INTRO_ENTRY_POINT)
                ?.let { line -> WelcomePageIntroFragmentEntryPoint.values().firstOrNull { it.name == line } }

        when (occurPoint) {
            WelcomePageIntroFragmentEntryPoint.welcome_first -> {
                textView_goSettingGoal.show(false)
                linearLayout_goHomePage.show(false)

                textView_introContent.text = getString(R.string.message_welcome_intro_content)

                // Once laid out, align the activity's progress bar with the welcome image, then stop listening
                imageView_welcome.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        (this@WelcomePageIntroFragment.activity as? WelcomePageActivity)
                                ?.setProgressBarPaddingTop(imageView_welcome.y.toInt() + 13.toDp().toInt())

                        // removeOnGlobalLayoutListener exists only from API 16, so older releases
                        // use the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            textView_subTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        } else {
                            textView_subTitle.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        }
                    }
                })
            }

            WelcomePageIntroFragmentEntryPoint.group -> {
                textView_goSettingGoal.show(true)
                linearLayout_goHomePage.show(true)

                // Top padding on the root is the only visual difference between group and
                // welcome_last.
                root.setPadding(0, 41.toDp().toInt(), 0, 0)

                textView_introContent.text = getString(R.string.message_progressing_group)
            }

            WelcomePageIntroFragmentEntryPoint.welcome_last -> {
                textView_goSettingGoal.show(true)
                linearLayout_goHomePage.show(true)

                textView_introContent.text = getString(R.string.message_progressing_group)
            }

            else -> { }
        }
    }

    override fun setListener() {
        super.setListener()
        linearLayout_goHomePage.onClick {
            startActivity(Intent(activity, WebViewActivity::class.java)
                    .putExtra("WebViewActivity.KEY_URL", "http://homepage.example/welcome"))
            // The event is sent after the activity is started, and skipped when eventTracker is
            // null.
            eventTracker?.event(R.string.event_welcome_click_go_togongdae_home_page)
        }

        textView_goSettingGoal.onClick {
            // Arguments are parsed again on each click with the same exact-name rule, so an
            // unknown or missing entry point makes the click do nothing.
            val entryPoint = arguments?.getString(EXTRA_WELCOME_PAGE_INTRO_ENTRY_POINT)
                    ?.let { line -> WelcomePageIntroFragmentEntryPoint.values().firstOrNull { it.name == line } }

            when (entryPoint) {
                WelcomePageIntroFragmentEntryPoint.welcome_last -> {
                    (activity as? WelcomePageActivity)?.setViewPagerCurrentItem(1)
                    eventTracker?.event(R.string.event_welcome_set_again_goal_select)
                }

                WelcomePageIntroFragmentEntryPoint.group -> {
                    // Starts a new WelcomePageActivity, passing the WelcomePageType name as a
                    // string extra rather than the enum itself.
                    startActivity(Intent(context, WelcomePageActivity::class.java)
                            .putExtra("extra_welcome_page_type", WelcomePageType.enter_to_group.name))
                }

                else -> { }
            }
        }
    }
}
