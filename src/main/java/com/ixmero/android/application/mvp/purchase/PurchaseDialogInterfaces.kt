/*
 * Defines the contract for a purchase dialog: a view model plus View, Presenter and Interactor
 * interfaces. The view model holds the dialog items, a string map for authentication and the
 * scroll-button mode. From that one mode it derives both the button image and the scroll position.
 * It also reads and writes day-based flags in the global preferences. Interactor work reports back
 * only through success and error callbacks.
 */
package com.ixmero.android.application.mvp.purchase

import android.app.Application

import com.bumptech.glide.RequestManager

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvc.helper.global.billing.IabResult
import com.ixmero.android.application.mvc.helper.global.billing.Purchase
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.util.DateUtil

interface PurchaseDialogInterfaces {

    class ViewModel: BaseViewModel {
        var datas: List<PurchaseDialogItem> = ArrayList()
        var authMap: HashMap<String, String> = HashMap()
        var scrollButtonMode: PurchaseDialogActivity.ScrollButtonMode = PurchaseDialogActivity.ScrollButtonMode.FIRST

        /**
         * Created lazily on first use, because the application context is needed to build the
         * preferences object.
         */
        private val globalPrefs by lazy {
            val application: Application = IxmeroApplication.get()
            val applicationContext = application.applicationContext
            GlobalPrefs_(applicationContext)
        }

        /**
         * Stores today's integer date, so isShowPurchaseDialog returns false for the rest of the
         * same day.
         */
        fun clickTodayNeverShow() {
            globalPrefs.purchaseDialogNeverShowDay().put(DateUtil.getIntTodayDate())
        }

        /**
         * The when is exhaustive over both modes, so adding a mode requires a new branch here and
         * in scrollPosition.
         */
        val imageToScrollButton: Int get() {
            return when (scrollButtonMode) {
                PurchaseDialogActivity.ScrollButtonMode.FIRST -> R.drawable.bottm_arrow
                PurchaseDialogActivity.ScrollButtonMode.TOP -> R.drawable.bottm_arrow_up
            }
        }

        /**
         * FIRST yields position 1 and TOP yields position 0.
         */
        val scrollPosition: Int get() {
            return when(scrollButtonMode) {
                PurchaseDialogActivity.ScrollButtonMode.FIRST -> 1
                PurchaseDialogActivity.ScrollButtonMode.TOP -> 0
            }
        }

        /**
         * A null stored day, or one from an earlier day, shows the dialog. For example, if the
         * stored day is yesterday's value, it differs from today's and the method returns true.
         */
        fun isShowPurchaseDialog(): Boolean {
            val neverShowDay: Int? = globalPrefs.purchaseDialogNeverShowDay().get()
            val todayDate: Int = DateUtil.getIntTodayDate()
            return ((neverShowDay == null) || (neverShowDay != todayDate))
        }

        // Backed by the global preferences; the field only mirrors the last written value
        var voucherPurchaseButton: Int = globalPrefs.isNeverShowRecommandPurchaseDialog().get()
            get() {
                return globalPrefs.isNeverShowRecommandPurchaseDialog().get()
            }
            set(value) {
                // The preference is written before the field, so the getter returns the new value
                // immediately.
                globalPrefs.isNeverShowRecommandPurchaseDialog().put(value)
                field = value
            }

    }

    interface View: BaseView<Presenter> {
        val requestManager: RequestManager

        fun setImageToScrollButton(imageRes: Int)
        fun scrollToPosition(position: Int)
        fun showRecommendPurchaseDialog()
        fun launchPurchaseFlow(productId: String, listener: ((IabResult, Purchase) -> Unit))

        /**
         * authMap defaults to null, so callers may omit it; ViewModel.authMap has the matching
         * type.
         */
        fun goWebViewActivity(url: String, authMap: HashMap<String, String>? = null)
        fun goExternalWebViewActivity(url: String)
        fun goStudymatePaymentActivity(url: String)
        fun goKakaoYellowId()
    }

    interface Presenter: BasePresenter<View, Interactor, ViewModel> {
        val purchaseDialogAdapter: PurchaseDialogAdapter

        fun onAfterViews(context: PurchaseDialogContext)
        fun onClickPositiveRecommendPurchaseButton()
        fun onClickScrollButton()
        fun onTopPosition()
        fun onScrolling()
        fun onDestroy()
    }

    interface Interactor: BaseInteractor {
        fun sync(onSuccess: () -> Unit, onError: () -> Unit)

        /**
         * On success it delivers the items and the authentication map as a pair, matching
         * ViewModel.datas and ViewModel.authMap.
         */
        fun loadData(context: PurchaseDialogContext, onSuccess: (Pair<List<PurchaseDialogItem>, HashMap<String, String>>) -> Unit, onError: (Throwable) -> Unit)
        fun verifyPurchase(purchase: Purchase, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
    }
}
