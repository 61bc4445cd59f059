/*
 * Contract for a store billing backend: list purchasable products, check the user's existing
 * purchases, and start a purchase flow. Results arrive asynchronously. Product lists come through
 * a ProductsResponseListener passed with each call. Purchase outcomes come through the single
 * UserPurchaseListener, which must be set beforehand.
 */
package com.galvizo.launchy.model.billing;

import android.app.Activity;

import java.util.List;

public interface BillingGateway {

    void cancelMonthlySubscription();

    void createMonthlySubscription();

    void destroy();

    void getProductsAvailableForPurchase(ProductsResponseListener productsResponseListener);

    /**
     * The flag asks the implementation to also load the purchasable products while it checks
     * purchases.
     */
    void getUserPurchasesAsync(boolean isPrefetchAvailableProducts);

    void setUserPurchaseListener(UserPurchaseListener userPurchaseListener);

    void startOneTimePurchaseFlowForSku3(Activity activity);

    interface ProductsResponseListener {

        void onProductsResponse(List<LaunchyProduct> launchyProducts);

        void onError();
    }

    /**
     * Receives purchase-check and purchase-flow outcomes; one listener serves every call on the
     * gateway.
     */
    interface UserPurchaseListener {

        void onProPurchaseSuccess();

        void onProPurchaseNotFound();

        void onPurchaseFlowCancelledByUser();

        void onPurchaseFlowError();
    }
}
