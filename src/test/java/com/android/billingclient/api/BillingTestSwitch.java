package com.android.billingclient.api;

/** Test code only: sets the billing stand-in to paid or back to unpaid. */
public final class BillingTestSwitch {

    public static void setPaid(boolean paid) {
        BillingClient.paidForTests = paid;
    }
}
