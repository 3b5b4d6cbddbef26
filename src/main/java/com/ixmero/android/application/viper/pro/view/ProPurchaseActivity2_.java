/*
 * ProPurchaseActivity2_ subclasses ProPurchaseActivity2 and supplies the wiring its base class
 * depends on. During onCreate it injects preferences and shared service instances, restores saved
 * fields, reads extras and runs initAfterInject, all before super.onCreate. Setting the layout
 * then fires onViewChanged, which binds four button clicks and calls initAfterViews. Several base
 * methods are overridden only to move their bodies onto the main thread through UiThreadExecutor,
 * or off it through BackgroundExecutor, where failures go to the default uncaught-exception
 * handler. IntentBuilder_ builds the launch intent and starts it from a support fragment, a
 * framework fragment or a plain context.
 */
package com.ixmero.android.application.viper.pro.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.draradex.proto.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService_;
import com.ixmero.android.application.mvc.dataservice.pro.GoogleTransactionDataService_;
import com.ixmero.android.application.mvc.dataservice.pro.ProCouponDataService_;
import com.ixmero.android.application.mvc.dataservice.pro.ProPurchaseActivityDataService_;
import com.ixmero.android.application.mvc.dataservice.pro.IxmeroProductDataService_;
import com.ixmero.android.application.mvc.dataservice.pro.IxmeroPurchaseDataService_;
import com.ixmero.android.application.mvc.helper.pro.IxmeroProduct;
import com.ixmero.android.application.mvc.view.pro.ProPurchaseActivityView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.json.model.product.ProductJson;
import com.ixmero.android.application.util.Facebook_;
import com.ixmero.android.application.util.MA_;
import com.ixmero.android.application.util.Toaster_;

