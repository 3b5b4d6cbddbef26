/*
 * Checks a pro coupon number with the server for the signed-in account. The one-argument method
 * reads the email and token from AccountHelper and passes them to the three-argument method, which
 * sends a single v1 request. A success message returns the coupon. On a RetrofitError, the error
 * body's message is matched to raise InvalidProCouponError. Every other outcome, including an
 * unreadable error body, becomes UnexpectedError.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.InvalidProCouponError;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.product.ProCouponJson;
import com.ixmero.android.application.server.json.ixmero.v1.ProCouponsCtrl;

import retrofit.RetrofitError;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ProCouponDataService {

    @RootContext
    Context context;

    public ProCouponJson requestValidateProCoupon(String couponNumber) throws UnexpectedError, NetworkError, InvalidProCouponError {

        AccountHelper accountHelper = AccountHelper.from(context);

        return requestValidateProCoupon(
                accountHelper.getEmail(),
                accountHelper.getAuthenticationToken(),
                couponNumber);
    }

    /**
     * Validates the coupon; only "success validate" returns the coupon,
     * "pro_coupon is no available" and "no pro_coupon" raise InvalidProCouponError.
     */
    public ProCouponJson requestValidateProCoupon(String email, String userPass, String couponNumber) throws UnexpectedError, NetworkError, InvalidProCouponError {
        try {
            // In Retrofit, non-2xx answers and transport failures throw RetrofitError, so rejected
            // coupons are handled in the catch block below rather than here.
            ProCouponsCtrl.Verify.Response response = APIBuilder.with(IxmeroApi.V1.class).validateProCoupon(email, userPass, couponNumber);

            String message = response.message;

            if ("success validate".equals(message)) {
                return response.proCoupon;

            } else {
                // A normal answer with any other message, including a null one, is treated as
                // unexpected. Calling equals on the literal keeps a null message from throwing.
                throw new UnexpectedError();
            }

        } catch (RetrofitError e) {
            try {
                // Reads the error body into the same response type. If there is no body, response
                // can be null, and the message read below then throws a RuntimeException.
                ProCouponsCtrl.Verify.Response response =
                        (ProCouponsCtrl.Verify.Response) e.getBodyAs(ProCouponsCtrl.Verify.Response.class);

                String message = response.message;

                if ("pro_coupon is no available".equals(message)) {
                    // Only this case passes response.proCoupon along, so the error carries the
                    // coupon the server reported as not available.
                    throw new InvalidProCouponError("pro_coupon is no available", response.proCoupon);
                } else if ("no pro_coupon".equals(message)) {
                    throw new InvalidProCouponError("no pro_coupon");
                } else {
                    throw new UnexpectedError();
                }
            } catch (RuntimeException e1) {
                throw new UnexpectedError(); // there is no correct response
            }
        }
    }

}
