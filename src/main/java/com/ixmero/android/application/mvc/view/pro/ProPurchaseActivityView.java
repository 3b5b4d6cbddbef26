/*
 * Drives the pro purchase screen for one offered product. initCouponView fills the coupon texts
 * from CouponViewDataService and makes a coupon tap report that product. On its first call it also
 * installs the listener's pager adapter and registers this object for page changes, after which
 * onPageSelected keeps the page indicator current. The remaining setters adjust the invite and
 * coupon buttons. The listener must be set before initCouponView, which calls it.
 */
package com.ixmero.android.application.mvc.view.pro;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.dataservice.pro.CouponViewDataService;
import com.ixmero.android.application.mvc.helper.pro.IxmeroProduct;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * View of the pro purchase screen: the description pager, the offered product's coupon view and
 * the invite and coupon buttons. Views are looked up when used, since the screen may call in
 * before the views are handed to beans.
 */
@EBean
public class ProPurchaseActivityView implements ViewPager.OnPageChangeListener {

    public interface Listener {
        PagerAdapter getViewPagerAdapter();

        void onClickCoupon(IxmeroProduct product);
    }

    @RootContext
    Activity activity;

    @Bean
    CouponViewDataService couponViewDataService;

    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Fills the coupon view with the product's texts; tapping it buys that product.
     */
    public void initCouponView(final IxmeroProduct product) {
        ((TextView) activity.findViewById(R.id.textView_salePercent)).setText(couponViewDataService.getSalePercent(product));
        ((TextView) activity.findViewById(R.id.textView_title1_1)).setText(couponViewDataService.getTitle1_1(product));
        ((TextView) activity.findViewById(R.id.textView_title1_2)).setText(couponViewDataService.getTitle1_2(product));
        ((TextView) activity.findViewById(R.id.textView_title2)).setText(couponViewDataService.getTitle2(product));
        ((TextView) activity.findViewById(R.id.textView_title3)).setText(couponViewDataService.getTitle3(product));
        // Each call replaces the click listener, so a tap reports the product from the latest
        // call.
        activity.findViewById(R.id.linearLayout_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickCoupon(product);
            }
        });
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager_description);
        // Only the first call installs the adapter and the page listener. Later calls, such as for
        // another product, keep the pages and do not register this listener twice.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(listener.getViewPagerAdapter());
            // ViewPager calls onPageSelected when the page changes, not for the first page shown
            // here.
            viewPager.addOnPageChangeListener(this);
        }
    }

    /**
     * A migration product converts an old purchase, so inviting friends or entering a coupon is
     * offered only for the other products.
     */
    public void checkVisibleButtons(IxmeroProduct product) {
        int visibility = product.isMigration() ? View.GONE : View.VISIBLE;
        activity.findViewById(R.id.button_friendInvite).setVisibility(visibility);
        activity.findViewById(R.id.button_coupon).setVisibility(visibility);
    }

    /**
     * The point count is formatted into label_purchase_invite_button, which must hold one
     * placeholder for it.
     */
    public void setPointIntoInviteButton(int point) {
        ((TextView) activity.findViewById(R.id.button_friendInvite)).setText(activity.getString(R.string.label_purchase_invite_button, point));
    }

    public void setCouponCode(String coupon) {
        // A null or empty code leaves the button's current label.
        if (!TextUtils.isEmpty(coupon)) {
            ((TextView) activity.findViewById(R.id.button_coupon)).setText(coupon);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager_description);
        // With no adapter the count is 0 and the indicator is blanked. Otherwise the 0-based
        // position is shown 1-based, so the third of five pages reads "3 / 5".
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        ((TextView) activity.findViewById(R.id.textView_pageIndicator)).setText(count == 0 ? "" : (position + 1) + " / " + count);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
