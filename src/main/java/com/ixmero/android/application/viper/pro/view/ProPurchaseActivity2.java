/*
 * Runs an in-app upgrade screen: it picks the product offer the user qualifies for, shows it, and
 * completes the purchase through the Play billing library and the app's server. updateView merges
 * an offer from the synced point balance and stored coupon (loadDiscountFactors) with one from
 * older Play transactions kept as convertible (onBillingInitialized). Tapping an offer fetches
 * server products, caches the match in cachedProduct, then starts a billing purchase or registers
 * a coupon or migration directly. Billing results arrive in onProductPurchased or onBillingError,
 * both reading cachedProduct, and a completed purchase relaunches the main screen.
 */
package com.ixmero.android.application.viper.pro.view;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.TaskStackBuilder;
import androidx.viewpager.widget.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.CouponCodeInputDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.main.MainActivity;
import com.ixmero.android.application.mvc.controller.main.MainActivity_;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService;
import com.ixmero.android.application.mvc.dataservice.pro.GoogleTransactionDataService;
import com.ixmero.android.application.mvc.dataservice.pro.ProCouponDataService;
import com.ixmero.android.application.mvc.dataservice.pro.ProPurchaseActivityDataService;
import com.ixmero.android.application.mvc.dataservice.pro.IxmeroProductDataService;
import com.ixmero.android.application.mvc.dataservice.pro.IxmeroPurchaseDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.pro.ProductDiscountPolicy;
import com.ixmero.android.application.mvc.helper.pro.PurchaseFailError;
import com.ixmero.android.application.mvc.helper.pro.IxmeroProduct;
import com.ixmero.android.application.mvc.view.pro.ProDescriptionViewPagerItemView;
import com.ixmero.android.application.mvc.view.pro.ProDescriptionViewPagerItemView_;
import com.ixmero.android.application.mvc.view.pro.ProPurchaseActivityView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.error.InvalidProCouponError;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.product.GoogleTransactionAttributeJson;
import com.ixmero.android.application.server.json.model.product.GoogleTransactionJson;
import com.ixmero.android.application.server.json.model.product.ProCouponJson;
import com.ixmero.android.application.server.json.model.product.ProductJson;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.Facebook;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;

