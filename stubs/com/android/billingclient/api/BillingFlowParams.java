// Stand-in for Google Play Billing, not the real library: names the product a billing flow is
// launched for, so the stand-in BillingClient can read it.
package com.android.billingclient.api;

public class BillingFlowParams {

    private final String productId;

    private BillingFlowParams(String productId) {
        this.productId = productId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    String productId() {
        return productId;
    }

    public static class Builder {

        private String productId;

        private Builder() {
        }

        /**
         * Sets the product id.
         */
        public Builder a(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * Sets the product type ("inapp"). The stand-in keeps no types, so this is ignored.
         */
        public Builder b(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(productId);
        }
    }
}
