// Stand-in for Google Play Billing, not the real library: a purchase is only the product id it
// was made for. The stand-in BillingClient creates them.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    /**
     * The product id of this purchase.
     */
    public String d() {
        return productId;
    }

    /**
     * What BillingClient.queryPurchases answers: the purchases owned.
     */
    public static class PurchasesResult {

        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
