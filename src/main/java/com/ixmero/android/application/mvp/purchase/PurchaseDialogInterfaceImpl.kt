/*
 * Builds and drives a purchase dialog screen by splitting the work between a Presenter, which
 * answers view events, and an Interactor, which does the network, cache, database and image work
 * off the main thread. On start, the Presenter asks the Interactor to load the dialog. The
 * Interactor returns a list of items plus an auth header map, and the Presenter feeds the list to
 * the list adapter. Button callbacks are attached to the adapters when the adapter is read. In-app
 * purchases go through three steps in order: the billing flow, receipt verification, then a sync.
 * A voucher click counter in the view model decides whether leaving the screen shows a recommend
 * dialog or closes it.
 */
package com.ixmero.android.application.mvp.purchase

import android.annotation.SuppressLint
import android.content.Context
import com.draradex.proto.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ixmero.android.application.toDp
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.global.billing.Purchase
import com.ixmero.android.application.mvp.purchase.button.PurchaseButtonAdapter
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.json.purchase.PurchaseDialogDTO
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.android.application.event.RefreshGroupFragmentEvent
import com.ixmero.android.application.event.SuccessPaymentStudymateEvent
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.application.aws.s3.download.ImageFetcher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class PurchaseDialogInterfaceImpl {
    class Presenter(private val purchaseDialogView: PurchaseDialogInterfaces.View)
        : PurchaseDialogInterfaces.Presenter {
        /**
         * Only a weak reference to the view is kept, so the view may be gone by the time a
         * callback runs; each later call goes through view?.
         */
        override val weakView: WeakReference<out PurchaseDialogInterfaces.View> by lazy { WeakReference(purchaseDialogView) }

        /**
         * Built on first use from the view's context, so the view must still be reachable when the
         * first interactor call is made.
         */
        override val interactor: PurchaseDialogInterfaces.Interactor by lazy { Interactor(view?.contextInView) }

        override val viewModel = PurchaseDialogInterfaces.ViewModel()

        private val adapter by lazy { PurchaseDialogAdapter() }
        private val purchaseButtonAdapter by lazy { PurchaseButtonAdapter() }

        private fun refreshView(createdFrom: PurchaseDialogContext) {
            // Passes the adapter a mutable copy of the view model list instead of the list itself.
            adapter.datas = viewModel.datas.toMutableList()
            adapter.purchaseDialogContext = createdFrom
            adapter.notifyDataSetChanged()

            view?.setImageToScrollButton(viewModel.imageToScrollButton)
        }

        override fun onAfterViews() {
            super.onAfterViews()
        }

        /**
         * Shows the loading dialog for the whole load, and hides it on both success and failure; a
         * failed load closes the screen instead of showing it empty.
         */
        override fun onAfterViews(purchaseDialogContext: PurchaseDialogContext) {
            super.onAfterViews()
            view?.showLoadingDialog(true)
            interactor.loadData(purchaseDialogContext, { viewModelData ->
                viewModel.datas = viewModelData.first
                viewModel.authMap = viewModelData.second

                refreshView(purchaseDialogContext)
                view?.showLoadingDialog(false)
            }, {
                view?.showLoadingDialog(false)
                view?.finishActivity()
            })
        }


        /**
         * The getter sets every callback again on each read and then returns the same adapter, so
         * reading it more than once only replaces the callbacks.
         */
        override val purchaseDialogAdapter: PurchaseDialogAdapter get() {
            adapter.requestManager = view?.requestManager
            adapter.onClickCancel = {
                if (viewModel.voucherPurchaseButton >= 3) {
                    view?.showRecommendPurchaseDialog()
                } else {
                    view?.finishActivity()
                }
            }
            adapter.onClickTodayNeverShow = {
                view?.finishActivity()
                viewModel.clickTodayNeverShow()
            }
            adapter.onClickTermWebLink = {
                view?.goWebViewActivity(it)
            }
            adapter.onClickFreeTrialButton = {
                when (it.purchaseType) {
                    "web" -> it.webLink?.let { view?.goWebViewActivity(it) }
                    "in-app" -> it.inAppProductId?.let { startInAppBilling(it) }
                }
                eventTracker.event(R.string.event_purchase_dialog_click_free_trial_button)
            }
            adapter.onClickOneOnOneFaqButton = {
                view?.goKakaoYellowId()
            }

            purchaseButtonAdapter.onClickSimplePurchaseButton = {
                when (it.purchaseType) {
                    "web" -> view?.goStudymatePaymentActivity(it.webLink)
                    "in-app" -> startInAppBilling(it.inAppProductId)
                }
                purchaseButtonAdapter.eventTracker.event(R.string.event_purchase_dialog_click_consulting_button)
            }
            purchaseButtonAdapter.onClickVoucherPurchaseButton = {
                when (it.purchaseType) {
                    "web" -> view?.goStudymatePaymentActivity(it.webLink)
                    "in-app" -> startInAppBilling(it.inAppProductId)
                }

                viewModel.voucherPurchaseButton++
            }

            // The button adapter is handed over after its callbacks are set, so the list adapter
            // always gets it with its handlers in place.
            adapter.purchaseButtonAdapter = purchaseButtonAdapter

            return adapter
        }

        override fun onClickPositiveRecommendPurchaseButton() {
            viewModel.voucherPurchaseButton = 0
        }

        override fun onBackPressed() {
            if (viewModel.voucherPurchaseButton >= 3) {
                view?.showRecommendPurchaseDialog()
            } else {
                view?.finishActivity()
            }
        }
        override fun onDestroy() {
            // Any exception from cancelling the countdown timers is printed and then ignored, so
            // teardown is not interrupted.
            try {
                purchaseButtonAdapter.cancelCountDownTimers()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * While the list scrolls, the button is set to TOP mode; onTopPosition switches it back to
         * FIRST.
         */
        override fun onScrolling() {
            viewModel.scrollButtonMode = PurchaseDialogActivity.ScrollButtonMode.TOP
            view?.setImageToScrollButton(viewModel.imageToScrollButton)
        }
        override fun onTopPosition() {
            viewModel.scrollButtonMode = PurchaseDialogActivity.ScrollButtonMode.FIRST
            view?.setImageToScrollButton(viewModel.imageToScrollButton)
        }
        override fun onClickScrollButton() {
            // The scroll target is read before the mode flips, so it is based on the mode that was
            // shown when the user clicked.
            view?.scrollToPosition(viewModel.scrollPosition)

            when(viewModel.scrollButtonMode) {
                PurchaseDialogActivity.ScrollButtonMode.FIRST -> {
                    viewModel.scrollButtonMode = PurchaseDialogActivity.ScrollButtonMode.TOP
                }
                PurchaseDialogActivity.ScrollButtonMode.TOP -> {
                    viewModel.scrollButtonMode = PurchaseDialogActivity.ScrollButtonMode.FIRST
                }
            }
            view?.setImageToScrollButton(viewModel.imageToScrollButton)
        }

        /**
         * A failed billing result or a null purchase stops here. Otherwise the receipt is verified
         * first, and sync runs only after that succeeds. The screen closes and the payment and
         * refresh events are posted only after sync succeeds. The completion event is tracked as
         * soon as verification is requested, whether or not it later succeeds.
         */
        private fun startInAppBilling(purchaseProductId: String) {
            view?.launchPurchaseFlow(purchaseProductId) { result, purchase ->
                if (result.isFailure) return@launchPurchaseFlow
                purchase?.let {
                    interactor.verifyPurchase(it, {
                        interactor.sync({
                            view?.finishActivity()

                            OttoUtil.getInstance().post(SuccessPaymentStudymateEvent())
                            OttoUtil.getInstance().post(RefreshGroupFragmentEvent())
                        }, {
                            // Uses a separate message because by this point the receipt has
                            // already been verified.
                            view?.showToast(R.string.message_purchaseDidSucceedButSyncDidFail)
                        })
                    }, {
                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                    })
                    eventTracker.event(R.string.event_purchase_dialog_complete_premium_payment)
                }
            }
        }

        internal val eventTracker: EventTracker by lazy {
            EventTracker_.getInstance_(view?.contextInView)
        }
    }

    /**
     * Every call subscribes on the IO scheduler and delivers its callbacks on the main thread. The
     * returned Disposable is not kept, which is why the CheckResult lint warning is suppressed.
     */
    class Interactor(override var context: Context?)
        : PurchaseDialogInterfaces.Interactor {
        private val fabric: Fabric by lazy { Fabric_.getInstance_(context) }
        private val globalPref by lazy { GlobalPrefs_(context) }

        @SuppressLint("CheckResult")
        override fun loadData(purchaseDialogContext: PurchaseDialogContext,
                              success: (viewModelData: Pair<List<PurchaseDialogItem>, HashMap<String, String>>) -> Unit,
                              fail: (Throwable) -> Unit) {
            // If the request fails, the last saved copy of the dialog can be used in its place. If
            // the cached JSON cannot be parsed, the exception is swallowed and the cache counts as
            // absent.
            APIManager.getV2Client()
                    .getPurchaseDialog(context = purchaseDialogContext)
                    .onErrorResumeNext { e ->
                            var cachedPurchaseDialogDTO: PurchaseDialogDTO? = null
                            try {
                                cachedPurchaseDialogDTO = Gson().fromJson(globalPref.purchaseDialogDTO().getOr(""), PurchaseDialogDTO::class.java)
                            } catch (e: Throwable){}
                            when (purchaseDialogContext) {
                                // For these two contexts, the cache is used only when the failure
                                // is a NetworkException. Any other error is passed on even if a
                                // cached copy exists.
                                PurchaseDialogContext.APP_DID_LAUNCH,
                                PurchaseDialogContext.STOPWATCH_DID_SAVE -> {
                                    if (e is RetrofitException.NetworkException && cachedPurchaseDialogDTO != null) {
                                        Single.just(cachedPurchaseDialogDTO)
                                    } else {
                                        Single.error<PurchaseDialogDTO> { e }
                                    }
                                }
                                else -> {
                                    // For every other context, any error falls back to the cache
                                    // when one exists.
                                    if (cachedPurchaseDialogDTO != null) {
                                        Single.just(cachedPurchaseDialogDTO)
                                    } else {
                                        Single.error<PurchaseDialogDTO> { e }
                                    }
                                }
                            }
                    }
                    .subscribeOn(Schedulers.io())
                    .map { purchaseDialogJson ->
                        // save cache
                        globalPref.purchaseDialogDTO().put(Gson().toJson(purchaseDialogJson))

                        // convert to local data
                        val datas = arrayListOf<PurchaseDialogItem>()
                        // The list is built in a fixed order: one header, then zero or more
                        // content boxes, then one footer. With three description boxes, that gives
                        // five items.
                        datas.add(PurchaseDialogItem.PurchaseDialogHeaderItem(purchaseDialogJson))
                        if (purchaseDialogJson.descriptionBoxes.isNotEmpty()) {
                            val contentItems = purchaseDialogJson.descriptionBoxes.mapIndexed { index, it ->
                                if (it.imageName?.isNotBlank() == true) {
                                    // The IO scheduler runs this map. The image fetch and Glide's
                                    // blocking get() both run on that thread and wait there, not
                                    // on the UI thread.
                                    val file = ImageFetcher.getInstance(context).fetchImageSync("base", it.imageName!!)
                                    // Decodes the image as a bitmap scaled to 343 by 223 dp and
                                    // stores its bytes on the DTO box. This changes the cached
                                    // object, which has already been saved above.
                                    it.imageFile = Glide.with(context)
                                                                        .load(file)
                                                                        .asBitmap()
                                                                        .toBytes()
                                                                        .into(toDp(343).toInt(), toDp(223).toInt()).get() as ByteArray
                                }
                                // Only the first box gets the description title; every later box
                                // gets a null title.
                                if (index == 0) {
                                    PurchaseDialogItem.PurchaseDialogContentItem(purchaseDialogJson.descriptionTitle, it)
                                } else {
                                    PurchaseDialogItem.PurchaseDialogContentItem(null, it)
                                }
                            }
                            datas.addAll(contentItems)
                        }
                        datas.add(PurchaseDialogItem.PurchaseDialogFooterItem(purchaseDialogJson))

                        // set auth map
                        val authMap = hashMapOf<String, String>()
                        // The Realm instance is closed when use ends, so the email and token are
                        // copied into plain strings inside the block. A null token is stored as an
                        // empty string.
                        IxmeroRealm.get().ixmero().use {
                            val signedUser = AccountHelper.from(context).getSignedUser(it)
                            authMap["X-User-Email"] = signedUser.email
                            authMap["X-User-Token"] = signedUser.authToken ?: ""
                        }
                        return@map datas to authMap
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ viewModelData ->
                        success(viewModelData)
                    }, { e ->
                        e.printStackTrace()
                        // Errors from the request, from the fallback, or from building the list in
                        // map all end up here. They are logged and then passed to fail.
                        fabric.logException(e)
                        fail(e)
                    })
        }

        @SuppressLint("CheckResult")
        override fun sync(complete: () -> Unit, fail: () -> Unit) {
            // The sync error itself is dropped; the caller only learns that sync failed.
            APIManager.getV2Client().sync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        complete()
                    }, {
                        fail()
                    })
        }

        @SuppressLint("CheckResult")
        override fun verifyPurchase(purchase: Purchase, success: () -> Unit, fail: (Throwable) -> Unit) {
            // Sends the purchase, converted to its DTO form, for receipt verification; the error
            // is passed on to the caller.
            APIManager.getV2Client().verifyReceipt(purchase.toDto())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        success()
                    }, { e ->
                        fail(e)
                    })
        }
    }
}