import java.util.List;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProPurchaseActivity2_
    extends ProPurchaseActivity2
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Owned by this activity; listeners registered inside init_ land here because onCreate
     * installs it as the current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier before init_ makes registerOnViewChangedListener
        // attach this activity to onViewChangedNotifier_. The previous notifier is put back after
        // super.onCreate, so anything registering later goes to whichever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the base class's onCreate already sees injected
        // services, restored fields and the effects of initAfterInject.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is restored; the overridden
        // setContentView still notifies onViewChangedNotifier_, which calls onViewChanged and
        // binds the click listeners.
        setContentView(R.layout.activity_pro_purchase);
    }

    /**
     * The order matters: services are obtained first, then saved state is restored, and only then
     * do initAfterExtras and initAfterInject run. That way both callbacks see restored coupon,
     * inviteCode, point and selectedProductItem values as well as every injected service.
     */
    private void init_(Bundle savedInstanceState) {
        globalPrefs = new GlobalPrefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataService = ProPurchaseActivityDataService_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        viewPagerLoadingDialog = LoadingDialog_.getInstance_(this);
        facebook = Facebook_.getInstance_(this);
        serverApiDataService = ServerApiDataService_.getInstance_(this);
        MA = MA_.getInstance_(this);
        productDataService = IxmeroProductDataService_.getInstance_(this);
        toaster = Toaster_.getInstance_(this);
        couponDataService = ProCouponDataService_.getInstance_(this);
        purchaseDataService = IxmeroPurchaseDataService_.getInstance_(this);
        view = ProPurchaseActivityView_.getInstance_(this);
        transactionDataService = GoogleTransactionDataService_.getInstance_(this);
        restoreSavedInstanceState_(savedInstanceState);
        injectExtras_();
        initAfterInject();
    }

    /**
     * Each setContentView overload notifies after the superclass has installed the content, so the
     * lookups in onViewChanged run against the new view tree. Each call repeats the button binding
     * and initAfterViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each intent overload keeps its caller type, so startForResult can deliver the result to that
     * fragment instead of to its hosting activity.
     */
    public static ProPurchaseActivity2_.IntentBuilder_ intent(Context context) {
        return new ProPurchaseActivity2_.IntentBuilder_(context);
    }

    public static ProPurchaseActivity2_.IntentBuilder_ intent(Fragment fragment) {
        return new ProPurchaseActivity2_.IntentBuilder_(fragment);
    }

    public static ProPurchaseActivity2_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ProPurchaseActivity2_.IntentBuilder_(fragment);
    }

    /**
     * The generic return type lets onViewChanged receive views without casts.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each button is looked up by id, and a listener is attached only if that id exists in the
     * current layout, so a missing button is skipped without an error. initAfterViews runs last,
     * after all listeners are in place.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        View view_button_friendInvite = hasViews.internalFindViewById(R.id.button_friendInvite);
        View view_button_questionToIxmero = hasViews.internalFindViewById(R.id.button_questionToIxmero);
        View view_button_bonePurchase = hasViews.internalFindViewById(R.id.button_bonePurchase);
        View view_button_coupon = hasViews.internalFindViewById(R.id.button_coupon);
        {
            if (view_button_friendInvite!= null) {
                view_button_friendInvite.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        ProPurchaseActivity2_ .this.onInviteFreind();
                    }

                }
                );
            }
        }
        {
            if (view_button_questionToIxmero!= null) {
                view_button_questionToIxmero.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        ProPurchaseActivity2_ .this.onQuestionToIxmero();
                    }

                }
                );
            }
        }
        {
            if (view_button_bonePurchase!= null) {
                view_button_bonePurchase.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        ProPurchaseActivity2_ .this.onBonePurchase();
                    }

                }
                );
            }
        }
        {
            if (view_button_coupon!= null) {
                view_button_coupon.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        ProPurchaseActivity2_ .this.onClickCouponInput();
                    }

                }
                );
            }
        }
        // This runs after the four listener blocks, so any click handling initAfterViews depends
        // on is already wired.
        initAfterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four keys must match the ones read in restoreSavedInstanceState_;
        // selectedProductItem is stored as Serializable, so IxmeroProduct must stay serializable.
        outState.putString("coupon", coupon);
        outState.putString("inviteCode", inviteCode);
        outState.putInt("point", point);
        outState.putSerializable("selectedProductItem", selectedProductItem);
    }

    /**
     * A null bundle means a fresh start, so the fields keep their initial values. On restore, a
     * missing key gives null for the strings, 0 for point and null for selectedProductItem.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            coupon = savedInstanceState.getString("coupon");
            inviteCode = savedInstanceState.getString("inviteCode");
            point = savedInstanceState.getInt("point");
            selectedProductItem = ((IxmeroProduct) savedInstanceState.getSerializable("selectedProductItem"));
        }
    }

    /**
     * Called once from init_ and again from setIntent, so initAfterExtras reruns whenever a new
     * intent replaces the current one.
     */
    private void injectExtras_() {
        this.getIntent().getExtras();
        initAfterExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The base body is queued on the main thread with no delay, so this method can be called from
     * a background task while the base code still touches views on the UI thread.
     */
    void onServerProductSelected(final IxmeroProduct product, final ProductJson matchedServerProduct) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        ProPurchaseActivity2_.super.onServerProductSelected(product, matchedServerProduct);
                    }

                }
        , 0);
    }

    @Override
    @Subscribe
    public void reloadView(RefreshViewEvent model) {
        super.reloadView(model);
    }

    /**
     * Queued on the main thread so view updates requested from background work run on the UI
     * thread.
     */
    void updateView() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        ProPurchaseActivity2_.super.updateView();
                    }

                }
        , 0);
    }

    /**
     * Purchase completion is handed to the main thread because the base method runs UI work after
     * background purchase handling.
     */
    @Override
    void onCompletePurchase() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        ProPurchaseActivity2_.super.onCompletePurchase();
                    }

                }
        , 0);
    }

    /**
     * The base call runs on a BackgroundExecutor thread. Any Throwable is passed to the default
     * uncaught-exception handler, so a failure is reported as if it were uncaught rather than lost
     * inside the executor.
     */
    @Override
    public void onClickCoupon(final IxmeroProduct ixmeroProduct) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


                    public void execute() {
                        try {
                            ProPurchaseActivity2_.super.onClickCoupon(ixmeroProduct);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

    /**
     * Billing-initialized handling is moved off the calling thread; its UI follow-up must go
     * through the main-thread wrappers above.
     */
    @Override
    public void onBillingInitialized() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


                    public void execute() {
                        try {
                            ProPurchaseActivity2_.super.onBillingInitialized();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

    /**
     * Coupon registration runs in the background with the same error forwarding; the final
     * parameter is captured by the task.
     */
    @Override
    void registerCoupon(final String couponCode) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


                    public void execute() {
                        try {
                            ProPurchaseActivity2_.super.registerCoupon(couponCode);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

    /**
     * Discount factors load in the background; views must be refreshed through updateView or
     * another main-thread wrapper.
     */
    @Override
    void loadDiscountFactors() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


                    public void execute() {
                        try {
                            ProPurchaseActivity2_.super.loadDiscountFactors();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

    /**
     * Both arguments are final so the anonymous task can capture them; the list is passed by
     * reference, not copied.
     */
    @Override
    void registerMigrations(final long productId, final List<TransactionDetails> convertibleTransactions) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


                    public void execute() {
                        try {
                            ProPurchaseActivity2_.super.registerMigrations(productId, convertibleTransactions);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

    /**
     * The purchase callback is handed straight to a background task, so the base handler must not
     * touch views directly.
     */
    @Override
    public void onProductPurchased(final String productId, final TransactionDetails details) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


                    public void execute() {
                        try {
                            ProPurchaseActivity2_.super.onProductPurchased(productId, details);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

    /**
     * IntentBuilder_ records which kind of caller created it, so the result of a started activity
     * returns to that caller.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ProPurchaseActivity2_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, chosen by the constructor; both are null when
         * built from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProPurchaseActivity2_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), ProPurchaseActivity2_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProPurchaseActivity2_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launch path is chosen in priority order: support fragment, then framework fragment,
         * then an Activity context, then any other context. For example, a builder made from an
         * application context reaches the last branch, calls startActivity and drops requestCode,
         * because no result can come back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options bundle is passed only on JELLY_BEAN and later, because the
                    // Bundle-taking overloads of these start methods need that API level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat accepts lastOptions on every API level and handles the
                        // older ones itself.
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returns a PostActivityStarter tied to the same context, so callers can chain
            // follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
