// Stand-in for Google Play Billing, not the real library: the callback the stand-in
// BillingClient calls when startConnection has set up the (pretend) connection.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
