/*
 * Shows a screen after a premium upgrade, unless the user earlier chose never to see it again.
 * That choice is a flag in GlobalPrefs_. afterViews reads the flag and closes the screen when it
 * is set, and the dialog's confirm button in setListener writes it. afterViews also underlines the
 * FAQ label and shows the premium how-to panel only when isKorean is true. setListener wires the
 * remaining taps to close the screen, open a web page, or open the support channel.
 */
package com.ixmero.android.application.mvp.purchase

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.draradex.proto.R
import com.ixmero.android.application.goSupportChannel
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity
import org.jetbrains.anko.onClick

class AfterUpgradePremiumActivity : BaseActivity() {
    /**
     * Built lazily with this activity as its context, so the prefs object is made on first use in
     * afterViews or a click handler, not at construction.
     */
    val globalPrefs by lazy { GlobalPrefs_(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_after_upgrade_premium)
    }

    override fun afterViews() {
        super.afterViews()

        val neverShow = globalPrefs.isNeverShowAfterUpgradePremiumActivity().get()
        // finish() only asks for the activity to close, so the setup below still runs once before
        // it goes away.
        if (neverShow) {
            finish()
        }

        val url = getString(R.string.label_one_on_one_faq)
        val textView_oneOnOneFaq = findViewById<TextView>(R.id.textView_oneOnOneFaq)
        val content = SpannableString(url)
        // The span covers the whole label, from index 0 to its length.
        content.setSpan(UnderlineSpan(), 0, url.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textView_oneOnOneFaq.text = content

        val frameLayout_howToUsePremium = findViewById<FrameLayout>(R.id.frameLayout_howToUsePremium)

        // INVISIBLE hides the panel but keeps its space in the layout, unlike GONE.
        frameLayout_howToUsePremium.visibility = when (isKorean) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }

        setTransParentStatusbar()
    }

    override fun setListener() {
        super.setListener()

        val textView_neverShow = findViewById<TextView>(R.id.textView_neverShow)
        textView_neverShow.onClick {
            TitleAndMessageDialogFragment().apply {
                title = this@AfterUpgradePremiumActivity.getString(R.string.label_after_upgrade_premium_dialog)
                message = this@AfterUpgradePremiumActivity.getString(R.string.message_after_upgrade_premium_dialog)
                // Saves the flag before closing, so the next afterViews call closes this screen at
                // once.
                onClickPositiveButton = {
                    globalPrefs.isNeverShowAfterUpgradePremiumActivity().put(true)
                    finish()
                }
            }.show(supportFragmentManager)
        }

        val imageView_cancel = findViewById<ImageView>(R.id.imageView_cancel)
        imageView_cancel.onClick {
            finish()
        }

        val frameLayout_howToUsePremium = findViewById<FrameLayout>(R.id.frameLayout_howToUsePremium)
        frameLayout_howToUsePremium.onClick {
            val intent = Intent(this@AfterUpgradePremiumActivity, WebViewActivity::class.java)
            // The URL is passed under a literal string key.
            intent.putExtra("WebViewActivity.KEY_URL", getString(R.string.url_ixmero_premium))
            startActivity(intent)
        }

        val textView_oneOnOneFaq = findViewById<TextView>(R.id.textView_oneOnOneFaq)
        textView_oneOnOneFaq.onClick {
            goSupportChannel(this@AfterUpgradePremiumActivity)
        }
    }
}
