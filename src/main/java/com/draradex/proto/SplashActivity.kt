/*
 * Entry screen that either sends a signed-in user on to the main screen or shows the sign-up and
 * sign-in choices. onCreate registers the Otto bus subscriber, the Facebook login callback and the
 * Kakao session callback, and initializes Naver's OAuthLogin, all before the layout is set.
 * afterViews then lets the presenter choose between goMainActivity and showIntro. A finished email
 * sign-in arrives as a bus event and goes to presenter.onSignedIn, which ends in goMainActivity.
 * onActivityResult gives results to Kakao first and to Facebook otherwise, and onDestroy removes
 * the bus and Kakao registrations that onCreate made.
 */
package com.draradex.proto

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.LogInAndSignInFinishedEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.account.RegistrationActivity
import com.ixmero.android.application.mvc.controller.account.SignInActivity
import com.ixmero.android.application.mvc.controller.profile.EditProfileDialog
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.util.Facebook
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import com.squareup.otto.Subscribe
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * The launcher: offers the Naver, Kakao, Facebook and email start buttons, each behind the terms
 * dialog, and the returning email user's sign-in screen; it goes on to the main screen once signed in.
 */
@RuntimePermissions
class SplashActivity : BaseActivity(), SplashPresenter.View {

    /**
     * Built lazily, with this activity passed in as the presenter's view.
     */
    override val presenter: SplashPresenter by lazy { SplashPresenterImpl(this) }

    val facebook: Facebook by lazy { Facebook() }

    var mOAuthLoginInstance: OAuthLogin? = null

    val naverLoginHandler: OAuthLoginHandler by lazy { NaverLoginCallbackProvider(this)() }

    /**
     * Held in a field so onDestroy removes the very callback object that onCreate added to the
     * Kakao session.
     */
    private val kakaoSessionCallback: ISessionCallback by lazy { KakaoLoginCallbackProvider(this)() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets onLogInAndSignInFinishedEvent receive bus posts; onDestroy unregisters it again.
        OttoUtil.getInstance().register(this)

        facebook.registerLogInCallback(FacebookLoginCallbackProvider(this)())
        Session.getCurrentSession().addCallback(kakaoSessionCallback)
        // Naver's shared OAuthLogin gets the client id, secret and name from string resources and
        // is kept in mOAuthLoginInstance.
        mOAuthLoginInstance = OAuthLogin.getInstance().apply {
            init(applicationContext,
                    getString(R.string.naver_client_id),
                    getString(R.string.naver_client_secret),
                    getString(R.string.naver_client_name))
        }

        setContentView(R.layout.activity_splash)
    }

    override fun afterViews() {
        super.afterViews()
        presenter.onAfterViews()
    }

    override fun setListener() {
        super.setListener()
        // Each click handler is given this activity to act on.
        findViewById<TextView>(R.id.button_naverStart).setOnClickListener(LoginClickListener(this))
        findViewById<TextView>(R.id.button_kakaoStart).setOnClickListener(KakaoLoginClickHandler(this))
        findViewById<TextView>(R.id.button_facebookStart).setOnClickListener(FacebookLoginClickHandler(this))
        findViewById<TextView>(R.id.button_emailStart).setOnClickListener(EmailStartClickHandler(this))
        // The sign-in label resource fills the placeholder of the already-member message.
        findViewById<TextView>(R.id.textView_signIn).text = getString(R.string.message_already_member, getString(R.string.label_sign_in))
        findViewById<TextView>(R.id.textView_signIn).setOnClickListener { SignInActivity.intent(this).start() }
    }

    /**
     * The buttons slide into place once the root is laid out, since the animator reads their
     * positions when it is built.
     */
    override fun showIntro() {
        findViewById<RelativeLayout>(R.id.root).post {
            IntroTransitionAnimator(this)().apply { duration = 400L }.start()
        }
    }

    /**
     * The terms dialog; agreeing runs success and closes it.
     */
    fun showPolicyDialog(success: () -> Unit) {
        // The dialog instance itself is handed to PolicyAgreeAction together with this activity
        // and success.
        TitleAndMessageDialogFragment().apply {
            title = this@SplashActivity.getString(R.string.label_terms)
            message = this@SplashActivity.getString(R.string.message_terms_and_privacy,
                    this@SplashActivity.getString(R.string.label_terms), this@SplashActivity.getString(R.string.label_privacy))
            onClickPositiveButton = PolicyAgreeAction(this, this@SplashActivity, success)
        }.show(supportFragmentManager, "PolicyDialog")
    }

    override fun goEmailStart() {
        RegistrationActivity.intent(this).start()
    }

    override fun goMainActivity() {
        // Finishing before starting the main screen takes the splash off the back stack, so
        // pressing back on the main screen does not return here.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    fun showFickProfileDialogWithCheck(userID: String) {
        EditProfileDialog.builder().build().show(supportFragmentManager, userID)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the grant results lets the dispatcher run the waiting @NeedsPermission
        // method.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Email sign-up and sign-in post this when the new account is signed in.
     */
    @Subscribe
    fun onLogInAndSignInFinishedEvent(event: LogInAndSignInFinishedEvent) {
        presenter.onSignedIn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Kakao and Facebook both read their login results from here.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            // Returning here keeps a result that the Kakao session handled away from Facebook and
            // the superclass.
            return
        }
        facebook.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Removes the bus and Kakao registrations made in onCreate before the superclass tears
        // down.
        OttoUtil.getInstance().unregister(this)
        Session.getCurrentSession().removeCallback(kakaoSessionCallback)
        super.onDestroy()
    }
}
