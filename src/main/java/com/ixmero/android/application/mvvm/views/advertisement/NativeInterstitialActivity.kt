/*
 * Full-screen dialog that shows one advertising campaign and reports what the user does with it.
 * The static show method decides whether to open it, skipping the rest of the day once the user
 * chose not to see it. It then fetches the first front-dialog campaign and starts the screen with
 * it as an extra. onCreate builds the view model from saved state or that extra, wires clicks and
 * applies the theme colors, image and button text; any failure there closes the screen. Exposure
 * is reported on each resume and a click only when the action carries a URL.
 */
package com.ixmero.android.application.mvvm.views.advertisement

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.draradex.proto.R
import com.ixnovik.framework.R as FrameworkR
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvvm.viewmodels.advertisement.INativeInterstitialViewModel
import com.ixmero.android.application.mvvm.viewmodels.advertisement.NativeInterstitialViewModel
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.json.advertisement.ActionDTO
import com.ixmero.android.application.server.json.advertisement.CampaignDTO
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity
import com.ixmero.application.util.DateUtil
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import org.jetbrains.anko.image
import org.jetbrains.anko.onClick

class NativeInterstitialActivity : AppCompatActivity() {

    /**
     * Null until initializeViewModel succeeds; every handler reaches it with a safe call, so a
     * missing model turns them into no-ops.
     */
    var viewModel: INativeInterstitialViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_native_interstitial)

        // The same fade pair is applied again in finish, so the screen fades both on entry and on
        // exit.
        overridePendingTransition(R.anim.fade_in, FrameworkR.anim.fade_out)
        // Stretch the window over the whole screen
        val params = WindowManager.LayoutParams()
        params.copyFrom(window.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        // The comparison is strict, so the flag is added only on versions above Lollipop, not on
        // Lollipop itself.
        if (Build.VERSION_CODES.LOLLIPOP < Build.VERSION.SDK_INT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        // Order matters: bindViewsWithViewModel reads viewModel, so initialization comes first. If
        // it throws because no campaign was found, the catch closes the screen instead of showing
        // an empty dialog.
        try {
            initializeViewModel(savedInstanceState)
            bindViewEvents()
            bindViewsWithViewModel()
        } catch (e: Throwable) {
            finish()
        }
    }

    private fun bindViewEvents() {
        findViewById<Button>(R.id.button_doNotSee).onClick(this::onClickDoNotSeeButton)
        findViewById<ImageButton>(R.id.imageButton_close).onClick(this::onClickCloseButton)
        findViewById<CardView>(R.id.cardView_media).onClick(this::onClickActionButton)
        findViewById<Button>(R.id.button_action).onClick(this::onClickActionButton)
    }

    private fun bindViewsWithViewModel() {
        viewModel?.let { vm ->

            // root layout
            findViewById<ConstraintLayout>(R.id.constraintLayout_root)
                .setBackgroundColor(vm.getBackgroundColor())

            // do not see button
            findViewById<Button>(R.id.button_doNotSee)
                .setTextColor(vm.getDoNotSeeButtonTextColor())
            // close button
            resources.getDrawable(R.drawable.x).apply {
                // MULTIPLY tints the close icon with the theme color, so the icon follows the same
                // theme as the background and the do-not-see text.
                setColorFilter(vm.getCloseButtonImageColor(), PorterDuff.Mode.MULTIPLY)
            }.let { drawable ->
                findViewById<ImageButton>(R.id.imageButton_close).image = drawable
            }
            // media view
            vm.getMediaImageUri()?.let { uri ->
                Glide.with(this)
                    .load(uri)
                    .centerCrop()
                    .into(findViewById<ImageView>(R.id.imageView_media))
            }
            // action button & link with action button
            findViewById<Button>(R.id.button_action).let {
                // A null title leaves the button with empty text.
                it.setText(vm.getActionButtonTitle())
                // onClick은 따로 추가하지 않고 cardView와 action button이 같은 onClick 함수에
                // 연결되도록 한다.
            }

        }
    }

    private fun initializeViewModel(savedInstanceState: Bundle?) {
        // Saved state wins over the launch intent, so a recreated screen keeps the campaign it
        // stored in onSaveInstanceState.
        val campaign = if (savedInstanceState != null) savedInstanceState.getParcelable<CampaignDTO>(KEY_CAMPAIGN)
            else intent.getParcelableExtra<CampaignDTO>(KEY_CAMPAIGN)

        // A missing campaign throws here, which onCreate catches by finishing the screen.
        this.viewModel = if (campaign != null) NativeInterstitialViewModel(campaign) else throw NullPointerException()
    }

    private fun onClickActionButton(view: View?) {
        // With no action or no action URL the tap does nothing: the screen stays open and no click
        // is reported.
        viewModel?.getCampaign()?.action?.let { action ->
            action.actionUrl?.let { actionUrl ->

                when (action.getActionTypeEnum()) {
                    // Opens the URL in the in-app browser, passing the signed user's auth headers
                    // and hiding its bottom bar.
                    ActionDTO.ActionType.WEB_INTERNAL -> {
                        Intent(this, WebViewActivity::class.java).apply {
                            putExtra("WebViewActivity.KEY_URL", actionUrl)
                            putExtra("WebViewActivity.AUTH_MAP", getAuthHeader())
                            putExtra("WebViewFragment.IS_BOTTOM_BAR_HIDDEN", true)
                        }.let {
                            startActivity(it)
                        }
                    }

                    // Hands the URL to an external app that handles ACTION_VIEW.
                    ActionDTO.ActionType.WEB_EXTERNAL -> {
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(actionUrl)
                        }.let {
                            startActivity(it)
                        }
                    }

                    else -> {
                        // supports only two cases above
                    }
                }

                // Reached for every action type that has a URL, including unsupported ones. The
                // click is reported and the screen closes even when nothing was opened.
                viewModel?.clickCampaign()
                finish()
            }
        }
    }

    private fun onClickCloseButton(view: View?) {
        finish()
    }

    private fun onClickDoNotSeeButton(view: View?) {
        GlobalPrefs_(this).apply {
            // Stores today's date as an Int. show compares it with the current date, so the dialog
            // stays hidden for the rest of that day.
            lastDoNotSeeTodayButtonClickDate().put(DateUtil.getIntTodayDate())
        }
        finish()
    }

    /**
     * The close button, do-not-see and action taps, and the catch in onCreate all exit through
     * here and get the fade.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, FrameworkR.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen from the background reports another
        // exposure.
        viewModel?.exposeCampaign()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the campaign under the same key that initializeViewModel reads first.
        viewModel?.getCampaign()?.let {
            outState.putParcelable(KEY_CAMPAIGN, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The persistable-state variant stores the campaign the same way; outState is nullable here,
     * so it is reached with a safe call.
     */
    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        viewModel?.getCampaign()?.let {
            outState?.putParcelable(KEY_CAMPAIGN, it)
        }
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * Reads the signed-in user from a Realm opened just for this call and copies email and token
     * into plain strings before closing it. A missing token is sent as an empty string.
     */
    fun getAuthHeader() : HashMap<String, String> {
        val realm: Realm = IxmeroRealm.get().ixmero()
        val user: User = AccountHelper.from(this).getSignedUser(realm)
        val authHeader = HashMap<String, String>(mutableMapOf(
            "Platform" to "android",
            "X-User-Email" to user.email,
            "X-User-Token" to (user.authToken ?: "")
        ))
        realm.close()
        return authHeader
    }



    companion object {
        // Consts
        const val KEY_CAMPAIGN = "KEY_CAMPAIGN"

        /**
         * The subscription's Disposable is dropped, so nothing here can cancel the request once
         * started.
         */
        @SuppressLint("CheckResult")
        fun show(context: Context, presented: ((result: Boolean) -> Unit)? = null) {
            GlobalPrefs_(context).let { prefs ->
                val lastDoNotSeeTodayButtonClickDate: Int? = prefs.lastDoNotSeeTodayButtonClickDate()
                    .get()

                val today: Int = DateUtil.getIntTodayDate()

                // Example: if do-not-see was tapped earlier today, the stored value equals today,
                // so no request is made and presented gets false. A value from any earlier day
                // lets the fetch go ahead.
                if (lastDoNotSeeTodayButtonClickDate == null || lastDoNotSeeTodayButtonClickDate != today) {
                    // The request runs on the io scheduler, and its result is delivered on the
                    // main thread, where the activity is started and presented is called.
                    APIManager.getV2Client()
                        .getCampaigns("FRONT_DIALOG")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { response ->
                                val campaign: CampaignDTO? = response.campaigns?.firstOrNull()
                                // Only the first campaign is shown. presented gets true once the
                                // screen is started, and false for an empty list, a missing list
                                // or a failed request.
                                if (campaign != null) {
                                    val intent = Intent(context, NativeInterstitialActivity::class.java)
                                    intent.putExtra(KEY_CAMPAIGN, campaign)
                                    context.startActivity(intent)

                                    presented?.invoke(true)

                                } else {
                                    presented?.invoke(false)
                                }
                            },
                            {
                                presented?.invoke(false)
                            }
                        )

                } else {
                    presented?.invoke(false)
                }
            }
        }

    }

}
