/*
 * Finds which of the device's Google Play billing transactions the server has not yet applied.
 * filterTransactions collects the non-empty order ids and sends them, joined with commas, in a
 * single request along with the account's email and token. It keeps only the local transactions
 * whose id the server answered with false. Ids that the server marks true, leaves out or answers
 * with null are dropped. A null return means the request failed, while an empty list means nothing
 * is pending, so callers must tell the two apart.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;
import android.text.TextUtils;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.v1.GoogleTransactionCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.RetrofitError;

public class GoogleTransactionDataService {

    Context context;

    /**
     * key 값이 false 인 구글 로컬 거래 내역을 리스트로 얻는다.
     */
    public List<TransactionDetails> filterTransactions(List<TransactionDetails> transactions) {

        AccountHelper accountHelper = AccountHelper.from(context);

        // The capacity is the input size, but transactions without an order id are skipped, so the
        // list can end up shorter. An empty input still sends a request.
        ArrayList<String> orderIds = new ArrayList<>(transactions.size());

        for (TransactionDetails transaction : transactions) {
            if(!TextUtils.isEmpty(transaction.orderId)){
                orderIds.add(transaction.orderId);
            }
        }

        List<TransactionDetails> localNotAppliedTransactions = null;

        try{
            Map<String, Boolean> resultMap = requestCheckTransactionPresence(accountHelper.getEmail(), accountHelper.getAuthenticationToken(), orderIds);

            Set<String> keys = resultMap.keySet();

            // The list is created only after the request succeeds, so a failure leaves the result
            // null.
            localNotAppliedTransactions = new ArrayList<>();

            // Walks the server's keys rather than the local list, so the result follows the
            // HashMap's order, not the input order.
            for (String key_orderId : keys) {

                Boolean result = resultMap.get(key_orderId);

                if(null != result && !result){ // 서버에서 적용되지 않음이 확인된 것만.

                    // An id returned by the server that matches no local transaction gives null
                    // here and is skipped.
                    TransactionDetails localTransaction = findTransactionByOrderId(key_orderId, transactions);

                    if(null != localTransaction){
                        localNotAppliedTransactions.add(localTransaction);
                    }
                }
            }

        } catch (UnexpectedError e) {
            // Both error types end the same way: null is returned instead of a partial list.
            localNotAppliedTransactions = null;
        } catch (NetworkError e) {
            localNotAppliedTransactions = null;
        }

        return localNotAppliedTransactions;
    }


    /**
     * order id 별 현재 존재 여부를 요청.
     * 서비스 환경은 유저에게 로컬 거래 정보에 대해 서버에 존재 하는지 예아니오 로 응답
     */
    private Map<String, Boolean> requestCheckTransactionPresence(String email, String userPass, List<String> orderIds) throws UnexpectedError {

        // Joins the ids, calls the v1 API once, and turns its result list into a map from order id
        // to boolean. If two results share an order id, the later one wins.
        try {
            String orderIdsStr = flattenOrderIds(orderIds);

            Map<String, Boolean> resultMap = new HashMap<>();

            GoogleTransactionCtrl.Verify.Response response = APIBuilder.with(IxmeroApi.V1.class).checkTransactionPresence(email, userPass, orderIdsStr);

            List<GoogleTransactionCtrl.Verify.Result> results = response.results;

            for (GoogleTransactionCtrl.Verify.Result result : results) {
                resultMap.put(result.orderId, result.result);
            }

            return resultMap;

        } catch (RetrofitError e) {
            // Any RetrofitError is rethrown as UnexpectedError, which filterTransactions turns
            // into a null result.
            throw new UnexpectedError();
        }
    }


    /**
     * Performs a linear search and returns the first transaction whose order id equals
     * key_orderId, or null if none matches. key_orderId must not be null.
     */
    private TransactionDetails findTransactionByOrderId(String key_orderId, List<TransactionDetails> transactions) {

        TransactionDetails resultTransaction = null;

        for (TransactionDetails transaction : transactions) {
            if(key_orderId.equals(transaction.orderId)){
                resultTransaction = transaction;
                break;
            }
        }

        return resultTransaction;
    }

    /**
     * Joins the ids with commas and no trailing separator. For example, ["A1","B2","C3"] gives
     * "A1,B2,C3" and a single id gives just that id.
     */
    private String flattenOrderIds(List<String> orderIds) {
        String orderIdsStr = "";
        int orderIdsSize = orderIds.size();

        for (int i = 0; i < orderIdsSize; i++) {
            orderIdsStr += orderIds.get(i);

            if(i + 1 != orderIdsSize){
                orderIdsStr += ",";
            }
        }

        return orderIdsStr;
    }
}