import io.realm.Realm;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ProPurchaseActivity2 extends BaseActivity implements BillingProcessor.IBillingHandler, ProPurchaseActivityView.Listener {

    /**
     * Content for one description slide: two string resource ids plus an image identifier string,
     * handed to each pager item view through setLayout.
     */
    public static class ProPurchaseDescriptionData {
        public int titleStringId;
        public int descriptionStringId;
        public String imgId;
    }

    /**
     * Pager adapter that builds each slide view once and keeps it in viewHash keyed by position,
     * so a later instantiateItem for the same position returns the cached view without adding it
     * to the container again.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        List<ProPurchaseDescriptionData> list = new ArrayList<>();
        SparseArray<ProDescriptionViewPagerItemView> viewHash = new SparseArray<>();

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only a first visit to a position builds the view, binds list.get(position) and
            // attaches it; every later visit returns the view as cached.
            ProDescriptionViewPagerItemView view = viewHash.get(position);
            if (view == null) {
                view = ProDescriptionViewPagerItemView_.build(getApplicationContext());
                view.setLayout(list.get(position));
                viewHash.put(position, view);
                container.addView(view);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * Returns null for a position whose view has not been instantiated yet.
         */
        public View getViewAt(int position) {
            return viewHash.get(position);
        }

        /**
         * Replaces the list reference without copying it; callers follow with
         * notifyDataSetChanged, as loadSlideImageAndSetAdapter does.
         */
        public void setData(List<ProPurchaseDescriptionData> data) {
            this.list = data;
        }
    }

    ProPurchaseActivityView view;
    IxmeroPurchaseDataService purchaseDataService;
    IxmeroProductDataService productDataService;
    GoogleTransactionDataService transactionDataService;
    ServerApiDataService serverApiDataService;
    Facebook facebook;
    Toaster toaster;
    ProPurchaseActivityDataService dataService;
    MA MA;
    /**
     * Invitation code of the synced user, stored as text by loadDiscountFactors and inserted into
     * the share message by inviteFriend.
     */
    String inviteCode;

    /**
     * Coupon string read from global preferences; purchaseByCoupon treats the part after the first
     * ':' as the code, and registerCoupon removes the stored value once the server answers the
     * validation.
     */
    String coupon;

    GlobalPrefs_ globalPrefs;
    ProCouponDataService couponDataService;

    /**
     * Created lazily by getViewPagerAdapter; null until the pager first asks for it.
     */
    ViewPagerAdapter viewPagerAdapter;

    /**
     * Shows the point-based invitation dialog; the share chooser opens only if the user taps the
     * positive button.
     */
    void onInviteFreind() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.message_purchase_invite_dialog_title)
                .setMessage(getInvitationMessage())
                .setPositiveButton(R.string.message_purchase_invite_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        inviteFriend();
                    }
                })
                .create()
                .show();
        FA.event(R.string.event_pro_purchase_invite_friend);
        MA.event(R.string.event_pro_purchase_invite_friend);
    }

    /**
     * Opens a share chooser with a fixed message; no billing call happens on this path.
     */
    void onBonePurchase() {
        doBornPurchase();
        FA.event(R.string.event_pro_purchase_to_parent);
        MA.event(R.string.event_pro_purchase_to_parent);
    }

    void onClickCouponInput() {
        CouponCodeInputDialog.builder().build().show(getSupportFragmentManager());
    }

    /**
     * Offers two help paths: the negative button shows the FAQ dialog and the positive one runs
     * startKakaoYellowId.
     */
    void onQuestionToIxmero() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.message_purchase_faqdialog_msg))
                .setNegativeButton(getString(R.string.label_purchase_faqdialog_faqubutton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startFAQ();
                    }
                }).setPositiveButton(getString(R.string.label_purchase_faqdialog_kakaobutton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startKakaoYellowId();
                    }
                })
                .create()
                .show();
        FA.event(R.string.event_pro_purchase_ask);
        MA.event(R.string.event_pro_purchase_ask);
    }

    /**
     * Plain-text share with the invite code substituted into the invitation string; the chooser
     * lets the user pick the target app.
     */
    private void inviteFriend() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invitation_textmessage, inviteCode));
        startActivity(Intent.createChooser(intent, "Share to"));
    }

    private void doBornPurchase() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_purchase_bornPurchase));
        startActivity(Intent.createChooser(intent, "Share to"));
    }

    /**
     * The FAQ text is a string resource holding HTML, rendered through Html.fromHtml into the
     * inflated layout's bottom text view.
     */
    private void startFAQ() {
        View view = getLayoutInflater().inflate(R.layout.dialog_propurchase_faq, null);
        TextView t = (TextView) view.findViewById(R.id.textView_faqBottom);
        t.setText(Html.fromHtml(getResources().getString(R.string.message_purchase_faq)));
        new AlertDialog.Builder(ProPurchaseActivity2.this).setView(view).create().show();
    }

    /**
     * Tries the custom intent URI first; if it cannot be parsed or no installed app handles it,
     * control falls back to startGooglePlayKakaoPage.
     */
    private void startKakaoYellowId() {
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("ixmero-yellow-id").send();
        Flurry_.getInstance_(this).event().screen(getClass()).action(Flurry.Action.CLICK).object("IxmeroYellowId").log();
        try {
            Intent intent = Intent.parseUri("intent://plusfriend/friend/@example#Intent;scheme=kakaoplus;package=com.kakao.talk;end", Intent.URI_INTENT_SCHEME);
            startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException e) {
            startGooglePlayKakaoPage();
        }
    }

    /**
     * Second fallback tier: the Play store app through a market URI, and if no app handles that,
     * the web listing inside WebViewActivity under the "WebViewActivity.KEY_URL" extra.
     */
    private void startGooglePlayKakaoPage() {
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("google-play-review").send();
        Flurry_.getInstance_(this).event().screen(getClass()).action(Flurry.Action.CLICK).object("GoolgePlayReview").log();
        try {
            final String googlePlayAppUri = "market://details?id=com.kakao.talk";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayAppUri)));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(this, WebViewActivity.class);
            final String googlePlayWebUri = "http://play.google.com/store/apps/details?id=com.kakao.talk";
            intent.putExtra("WebViewActivity.KEY_URL", googlePlayWebUri);
            startActivity(intent);
        }
    }

    /**
     * Counts how many 50-point steps separate the balance from 250, capped at 5. For point 120 the
     * chain stops at the 100 branch and gives itemCount 3; at 250 or more it is 0, and below 50 it
     * is 5.
     */
    private CharSequence getInvitationMessage() {
        int itemCount;
        if (point >= 250) itemCount = 0;
        else if (point >= 200) itemCount = 1;
        else if (point >= 150) itemCount = 2;
        else if (point >= 100) itemCount = 3;
        else if (point >= 50) itemCount = 4;
        else itemCount = 5;

        // The balance and the remaining count are both formatted into the message, and the whole
        // text is tinted with a single color span.
        Spannable title = Spannable.Factory.getInstance().newSpannable(getString(R.string.message_purchase_invite_dialog_msg, point, itemCount > 0 ? itemCount : 0));
        title.setSpan(new ForegroundColorSpan(Color.parseColor("#aeaeae")), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;
    }

    /**
     * Offer currently shown; null until updateView first runs, which is how initAfterViews chooses
     * between loading data and only redrawing.
     */
    IxmeroProduct selectedProductItem;

    /**
     * Billing is set up only when the in-app billing service is available; otherwise
     * billingProcessor stays null and onClickCoupon refuses to purchase. The processor reports
     * readiness later through onBillingInitialized.
     */
    void initAfterInject() {
        view.setListener(this);
        if (BillingProcessor.isIabServiceAvailable(this)) {
            billingProcessor = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets reloadView receive RefreshViewEvent; onDestroy unregisters.
        OttoUtil.getInstance().register(this);
        MA.event(R.string.screen_propurchase);
    }

    /**
     * If selectedProductItem is already set, the views are only redrawn from the current fields;
     * otherwise the user data is loaded, which also recomputes the offer.
     */
    void initAfterViews() {
        if (selectedProductItem == null) loadDiscountFactors();
        else refreshView();
    }

    /**
     * Any RefreshViewEvent posted on the bus reloads point, invite code and coupon and recomputes
     * the offer.
     */
    @Subscribe
    public void reloadView(RefreshViewEvent e) {
        loadDiscountFactors();
    }

    LoadingDialog loadingDialog;

    List<ProductJson> productJsons;

    /**
     * Runs synchronously under the loading dialog: syncs the user, copies point, invite code and
     * coupon into fields, closes the Realm, then recomputes the offer. The values are copied
     * before realm.close because the User object belongs to that Realm instance.
     */
    void loadDiscountFactors() {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        User user = trySyncUser(realm);
        point = user.getPoint();
        inviteCode = String.valueOf(user.getInvitationCode());
        coupon = loadCoupon();
        realm.close();
        loadingDialog.dismiss();
        updateView();
    }

    @Override
    public void onPurchaseHistoryRestored() {}

    /**
     * Runs once the billing processor is ready: collects the owned early-bird purchase and old
     * subscriptions, filters them through transactionDataService and recomputes the offer. If
     * filtering throws, convertibleTransactions becomes null and updateView treats that as no
     * transactions.
     */
    @Override
    public void onBillingInitialized() {
        List<TransactionDetails> oldTransactions = getAllOldIxmeroTransactions();
        if (oldTransactions != null) {
            convertibleTransactions = filterInAppPurchases(oldTransactions);
        }
        updateView();
    }

    /**
     * Looks up the early-bird product as an in-app purchase and every old subscription id as a
     * subscription; ids the billing library returns no details for are skipped, so the list may be
     * empty but is never null.
     */
    private List<TransactionDetails> getAllOldIxmeroTransactions() {
        ArrayList<TransactionDetails> additionalTransactionInfo = new ArrayList<>();
        String ealyBirdProductId = ProductDiscountPolicy.getEaryBirdProductID();

        addTransactionsIfNotNull(additionalTransactionInfo, billingProcessor.getPurchaseTransactionDetails(ealyBirdProductId));
        for (String productID : ProductDiscountPolicy.getOldSubscriptionsAll()) {
            addTransactionsIfNotNull(additionalTransactionInfo, billingProcessor.getSubscriptionTransactionDetails(productID));
        }

        return additionalTransactionInfo;
    }

    private void addTransactionsIfNotNull(ArrayList<TransactionDetails> additionalTransactionInfo, TransactionDetails transaction) {
        if (transaction != null) {
            additionalTransactionInfo.add(transaction);
        }
    }

    /**
     * Starts from NOSALE_PRODUCT, replaces it with the transaction-based product when convertible
     * transactions exist, then keeps whatever getMaxProduct returns against the point-and-coupon
     * product, so only one offer results.
     */
    void updateView() {
        selectedProductItem = IxmeroProduct.NOSALE_PRODUCT;

        if (convertibleTransactions != null && !convertibleTransactions.isEmpty()) {
            selectedProductItem = ProductDiscountPolicy.judgeIxmeroProductByGoogleTransaction(convertibleTransactions);
        }

        IxmeroProduct prodByPointAndCoupon = ProductDiscountPolicy.judgeIxmeroProductByPointAndCoupon(point, coupon);
        selectedProductItem = selectedProductItem.getMaxProduct(prodByPointAndCoupon);

        refreshView();
    }

    /**
     * Pushes the current fields to the view without recalculating anything.
     */
    void refreshView() {
        view.initCouponView(selectedProductItem);
        view.checkVisibleButtons(selectedProductItem);
        view.setPointIntoInviteButton(point);
        view.setCouponCode(coupon);
    }

    @Override
    protected void onResume() {
        facebook.activateApp(getApplication());
        super.onResume();
    }

    @Override
    protected void onPause() {
        facebook.deactivateApp();
        super.onPause();
    }

    /**
     * Releases the billing connection if one was created and unregisters from the bus before the
     * base class tears down.
     */
    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        OttoUtil.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Creates the adapter and starts slide loading only on the first call; later calls return the
     * same adapter.
     */
    @Override
    public PagerAdapter getViewPagerAdapter() {
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ViewPagerAdapter();
            loadSlideImageAndSetAdapter();
        }
        return viewPagerAdapter;
    }

    /**
     * Called when the user taps an offer. Fetches the server product list synchronously under the
     * loading dialog; an empty list or a server or network error shows a message and reloads the
     * user data, otherwise the matching server product goes to onServerProductSelected. The dialog
     * is dismissed on every path except the early return when billing is unavailable.
     */
    @Override
    public void onClickCoupon(IxmeroProduct product) {
        if (billingProcessor == null) {
            toaster.show(R.string.message_inapp_purchase_unavailable);
            return;
        }
        loadingDialog.show();
        try {
            productJsons = productDataService.requestGetProducts();
            if (productJsons == null || productJsons.isEmpty()) {
                toaster.show(R.string.message_no_product1);
                loadDiscountFactors();
            } else {
                ProductJson p = product.getMatchedServerProduct(productJsons);
                onServerProductSelected(product, p);
            }
        } catch (UnexpectedError unexpectedError) {
            toaster.show(R.string.message_unexpected_error_has_occurred);
            loadDiscountFactors();
        } catch (NetworkError networkError) {
            toaster.show(R.string.message_connect_network);
            loadDiscountFactors();
        }
        loadingDialog.dismiss();

        FA.event(R.string.event_pro_purchase_purchase);
        MA.event(R.string.event_pro_purchase_purchase);
    }

    LoadingDialog viewPagerLoadingDialog;

    void initAfterExtras() {
    }

    /**
     * Stores productJson in cachedProduct before any purchase starts, because the billing
     * callbacks only receive a product id. The kind checks run in the order point, product,
     * coupon, migration, so the first match decides the path; a product of none of these kinds
     * does nothing.
     */
    void onServerProductSelected(IxmeroProduct coupon, ProductJson productJson) {
        if (productJson == null) {
            toaster.show(R.string.message_no_product2);
        } else {
            cachedProduct = productJson;
            if (coupon.isPoint()) {
                purchaseByPoint(productJson);
            } else if (coupon.isProduct()) {
                purchaseByProduct(productJson);
            } else if (coupon.isCoupon()) {
                purchaseByCoupon(coupon, productJson);
            } else if (coupon.isMigration()) {
                migrate(coupon, productJson);
            }
        }
    }

    /**
     * Point packs go through an ordinary Play purchase; the point amount is taken later from the
     * product name in onProductPurchased.
     */
    private void purchaseByPoint(ProductJson productJson) {
        billingProcessor.purchase(this, productJson.getProductId());
    }

    private void purchaseByProduct(ProductJson productJson) {
        billingProcessor.purchase(this, productJson.getProductId());
    }

    /**
     * A free coupon skips Play billing: the code after the first ':' of the stored coupon is
     * registered directly, so "X:AB12" registers "AB12". Other coupons need a server product id
     * and are bought through billing, then reported in onProductPurchased.
     */
    private void purchaseByCoupon(IxmeroProduct p, ProductJson productJson) {
        if (IxmeroProduct.COUPON_IXMERO_FREE.equals(p)) {
            if (!TextUtils.isEmpty(coupon)) {
                String code = coupon.split(":")[1];
                registerCoupon(code);
            } else {
                toaster.show("ERROR_INVALID_COUPON_PURCHASE");
            }
        } else {
            Long ixmeroProductId = productJson.getIxmeroProductId();
            if (ixmeroProductId == null) {
                toaster.show("ERROR_INVALID_COUPON_PURCHASE");
            } else {
                billingProcessor.purchase(this, productJson.getProductId());
            }
        }
    }

    /**
     * Early-bird and 365-day migrations are registered with the server straight from the
     * convertible transactions, with no new payment; the 30, 60 and 90 variants start a billing
     * purchase whose result is reported as a migration in onProductPurchased.
     */
    private void migrate(IxmeroProduct product, ProductJson productJson) {
        Long ixmeroProductId = productJson.getIxmeroProductId();
        if (ixmeroProductId == null) {
            toaster.show("ERROR_INVALID_MIGRATION");
        } else {
            switch (product) {
                case MIGRATION_EARLYBIRD:
                    registerMigrations(ixmeroProductId, convertibleTransactions);
                    break;
                case MIGRATION_SUBSCRIPTION_30:
                case MIGRATION_SUBSCRIPTION_60:
                case MIGRATION_SUBSCRIPTION_90:
                    billingProcessor.purchase(this, productJson.getProductId());
                    break;
                case MIGRATION_SUBSCRIPTION_365:
                    registerMigrations(ixmeroProductId, convertibleTransactions);
                    break;
            }
        }
    }

    /**
     * Validates the code with the server, then rejects unavailable coupons by throwing
     * InvalidProCouponError so they share the toast path of the other failures. A successful
     * purchase request ends in onCompletePurchase.
     */
    void registerCoupon(String couponCode) {

        loadingDialog.show();
        try {
            ProCouponJson coupon = couponDataService.requestValidateProCoupon(couponCode);
            // Clearing at this point removes even an unavailable coupon from preferences, while a
            // network or unexpected error during validation leaves it stored.
            clearCoupon();
            if (!coupon.isAvailable()) {
                throw new InvalidProCouponError("not avaliable");
            }
            purchaseDataService.requestPurchaseCoupon(coupon.getProductId(), coupon.getCode());
            onCompletePurchase();
        } catch (UnexpectedError unexpectedError) {
            toaster.show(R.string.message_unexpected_error_has_occurred);
        } catch (NetworkError networkError) {
            toaster.show(R.string.message_connect_network);
        } catch (PurchaseFailError e) {
            toaster.show(e.getMessage());
        } catch (InvalidProCouponError e) {
            toaster.show(e.getMessage());
        }
        loadingDialog.dismiss();
    }

    /**
     * Sends the user's server id and the convertible transaction attributes to the server as a
     * migration to productId. The Realm stays open until after the request, and errors are shown
     * as toasts without being rethrown.
     */
    void registerMigrations(long productId, List<TransactionDetails> transactionDetails) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        long uuid = AccountHelper.from(this).getSignedUser(realm).getServerId();
        List<GoogleTransactionAttributeJson> attrList = makeTransactionAttrs(billingProcessor, uuid, convertibleTransactions);
        try {
            purchaseDataService.requestPurchaseMigration(productId, attrList);
            onCompletePurchase();
        } catch (UnexpectedError unexpectedError) {
            toaster.show(R.string.message_unexpected_error_has_occurred);
        } catch (NetworkError networkError) {
            toaster.show(R.string.message_connect_network);
        } catch (PurchaseFailError e) {
            toaster.show(e.getMessage());
        }
        realm.close();
        loadingDialog.dismiss();
    }

    /**
     * Billing success callback, also reached through onAlreadyProductPurchased. Reports the
     * transaction to the server according to the product kind, then consumes it unless it is a
     * subscription and relaunches the main screen; any failure is shown as a toast with an error
     * suffix and nothing is consumed.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails transactionDetails) {
        loadingDialog.show();
        try {
            // cachedProduct is set in onServerProductSelected before any billing purchase starts.
            // This callback uses its name, not productId, to find the IxmeroProduct.
            IxmeroProduct product = IxmeroProduct.findItemByName(cachedProduct.getName());

            Long ixmeroProductId = cachedProduct.getIxmeroProductId();
            if (ixmeroProductId == null) {
                throw new UnexpectedError();
            } else if (product == null) {
                throw new UnexpectedError();
            } else if (product.isMigration()) {
                // The user id is read and the Realm closed before the network request, so the
                // Realm is not held open during it.
                Realm realm = IxmeroRealm.get().ixmero();
                long userId = AccountHelper.from(this).getSignedUser(realm).getServerId();
                realm.close();

                List<GoogleTransactionAttributeJson> additionalInfo = makeTransactionAttrs(billingProcessor, userId, convertibleTransactions);
                purchaseDataService.requestPurchaseMigration(ixmeroProductId, new GoogleTransactionJson(transactionDetails), additionalInfo);
            } else if (product.isPoint()) {
                // This local shadows the point field; a product name such as "x.100" gives 100,
                // and a name without a numeric second part leaves 0.
                int point = 0;
                try {
                    // point amount is the part of the product name after the first '.'
                    point = Integer.parseInt(product.getProductName().split("\\.")[1]);
                } catch (Exception e) {
                }
                purchaseDataService.requestPurchasePoint(ixmeroProductId, point, new GoogleTransactionJson(transactionDetails));
            } else if (product.isCoupon() || product.isProduct()) {
                purchaseDataService.requestPurchaseProduct(ixmeroProductId, new GoogleTransactionJson(transactionDetails));
            } else {
                throw new UnexpectedError();
            }
            // Only non-subscription items are consumed, so they can be bought again while
            // subscriptions stay owned. Consumption comes after the server report, so a failed
            // report leaves the purchase owned and it can come back through the already-owned code
            // 7.
            SkuDetails listingDetails = billingProcessor.getPurchaseListingDetails(productId);
            if (listingDetails.isSubscription == false) billingProcessor.consumePurchase(productId);
            onCompletePurchase();
        } catch (UnexpectedError unexpectedError) {
            toaster.show(null, R.string.message_unexpected_error_has_occurred, " ERR2");
        } catch (NetworkError networkError) {
            toaster.show(null, R.string.message_connect_network, " ERR3");
        } catch (PurchaseFailError e) {
            // Server failure messages are matched exactly; only "invalid purchase" gets its own
            // message, while "not enough point", "expired" and any other text fall through to the
            // generic error with ERR4.
            switch (e.getMessage()) {
                case "invalid purchase":
                    toaster.show("ERROR_INVALID_PURCHASE");
                    break;
                case "not enough point":
                case "expired":
                default:
                    toaster.show(null, R.string.message_unexpected_error_has_occurred, " ERR4");
                    break;
            }
        }
        loadingDialog.dismiss();
    }

    void onCompletePurchase() {
        restartMainActivity();
    }

    /**
     * Maps the billing library's response codes to the constant names shown in each toast. For an
     * already-owned item (7) it looks up the existing transaction of cachedProduct and, when
     * found, replays it through onProductPurchased so the server still records it. Codes not
     * listed show nothing.
     */
    @Override
    public void onBillingError(int code, Throwable error) {
        switch (code) {
            case 3:
                toaster.show("BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
                break;
            case 4:
                toaster.show("BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
                break;
            case 5:
                toaster.show("BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
                break;
            case 6:
                toaster.show("BILLING_RESPONSE_RESULT_ERROR");
                break;
            case 7:
                TransactionDetails existedTransaction = billingProcessor.getPurchaseTransactionDetails(cachedProduct.getProductId());
                if (existedTransaction != null) {
                    onAlreadyProductPurchased(cachedProduct.getProductId(), existedTransaction);
                } else {
                    toaster.show("BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
                }
                break;
            case 8:
                toaster.show("BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");
                break;
            case 2:
                toaster.show(null, R.string.message_connect_network, " ERR1");
                break;
        }
    }

    void onAlreadyProductPurchased(String productId, TransactionDetails details) {
        onProductPurchased(productId, details);
    }

    /**
     * Builds one attribute per convertible transaction, looking up listing details first as an
     * in-app item and then as a subscription; transactions with details in neither are dropped, so
     * the result may be shorter than the input. It iterates the convertibleTransactions field.
     */
    private List<GoogleTransactionAttributeJson> makeTransactionAttrs(BillingProcessor billingProcessor, long userId, List<TransactionDetails> transactionDetails) {
        List<GoogleTransactionAttributeJson> attrList = new ArrayList<>(convertibleTransactions.size());
        for (TransactionDetails details : convertibleTransactions) {
            SkuDetails skuDetails = billingProcessor.getPurchaseListingDetails(details.productId);
            if (skuDetails == null) {
                skuDetails = billingProcessor.getSubscriptionListingDetails(details.productId);
            }
            if (skuDetails != null) {
                attrList.add(new GoogleTransactionAttributeJson(userId, skuDetails.isSubscription, details));
            }
        }
        return attrList;
    }

    /**
     * Launches the main screen with its parent stack through a PendingIntent; FLAG_CANCEL_CURRENT
     * replaces any earlier pending intent with the same request code 3. A cancelled PendingIntent
     * is ignored, leaving the user on this screen.
     */
    private void restartMainActivity() {
        try {
            Intent intent = MainActivity.intent(this).get();
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(MainActivity_.class);
            stackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(3, PendingIntent.FLAG_CANCEL_CURRENT);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
        }
    }

    private com.anjlab.android.iab.v3.BillingProcessor billingProcessor;
    /**
     * Old Play transactions kept by filterInAppPurchases; null until billing is initialized or
     * when filtering failed.
     */
    List<TransactionDetails> convertibleTransactions;
    /**
     * Point balance from the last user load; drives getInvitationMessage, the invite button and
     * the point-and-coupon offer.
     */
    int point;
    /**
     * Server product chosen in onServerProductSelected; read by onProductPurchased and by
     * onBillingError code 7.
     */
    private ProductJson cachedProduct;

    private String loadCoupon() {
        return globalPrefs.couponCode().get();
    }

    private void clearCoupon() {
        globalPrefs.couponCode().remove();
    }

    /**
     * The billing processor gets the result first; the base class sees it only when the processor
     * exists and does not claim it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Any exception from the filter yields null rather than an empty list.
     */
    private List<TransactionDetails> filterInAppPurchases(List<TransactionDetails> source) {
        List<TransactionDetails> filteredTransactions = null;
        try {
            filteredTransactions = transactionDataService.filterTransactions(source);
        } catch (Exception e) {
        }
        return filteredTransactions;
    }

    /**
     * The sync runs inside a Realm write transaction; on a server or network error the transaction
     * is cancelled and the locally signed-in user is returned instead, so the screen still has
     * point and invite data offline.
     */
    private User trySyncUser(Realm realm) {
        User user;
        try {
            realm.beginTransaction();
            user = serverApiDataService.syncUser(realm);
            realm.commitTransaction();
        } catch (UnexpectedError | NetworkError unexpectedError) {
            realm.cancelTransaction();
            user = AccountHelper.from(this).getSignedUser(realm);
        }
        return user;
    }

    /**
     * Read once, when the class is initialized, from CertificationPreference.
     */
    private static final String LICENSE_KEY = CertificationPreference.getInstance().getGoolgePlayPublicKey();
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    /**
     * Both factory methods delegate to ProPurchaseActivity2_.
     */
    public static ProPurchaseActivity2_.IntentBuilder_ intent(Context context) {
        return ProPurchaseActivity2_.intent(context);
    }

    public static ProPurchaseActivity2_.IntentBuilder_ intent(Fragment fragment) {
        return ProPurchaseActivity2_.intent(fragment);
    }

    /**
     * Shows a separate loading dialog while slide images download; the callback swaps in the
     * description list, refreshes the pager, hides the dialog and selects the first page.
     */
    private void loadSlideImageAndSetAdapter() {
        viewPagerLoadingDialog.show();
        dataService.loadViewPagerDataAndSetAdapter(new ImageFetcher.OnImageFetchedListener<List<File>>() {
            @Override
            public void onImageDownloaded(List<File> file) {
                viewPagerAdapter.setData(dataService.getDescriptionList(file));
                viewPagerAdapter.notifyDataSetChanged();
                viewPagerLoadingDialog.dismiss();
                view.onPageSelected(0);
            }
        });
    }
}
