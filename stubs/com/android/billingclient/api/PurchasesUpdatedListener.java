// Stand-in for Google Play Billing, not the real library: the callback the stand-in
// BillingClient calls on the main thread when a launched billing flow ends.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /**
     * purchases is null unless responseCode is BillingClient.BillingResponse.OK.
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
