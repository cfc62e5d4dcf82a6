// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing is not served; the Play store
// cannot be had). It answers unpaid: a purchase flow ends with BILLING_UNAVAILABLE and no purchase. Only test code
// (a class in this package under src/test) can set it to paid, through the package-private field below; then a
// purchase flow ends with one purchase of the chosen product. Call-backs come on the main looper, as in the library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.UUID;

public class BillingClient {

    // set by test code only (package-private): the store takes the payment
    static boolean paidForTests;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (params.getSkuDetails() == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        }
        final BillingResult result;
        final Purchase purchase;
        if (!paidForTests) {
            result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
            purchase = null;
        } else {
            result = new BillingResult(BillingResponseCode.OK);
            try {
                purchase = new Purchase("{\"orderId\":\"" + UUID.randomUUID() + "\",\"productId\":\""
                        + params.getSkuDetails().getSku() + "\",\"purchaseState\":0,\"purchaseToken\":\""
                        + UUID.randomUUID() + "\"}", "");
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result,
                purchase == null ? null : Collections.singletonList(purchase)));
        return result;
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int DEVELOPER_ERROR = 5;
    }
}
