/*
 * Picks the coupon screen texts for a product: a sale-percent label and four title strings. All
 * five methods run the same switch. Each switch maps product constants into seven groups and reads
 * one string resource per group, and every unlisted product falls through to a none string.
 * Because the grouping is repeated, a constant added to one switch must be added to all five, or
 * that product's screen will mix texts from different groups. AndroidAnnotations injects the
 * Context into its generated subclass, so an instance made with new has no Context.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;
import android.content.res.Resources;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.pro.IxmeroProduct;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class CouponViewDataService {

    /**
     * AndroidAnnotations fills this with the root Context of the component the bean is injected
     * into.
     */
    @RootContext
    Context context;

    /**
     * Returns the sale-percent label. The resource suffix comes from the group, not from the
     * number in the constant's name: POINT_250 reads the _50 string and COUPON_IXMERO_50 reads the
     * _10 string. A null product makes the switch throw NullPointerException.
     */
    public String getSalePercent(IxmeroProduct product) {

        // This initial value is never returned, because every path through the switch, including
        // default, assigns str.
        String str = "";

        Resources resources = context.getResources();

        // The MIGRATION_SUBSCRIPTION, COUPON_IXMERO and POINT values share strings by group. For
        // example, MIGRATION_SUBSCRIPTION_30, COUPON_IXMERO_150 and POINT_150 all get the _30
        // text.
        switch (product){
            // These case groups must stay identical to the ones in the four title methods below.
            case MIGRATION_SUBSCRIPTION_30:
            case COUPON_IXMERO_150:
            case POINT_150:
                str = resources.getString(R.string.label_pro_purchase_coupon_salePerecnet_30);
                break;
            case MIGRATION_SUBSCRIPTION_60:
            case COUPON_IXMERO_250:
            case POINT_250:
                str = resources.getString(R.string.label_pro_purchase_coupon_salePerecnet_50);
                break;
            // Only two constants share the bargain text, and this group has no POINT member.
            case MIGRATION_SUBSCRIPTION_90:
            case COUPON_IXMERO_BARGAIN:
                str = resources.getString(R.string.label_pro_purchase_coupon_salePerecnet_bargain);
                break;

            // Three constants map to the free text: one coupon value and two migration values.
            case COUPON_IXMERO_FREE:
            case MIGRATION_SUBSCRIPTION_365:
            case MIGRATION_EARLYBIRD:
                str = resources.getString(R.string.label_pro_purchase_coupon_salePerecnet_free);
                break;

            // From here on, each group holds one coupon constant and one point constant and no
            // migration value.
            case COUPON_IXMERO_50:
            case POINT_50:
                str = resources.getString(R.string.label_pro_purchase_coupon_salePerecnet_10);
                break;

            case COUPON_IXMERO_100:
            case POINT_100:
                str = resources.getString(R.string.label_pro_purchase_coupon_salePerecnet_20);
                break;


            case COUPON_IXMERO_200:
            case POINT_200:
                str = resources.getString(R.string.label_pro_purchase_coupon_salePerecnet_40);
                break;
            // Any constant not listed above, including one added to the enum later, gets the none
            // text instead of causing a failure.
            default:
                str = resources.getString(R.string.label_pro_purchase_coupon_salePerecnet_none);
        }

        return str;
    }


    /**
     * Returns the title1_1 text for the product's group, using the same grouping as
     * getSalePercent. For example, MIGRATION_SUBSCRIPTION_60 reads title1_1_50.
     */
    public String getTitle1_1(IxmeroProduct product) {
        String str = "";
        Resources resources = context.getResources();

        switch (product){
            case MIGRATION_SUBSCRIPTION_30:
            case COUPON_IXMERO_150:
            case POINT_150:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_1_30);
                break;
            case MIGRATION_SUBSCRIPTION_60:
            case COUPON_IXMERO_250:
            case POINT_250:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_1_50);
                break;
            case MIGRATION_SUBSCRIPTION_90:
            case COUPON_IXMERO_BARGAIN:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_1_bargain);
                break;

            case COUPON_IXMERO_FREE:
            case MIGRATION_SUBSCRIPTION_365:
            case MIGRATION_EARLYBIRD:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_1_free);
                break;

            case COUPON_IXMERO_50:
            case POINT_50:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_1_10);
                break;

            case COUPON_IXMERO_100:
            case POINT_100:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_1_20);
                break;


            case COUPON_IXMERO_200:
            case POINT_200:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_1_40);
                break;
            default:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_1_none);
        }

        return str;
    }



    /**
     * Returns the title1_2 text for the product's group. For example, COUPON_IXMERO_100 reads
     * title1_2_20 and POINT_100 reads the same string.
     */
    public String getTitle1_2(IxmeroProduct product) {
        String str = "";
        Resources resources = context.getResources();

        switch (product){
            case MIGRATION_SUBSCRIPTION_30:
            case COUPON_IXMERO_150:
            case POINT_150:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_2_30);
                break;
            case MIGRATION_SUBSCRIPTION_60:
            case COUPON_IXMERO_250:
            case POINT_250:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_2_50);
                break;
            case MIGRATION_SUBSCRIPTION_90:
            case COUPON_IXMERO_BARGAIN:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_2_bargain);
                break;

            case COUPON_IXMERO_FREE:
            case MIGRATION_SUBSCRIPTION_365:
            case MIGRATION_EARLYBIRD:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_2_free);
                break;

            case COUPON_IXMERO_50:
            case POINT_50:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_2_10);
                break;

            case COUPON_IXMERO_100:
            case POINT_100:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_2_20);
                break;


            case COUPON_IXMERO_200:
            case POINT_200:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_2_40);
                break;
            default:
                str = resources.getString(R.string.label_pro_purchase_coupon_title1_2_none);
        }

        return str;
    }


    /**
     * Returns the title2 text for the product's group. For example, MIGRATION_EARLYBIRD reads
     * title2_free, the same string as COUPON_IXMERO_FREE.
     */
    public String getTitle2(IxmeroProduct product) {
        String str = "";
        Resources resources = context.getResources();

        switch (product){
            case MIGRATION_SUBSCRIPTION_30:
            case COUPON_IXMERO_150:
            case POINT_150:
                str = resources.getString(R.string.label_pro_purchase_coupon_title2_30);
                break;
            case MIGRATION_SUBSCRIPTION_60:
            case COUPON_IXMERO_250:
            case POINT_250:
                str = resources.getString(R.string.label_pro_purchase_coupon_title2_50);
                break;
            case MIGRATION_SUBSCRIPTION_90:
            case COUPON_IXMERO_BARGAIN:
                str = resources.getString(R.string.label_pro_purchase_coupon_title2_bargain);
                break;

            case COUPON_IXMERO_FREE:
            case MIGRATION_SUBSCRIPTION_365:
            case MIGRATION_EARLYBIRD:
                str = resources.getString(R.string.label_pro_purchase_coupon_title2_free);
                break;

            case COUPON_IXMERO_50:
            case POINT_50:
                str = resources.getString(R.string.label_pro_purchase_coupon_title2_10);
                break;

            case COUPON_IXMERO_100:
            case POINT_100:
                str = resources.getString(R.string.label_pro_purchase_coupon_title2_20);
                break;


            case COUPON_IXMERO_200:
            case POINT_200:
                str = resources.getString(R.string.label_pro_purchase_coupon_title2_40);
                break;
            default:
                str = resources.getString(R.string.label_pro_purchase_coupon_title2_none);
        }

        return str;
    }

    /**
     * Returns the title3 text for the product's group. For example, POINT_200 reads title3_40, and
     * a product outside every group reads title3_none.
     */
    public String getTitle3(IxmeroProduct product) {
        String str = "";
        Resources resources = context.getResources();

        switch (product){
            case MIGRATION_SUBSCRIPTION_30:
            case COUPON_IXMERO_150:
            case POINT_150:
                str = resources.getString(R.string.label_pro_purchase_coupon_title3_30);
                break;
            case MIGRATION_SUBSCRIPTION_60:
            case COUPON_IXMERO_250:
            case POINT_250:
                str = resources.getString(R.string.label_pro_purchase_coupon_title3_50);
                break;
            case MIGRATION_SUBSCRIPTION_90:
            case COUPON_IXMERO_BARGAIN:
                str = resources.getString(R.string.label_pro_purchase_coupon_title3_bargain);
                break;

            case COUPON_IXMERO_FREE:
            case MIGRATION_SUBSCRIPTION_365:
            case MIGRATION_EARLYBIRD:
                str = resources.getString(R.string.label_pro_purchase_coupon_title3_free);
                break;

            case COUPON_IXMERO_50:
            case POINT_50:
                str = resources.getString(R.string.label_pro_purchase_coupon_title3_10);
                break;

            case COUPON_IXMERO_100:
            case POINT_100:
                str = resources.getString(R.string.label_pro_purchase_coupon_title3_20);
                break;


            case COUPON_IXMERO_200:
            case POINT_200:
                str = resources.getString(R.string.label_pro_purchase_coupon_title3_40);
                break;
            default:
                str = resources.getString(R.string.label_pro_purchase_coupon_title3_none);
        }

        return str;
    }
}
