/*
 * A purchase dialog activity whose content and decisions come from its presenter, while the
 * activity supplies views, navigation and a Google Play BillingProcessor. The dialog context
 * travels as an enum name in an intent extra and is handed to the presenter once the list is wired
 * up. Scroll position feeds the presenter, which sets the scroll button image and scroll targets.
 * Purchases go through launchPurchaseFlow: the listener is kept, the processor's success callback
 * is turned into an IabResult and Purchase for it, and activity results reach the processor first.
 */
package com.ixmero.android.application.mvp.purchase

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.draradex.proto.R
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.billing.IabHelper
import com.ixmero.android.application.mvc.helper.global.billing.IabResult
import com.ixmero.android.application.mvc.helper.global.billing.Purchase
import com.ixmero.android.application.mvp.studymate.StudyMatePaymentActivity
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity

/**
 * The premium purchase dialog: the list the server describes for the context it was opened from,
 * with in-app purchases going through Google Play billing.
 */
class PurchaseDialogActivity : BaseActivity(), PurchaseDialogInterfaces.View, BillingProcessor.IBillingHandler {

    enum class ScrollButtonMode { FIRST, TOP }

    override val presenter: PurchaseDialogInterfaces.Presenter by lazy { PurchaseDialogInterfaceImpl.Presenter(this) }

    override val requestManager: RequestManager by lazy { Glide.with(this) }

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val imageViewScrollButton by lazy { findViewById<ImageView>(R.id.imageView_scrollButton) }

    private var billingProcessor: BillingProcessor? = null
    private var purchaseListener: ((IabResult, Purchase) -> Unit)? = null

    /**
     * Read anew on every access; with no extra it falls back to APP_DID_LAUNCH, and a name that
     * matches no constant makes valueOf throw IllegalArgumentException.
     */
    private val purchaseDialogContext: PurchaseDialogContext
        get() = intent.getStringExtra(EXTRA_DIALOG_CONTEXT)?.let { PurchaseDialogContext.valueOf(it) }
                ?: PurchaseDialogContext.APP_DID_LAUNCH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_dialog)
        // Created here and released in onDestroy; its callbacks come back to this activity as the
        // IBillingHandler.
        billingProcessor = BillingProcessor(this, null, null, this)
    }

    override fun afterViews() {
        super.afterViews()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = presenter.purchaseDialogAdapter
        // The adapter is attached before the presenter starts, so rows it publishes land in a list
        // that already has its adapter.
        presenter.onAfterViews(purchaseDialogContext)
    }

    override fun setListener() {
        super.setListener()
        imageViewScrollButton.setOnClickListener { presenter.onClickScrollButton() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true whenever the list can still move up, that is,
                // whenever it is not at the top.
                if (recyclerView.canScrollVertically(-1)) presenter.onScrolling() else presenter.onTopPosition()
            }
        })
    }

    override fun onBackPressed() {
        // super is not called, so back only closes the dialog if the presenter does so.
        presenter.onBackPressed()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        billingProcessor?.release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The processor gets the result first; only when it did not handle it, or there is no
        // processor, does the default handling run.
        if (billingProcessor?.handleActivityResult(requestCode, resultCode, data) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setImageToScrollButton(imageRes: Int) {
        imageViewScrollButton.setImageResource(imageRes)
    }

    override fun scrollToPosition(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    override fun showRecommendPurchaseDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.message_recommend_purchase)
                .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onClickPositiveRecommendPurchaseButton() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
                .show()
    }

    override fun launchPurchaseFlow(productId: String, listener: (IabResult, Purchase) -> Unit) {
        // Only the latest listener is kept; starting another flow replaces it.
        purchaseListener = listener
        billingProcessor?.purchase(this, productId)
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails) {
        // Fills the IabHelper-style result with the OK code and builds a Purchase from the order
        // id, response data and signature that the listener expects.
        purchaseListener?.invoke(IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success"),
                Purchase(productId, details.orderId, details.purchaseInfo.responseData, details.purchaseInfo.signature))
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        // A purchase that did not happen leaves the dialog as it is.
        error?.printStackTrace()
    }

    override fun onPurchaseHistoryRestored() {}

    override fun onBillingInitialized() {}

    override fun goWebViewActivity(url: String, authMap: HashMap<String, String>?) {
        // When no authMap is given, the presenter's view model supplies it, and that may itself be
        // absent.
        startActivity(Intent(this, WebViewActivity::class.java)
                .putExtra(WebViewActivity.KEY_URL, url)
                .putExtra(WebViewActivity.AUTH_MAP, authMap ?: presenter.viewModel?.authMap))
    }

    override fun goExternalWebViewActivity(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun goStudymatePaymentActivity(url: String) {
        startActivity(Intent(this, StudyMatePaymentActivity::class.java).putExtra(StudyMatePaymentActivity.EXTRA_URL, url))
    }

    override fun goKakaoYellowId() {
        try {
            // parseUri turns the intent URI into an intent for the app it names; when no activity
            // can take it, a toast says the app is not installed.
            startActivity(Intent.parseUri("intent://plusfriend/friend/@examplefriend#Intent;scheme=kakaoplus;package=com.kakao.talk;end", Intent.URI_INTENT_SCHEME))
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.popup_kakaotalk_uninstalled)
        }
    }

    companion object {
        const val EXTRA_DIALOG_CONTEXT = "dialogContext"

        @JvmStatic
        fun showPurchaseDialog(context: Context?, userPosition: UserPosition?, purchaseDialogContext: PurchaseDialogContext) {
            // Nothing happens with a null context; the dialog context goes in by name, and
            // NEW_TASK lets a non-activity context start the activity.
            context ?: return
            context.startActivity(Intent(context, PurchaseDialogActivity::class.java)
                    .putExtra(EXTRA_DIALOG_CONTEXT, purchaseDialogContext.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
