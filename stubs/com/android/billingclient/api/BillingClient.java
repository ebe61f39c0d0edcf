// Stand-in for the Play in-app billing client, old int-response API (a billing service that is
// not rebuilt here). It connects at once and answers from a local store account: ownedSkus, which
// no app code adds to (only tests do, to simulate a paid user). A purchase is always cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    /** Response codes. */
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** The SKUs the store account owns. Empty unless a test adds to it. */
    static final Set<String> ownedSkus = new HashSet<String>();

    private final PurchasesUpdatedListener lObjListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        lObjListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<Purchase> lLstPurchase = new ArrayList<Purchase>();
        for (String lStrSku : ownedSkus) {
            lLstPurchase.add(new Purchase(lStrSku));
        }
        listener.onPurchaseHistoryResponse(BillingResponse.OK, lLstPurchase);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (ownedSkus.contains(params.lStrSku)) {
            return BillingResponse.ITEM_ALREADY_OWNED;
        }
        Log.d("BillingClient", "purchase of " + params.lStrSku + " not made (stand-in)");
        if (lObjListener != null) {
            lObjListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        }
        return BillingResponse.USER_CANCELED;
    }

    public static final class Builder {
        private PurchasesUpdatedListener lObjListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            lObjListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(lObjListener);
        }
    }
}
