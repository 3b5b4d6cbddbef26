/*
 * Sends purchase requests to the server and stores the pro expiry it returns in a local Realm
 * CertificationInfo row keyed by the account email. The purchase, coupon, point and migration
 * overloads each build a request body and pass it to requestPurchase. requestPurchase calls the
 * API synchronously and stores the result through applyProExpiry and getDeadLine. Two validation
 * methods ask the server to verify pro status through the RxJava client and store its answer the
 * same way. getProExpiry reads the stored deadline back.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.config.CertificationInfo;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.pro.PurchaseFailError;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.ctrls.v1.InAppPurchaseCtrl;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.product.GoogleTransactionAttributeJson;
import com.ixmero.android.application.server.json.model.product.GoogleTransactionJson;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.util.List;

import retrofit.RetrofitError;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class IxmeroPurchaseDataService {
    @RootContext
    Context context;

    /**
     * Writes one CertificationInfo inside a single transaction. copyToRealmOrUpdate replaces a row
     * with the same primary key instead of adding a duplicate. The Realm is opened and closed
     * within this call, so the whole write happens on the calling thread.
     */
    private void applyProExpiry(final String email, final long timeStamp, final Long expiryAt) {
        Realm realm = IxmeroRealm.get().config();
        realm.beginTransaction();

        final CertificationInfo certificationInfo = new CertificationInfo();
        certificationInfo.setEmail(email);
        certificationInfo.setDeadline(getDeadLine(timeStamp, expiryAt));

        realm.copyToRealmOrUpdate(certificationInfo);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Converts the server's pair of times into a deadline based on the certification base time
     * from CertificationPreference. A null expiryAt means no end and yields Long.MAX_VALUE.
     * Otherwise the remaining span, expiryAt minus timeStamp, is added to the base time. The
     * result is -1 when expiryAt is not after timeStamp.
     */
    private long getDeadLine(long timeStamp, Long expiryAt) {
        // lifetime 인 경우
        if(expiryAt == null) return Long.MAX_VALUE;

        // unit seconds
        if(timeStamp > 10000000000L) {
            // Values above 10,000,000,000 are taken as milliseconds and divided down, so both
            // times share one unit. For example, 1,600,000,000,000 becomes 1,600,000,000, while
            // 1,600,000,000 stays as it is.
            timeStamp = timeStamp / 1000L;
        }

        if(expiryAt > 10000000000L) {
            expiryAt = expiryAt / 1000L;
        }

        // apply certification time
        long certificationTime = CertificationPreference.getInstance().getCertificationBaseTime();

        // Example: timeStamp 1,600,000,000 and expiryAt 1,600,086,400 leave 86,400 seconds, so the
        // result is the base time plus 86,400. Equal or reversed values fall through to -1.
        if(timeStamp < expiryAt) {
            return certificationTime + (expiryAt - timeStamp);
        }

        return -1L;
    }

    /**
     * 현재 pro 계정 만료되는 시간 반환
     *
     * @return pro expiry time (second)
     */
    public long getProExpiry(final String email) {
        Realm realm = IxmeroRealm.get().config();
        // The deadline is read before the Realm closes, because a managed Realm object can't be
        // used after its Realm is closed.
        final CertificationInfo certificationInfo = realm.where(CertificationInfo.class).equalTo("email", email).findFirst();

        // -1 here means no row exists for this email. A stored row can also hold -1 (already
        // expired) or Long.MAX_VALUE (no end) from getDeadLine.
        long deadline = -1L;
        if(certificationInfo != null) {
            deadline = certificationInfo.getDeadline();
        }
        realm.close();
        return deadline;
    }

    public void requestPurchaseProduct(long productId, GoogleTransactionJson transaction) throws UnexpectedError, PurchaseFailError {
        requestPurchase(InAppPurchaseCtrl.Create.Body.build(productId, transaction));
    }

    public void requestPurchaseCoupon(long productId, String couponCode) throws UnexpectedError, PurchaseFailError {
        requestPurchase(InAppPurchaseCtrl.Create.Body.build(productId, couponCode));
    }

    public void requestPurchasePoint(long productId, int point, GoogleTransactionJson transaction) throws UnexpectedError, PurchaseFailError {
        requestPurchase(InAppPurchaseCtrl.Create.Body.build(productId, point, transaction));
    }

    public void requestPurchaseMigration(long productId, List<GoogleTransactionAttributeJson> transactionAttrs) throws UnexpectedError, PurchaseFailError {
        requestPurchase(InAppPurchaseCtrl.Create.Body.build(productId, transactionAttrs));
    }

    public void requestPurchaseMigration(long productId, GoogleTransactionJson transaction, List<GoogleTransactionAttributeJson> transactionAttrs) throws UnexpectedError, PurchaseFailError {
        requestPurchase(InAppPurchaseCtrl.Create.Body.build(productId, transaction, transactionAttrs));
    }

    /**
     * Posts the purchase and stores the expiry the server answers; an error body with a message
     * becomes PurchaseFailError, anything else UnexpectedError.
     */
    private void requestPurchase(InAppPurchaseCtrl.Create.Body body) throws UnexpectedError, PurchaseFailError {
        // The same email is sent as the request's account and used as the key of the stored
        // expiry.
        String email = AccountHelper.from(context).getEmail();
        try {
            // The call returns the response directly, so it blocks the calling thread until the
            // server answers. Exceptions from applyProExpiry are not caught below and reach the
            // caller.
            InAppPurchaseCtrl.Create.Response response = APIBuilder.with(IxmeroApi.V1.class)
                    .createInAppPurchase(email, AccountHelper.from(context).getAuthenticationToken(), body);
            applyProExpiry(email, response.timestamp, response.expiryAt);
        } catch (RetrofitError e) {
            InAppPurchaseCtrl.Create.Error error = null;
            try {
                // Parsing the error body can throw when it is missing or has another shape. That
                // case leaves error null, so it becomes UnexpectedError below.
                error = (InAppPurchaseCtrl.Create.Error) e.getBodyAs(InAppPurchaseCtrl.Create.Error.class);
            } catch (RuntimeException ignored) {
            }
            if (error == null || error.message == null) {
                throw new UnexpectedError();
            }
            throw new PurchaseFailError(error.message);
        }
    }

    /**
     * No scheduler is set here. Errors are only printed, so a failed check leaves the stored
     * expiry unchanged.
     */
    public void requestValidatePro() {
        APIManager.Companion.getV1Client()
                .validatePro()
                .subscribe(
                        new Consumer<InAppPurchaseCtrl.Verify.Response>() {
                            @Override
                            public void accept(InAppPurchaseCtrl.Verify.Response response) throws Exception {
                                applyProExpiry(AccountHelper.from(context).getEmail(), response.timestamp, response.expiryAt);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }
                );
    }


    /**
     * Runs the request on the io scheduler, stores the expiry on that same thread inside map, then
     * moves to the main thread for both listener callbacks.
     */
    public void validatePro(final OnCompleteAuthenticationListener listener) {
        APIManager
                .Companion
                .getV1Client()
                .validatePro()
                .subscribeOn(Schedulers.io())
                .map(new Function<InAppPurchaseCtrl.Verify.Response, Boolean>() {
                    @Override
                    public Boolean apply(InAppPurchaseCtrl.Verify.Response response) throws Exception {
                        applyProExpiry(AccountHelper.from(context).getEmail(), response.timestamp, response.expiryAt);
                        return response.success;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean success) throws Exception {
                                listener.onCompleteAuth(success);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Maps failures to 0 for UnexpectedError, 1 for
                                // RetrofitException.NetworkException and 2 for PurchaseFailError.
                                // Any other throwable calls neither listener method.
                                if(throwable instanceof UnexpectedError) {
                                    listener.onFailAuth(0);

                                } else if(throwable instanceof RetrofitException.NetworkException) {
                                    listener.onFailAuth(1);

                                } else if(throwable instanceof PurchaseFailError) {
                                    listener.onFailAuth(2);

                                }
                            }
                        }
                );
    }





    /**
     * onCompleteAuth receives the server's success flag, and onFailAuth receives the 0, 1 or 2
     * chosen in validatePro's error consumer.
     */
    public static interface OnCompleteAuthenticationListener {
        public void onCompleteAuth(boolean isVerified);

        public void onFailAuth(int failReason);
    }
}
