/*
 * Coordinates app-level billing over a BillingGateway and registers itself as the gateway's
 * purchase listener on construction. It stores the result of each purchase check in the app
 * preferences. It forwards flow results to the PurchaseFlowListener from the latest buyProVersion
 * call. validateUserPurchaseStatusAsync checks existing purchases, and also prefetches products
 * when the stored status is not "purchased", so that buyProVersion can find its product.
 */
package com.galvizo.launchy.model.billing;

import android.app.Activity;

import com.galvizo.launchy.model.Global;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BillingService implements BillingGateway.UserPurchaseListener {

    private final Logger log = LoggerFactory.getLogger(BillingService.class);

    private final BillingGateway billingGateway;

    private PurchaseFlowListener purchaseFlowListener;


    @Inject
    public BillingService(BillingGateway billingGateway) {
        this.billingGateway = billingGateway;
        // Registering in the constructor ensures the gateway has a listener before any query or
        // flow is started through this service.
        this.billingGateway.setUserPurchaseListener(this);
    }

    public void buyProVersion(Activity activity, PurchaseFlowListener purchaseFlowListener) {
        // The listener is kept after the flow ends. Later results, including those from
        // validateUserPurchaseStatusAsync, are forwarded to it too.
        this.purchaseFlowListener = purchaseFlowListener;

        billingGateway.startOneTimePurchaseFlowForSku3(activity);
    }

    public void getProductsAvailableForPurchase(AvailableProductsListener availableProductsListener) {
        billingGateway.getProductsAvailableForPurchase(new BillingGateway.ProductsResponseListener() {
            @Override
            public void onError() {
                log.debug("error getting available products");
                availableProductsListener.onError();
            }

            @Override
            public void onProductsResponse(List<LaunchyProduct> launchyProducts) {
                log.debug("launchyProducts products: {}", launchyProducts);

                availableProductsListener.onProductsResponse(launchyProducts);
            }
        });
    }

    @Override
    public void onProPurchaseNotFound() {
        // Also reached for pending purchases, so a pending payment stores false.
        Global.S.getRepoPrefs().setBillingLastStatus(false);
    }

    @Override
    public void onProPurchaseSuccess() {
        // The status is stored before notifying, so a listener that reads preferences already sees
        // true.
        Global.S.getRepoPrefs().setBillingLastStatus(true);

        if (purchaseFlowListener != null) {
            purchaseFlowListener.onPurchaseSuccess();
        }
    }

    @Override
    public void onPurchaseFlowCancelledByUser() {
    }

    @Override
    public void onPurchaseFlowError() {
        if (purchaseFlowListener != null) {
            purchaseFlowListener.onPurchaseError();
        }
    }

    public void validateUserPurchaseStatusAsync() {
        // A stored true skips the prefetch. A first run, or a previous not-found, stores or leaves
        // false, so the products are prefetched as well.
        boolean isPrefetchAvailableProducts = !Global.S.getRepoPrefs().getBillingLastStatus();

        billingGateway.getUserPurchasesAsync(isPrefetchAvailableProducts);
    }

    public interface AvailableProductsListener {

        void onProductsResponse(List<LaunchyProduct> launchyProducts);

        void onError();
    }

    public interface PurchaseFlowListener {

        void onPurchaseSuccess();

        void onPurchaseError();
    }
}
