// Stand-in for Google Play Billing, not the real library. It talks to no store and answers
// unpaid: nothing is owned, and a launched billing flow ends at once without a purchase
// (USER_CANCELED). Only the test-only hooks below (setOwned, setNextFlowResponse, reset) change
// that; their state is static and shared by every client until reset() is called.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    /**
     * Response codes given to the listeners and returned by launchBillingFlow.
     */
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        /**
         * This is 2 in this stub, but in the real library ITEM_ALREADY_OWNED is 7 and 2 means
         * SERVICE_UNAVAILABLE, so code must compare with these names, not with literal numbers.
         */
        int ITEM_ALREADY_OWNED = 2;
    }

    private static final Set<String> owned = new LinkedHashSet<>();
    private static Integer nextFlowResponse = null;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while the real builder keeps it to bind to the store's service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Calls onBillingSetupFinished(OK) at once, on the calling thread.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    /**
     * Lists the products a test made owned (setOwned, or a flow answered OK), whatever the type.
     */
    public Purchase.PurchasesResult queryPurchases(String type) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String productId : owned) {
                purchases.add(new Purchase(productId));
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    /**
     * Shows nothing. The answer is the code set by setNextFlowResponse if any (used once), else
     * ITEM_ALREADY_OWNED for an owned product, else USER_CANCELED. The listener gets it, posted on
     * the main thread, with a purchase of the launched product when it is OK and null otherwise.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String productId = params.productId();
        final int responseCode;
        synchronized (BillingClient.class) {
            if (nextFlowResponse != null) {
                responseCode = nextFlowResponse;
                nextFlowResponse = null;
            } else if (owned.contains(productId)) {
                responseCode = BillingResponse.ITEM_ALREADY_OWNED;
            } else {
                responseCode = BillingResponse.USER_CANCELED;
            }
            if (responseCode == BillingResponse.OK) {
                owned.add(productId);
            }
        }
        final List<Purchase> purchases = responseCode == BillingResponse.OK
                ? Collections.singletonList(new Purchase(productId)) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPurchasesUpdated(responseCode, purchases);
                }
            }
        });
        return responseCode;
    }

    /**
     * Test only: makes productId owned, so queryPurchases lists it and a flow launched for it
     * answers ITEM_ALREADY_OWNED.
     */
    public static synchronized void setOwned(String productId) {
        owned.add(productId);
    }

    /**
     * Test only: the next launched flow answers responseCode instead. OK delivers a purchase of
     * the launched product and makes it owned.
     */
    public static synchronized void setNextFlowResponse(int responseCode) {
        nextFlowResponse = responseCode;
    }

    /**
     * Test only: back to unpaid, nothing owned and no pending answer.
     */
    public static synchronized void reset() {
        owned.clear();
        nextFlowResponse = null;
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A null listener is accepted here, and launchBillingFlow then skips the callback; the
         * real build throws IllegalArgumentException when no purchases listener was set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
