/*
 * Shows a payment web page in a WebView and reports back whether the signed-in user now has a
 * payment. onCreate sets the layout, status bar and toolbar, then startNiceWeb configures the
 * WebView with NiceWebViewClient. It loads either the intent's data URI or the EXTRA_URL extra,
 * sending the signed user's email and token as headers. On success, bank-transfer results arriving
 * in onActivityResult go to that same client. Leaving by back or by any toolbar item syncs with
 * the server, then finishes with the user's payment flag as the "payment" extra.
 */
package com.ixmero.android.application.mvp.studymate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.util.NiceWebViewClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_study_mate_payment.*

import java.util.HashMap

class StudyMatePaymentActivity: BaseActivity(){
    /**
     * Created on first use because it looks up the WebView, so it must not be touched before
     * setContentView in onCreate; startNiceWeb and onActivityResult share this one instance.
     */
    val niceClient by lazy{ NiceWebViewClient(this@StudyMatePaymentActivity, findViewById<WebView>(R.id.webView)) }

    private fun getToolbarTitle(): String {
        return intent.getStringExtra(EXTRA_TOOL_BAR_TITLE) ?: ""
    }

    private fun getUrl(): String {
        // Used only when the intent carries no data URI; without EXTRA_URL a built-in default
        // address is loaded.
        return intent.getStringExtra(EXTRA_URL) ?: "https://goo.gl/0xhCbn"
    }

    private fun initToolbar() {
        toolbar.title = getToolbarTitle()
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_plan_cancel)
        toolbar.setTitleTextColor(resources.getColor(R.color.color4a4a4a))
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar just above having installed the toolbar as the
        // action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    private fun setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.parseColor("#4b000000")
        }
    }

    private fun startNiceWeb() {
        webView.webViewClient = niceClient
        webView.webChromeClient = WebChromeClient()
        // Settings and cookie handling are applied before any load, so the first page already runs
        // with them.
        webView.settings.apply {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            useWideViewPort = true
            setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
            builtInZoomControls = true
            setSupportZoom(true)
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
            setAppCacheEnabled(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setAcceptThirdPartyCookies(webView, true)
            }
        }
        val intent = intent
        val stringURI = intent?.data
        val headers = HashMap<String, String>()
        // Opens a Realm only to read the signed user and then closes it; a null token is sent as
        // an empty header value.
        IxmeroRealm.get().ixmero().apply {
            AccountHelper.from(this@StudyMatePaymentActivity).getSignedUser(this).let {
                headers["X-User-Email"] = it.email
                headers["X-User-Token"] = it.authToken ?: ""
            }
            close()
        }

        // With no data URI the extra or default URL is loaded; a URI not starting with the ixmero
        // scheme loads nothing, though the WebView is still made visible.
        if (stringURI == null)
            webView.loadUrl(getUrl(), headers)
        else {
            val rawURL = stringURI.toString()
            if (rawURL.startsWith("ixmero://")) {
                // Drops the first 12 characters and loads the remainder as the address.
                val rawURLParsed = rawURL.substring(12)
                webView.loadUrl(rawURLParsed, headers)
            }
        }
        webView.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result message and the result code must both be present; otherwise the result is
        // ignored.
        if (data != null) {   //현재 ActivityResult가 있고
            val celResult = data.extras?.getString("bankpay_value")
            if (celResult != null) { //실시간이체 결과메세지가 있으면
                val celResultCode = data.extras?.getString("bankpay_code")
                if (celResultCode != null) { //실시간이체 결과코드가 있으면
                    Log.e("data", data.toString())

                    // Only "000" continues the payment, handing the code and message to the
                    // WebView client; the listed failure codes are only logged, and any other code
                    // is ignored.
                    when (celResultCode) {
                        "000" -> {
                            niceClient.bankPayPostProcess(celResultCode, celResult)
                        }
                        "030" -> Log.e("PAyment", "인증모듈 초기화 오류")
                        "040" -> Log.e("PAyment", "OTP/보안카드 처리 실패")
                        "050" -> Log.e("PAyment", "전자서명 실패")
                        "060" -> Log.e("PAyment", "타임아웃")
                        "091" -> Log.e("PAyment", "계좌이체 결제를 취소하였습니다.")
                    }

                }
            }
        }

    }

    @SuppressLint("CheckResult")
    override fun onBackPressed() {
        // The dialog covers the screen while the sync runs on the io scheduler; the Realm read
        // that follows runs on that same thread, and the outcome is delivered on the main thread.
        loadingDialog.show()

        APIManager.v2Client.sync()
                .subscribeOn(Schedulers.io())
                .toSingle {
                    // use closes the Realm after isPresentPayment is read.
                    IxmeroRealm.get().ixmero().use {
                        AccountHelper.from(this).getSignedUser(it).isPresentPayment

                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingDialog.dismiss()
                    intent.putExtra("payment", it)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }, {
                    fabric.logException(it)
                    it.printStackTrace()
                    loadingDialog.dismiss()
                    intent.putExtra("payment", false)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_mate_payment)
        setStatusBarColor()
        initToolbar()
        startNiceWeb()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads, such as the result extras set on back, see
        // the newest one; the page is not reloaded here.
        setIntent(intent)
    }

    companion object {
        val EXTRA_TOOL_BAR_TITLE = "toolbarTitle"
        val EXTRA_URL = "url"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the home-as-up cancel icon, goes through the same
        // sync-and-finish path.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
