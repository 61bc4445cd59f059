/*
 * Implements BillingGateway on top of the Google Play Billing client. initializeIfNeeded creates
 * the BillingClient lazily, and each query method opens a connection and issues its requests once
 * setup reports OK. Product details returned by queries are cached in productDetailsMap. That
 * cache serves later product requests and must be filled before startOneTimePurchaseFlowForSku3
 * can launch a flow. Purchases from both the flow callback and the INAPP purchase query go through
 * verifyAndAcknowledgePurchase, which reports to the UserPurchaseListener. That listener must
 * therefore be set before any query or flow.
 */
package com.galvizo.launchy.model.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Purchase.PurchaseState;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BillingGatewayClient implements BillingGateway {

    /**
     * Keyed by product id, e.g. "donation3". It is filled only by successful detail queries and is
     * never cleared, so once non-empty it is reused for the life of this object.
     */
    private final HashMap<String, ProductDetails> productDetailsMap = new HashMap<>();
    private final Logger log = LoggerFactory.getLogger(BillingGatewayClient.class);
    /**
     * Receives the result of flows started by launchBillingFlow. OK with a non-null list goes to
     * verification and cancellation is forwarded as such. Every other case, including OK with a
     * null list, is reported as a flow error.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult,
                @Nullable List<Purchase> purchases) {
            log.debug("onPurchasesUpdated, billingResult: {}, purchases: {}", billingResult,
                    purchases);

            if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
                verifyAndAcknowledgePurchase(purchases);
            } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                userPurchaseListener.onPurchaseFlowCancelledByUser();
            } else {
                userPurchaseListener.onPurchaseFlowError();
            }
        }
    };
    private final Context context;
    /**
     * Null until initializeIfNeeded first runs. The purchase flow and the acknowledgement use it
     * directly. They are reached only after a query has filled the cache or returned purchases,
     * and those queries create it.
     */
    private BillingClient billingClient;
    /**
     * Dereferenced in callbacks without a null check, so it has to be set before any result
     * arrives.
     */
    private UserPurchaseListener userPurchaseListener;


    @Inject
    public BillingGatewayClient(Context context) {
        this.context = context;
    }


    @Override
    public void cancelMonthlySubscription() {
    }

    @Override
    public void createMonthlySubscription() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void getProductsAvailableForPurchase(ProductsResponseListener productsResponseListener) {
        // A filled cache answers synchronously on the caller's thread without contacting Play. A
        // partial cache, e.g. two of the three products from an earlier query, is returned as is.
        if (!productDetailsMap.isEmpty()) {
            log.debug("returning pre filled map of products");

            productsResponseListener.onProductsResponse(mapProducts(productDetailsMap));
            return;
        }


        initializeIfNeeded();

        // Each call that misses the cache starts a new connection; the work continues in
        // onBillingSetupFinished.
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
                log.error("Google Play service disconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    billingClient.queryProductDetailsAsync(createSKUParams(),
                            new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(BillingResult billingResult,
                                        List<ProductDetails> productDetailsList) {
                                    log.debug(
                                            "queryProductDetailsAsync billingResult: {}, found products: {}",
                                            billingResult, productDetailsList);

                                    // On OK, each returned product is merged into the cache. The
                                    // whole cache, not just this response, is then mapped and
                                    // delivered.
                                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                        for (ProductDetails productDetails : productDetailsList) {
                                            productDetailsMap.put(productDetails.getProductId(),
                                                    productDetails);
                                        }

                                        productsResponseListener.onProductsResponse(
                                                mapProducts(productDetailsMap));
                                    } else {
                                        productsResponseListener.onError();
                                    }
                                }
                            });

                } else {
                    // A setup failure still answers the caller, through onError.
                    log.error("Error connecting to Google Play Services: {}", billingResult);
                    productsResponseListener.onError();
                }
            }
        });
    }

    @Override
    public void getUserPurchasesAsync(boolean isPrefetchAvailableProducts) {
        initializeIfNeeded();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
                log.error("Google Play service disconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                log.debug("billingResult: {}", billingResult);

                // On OK this issues up to three independent requests. The INAPP purchase query
                // drives the listener. The SUBS query is only logged. The product-detail query is
                // an optional prefetch.
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP)
                                    .build(), new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult,
                                        @NonNull List<Purchase> purchases) {
                                    log.debug(
                                            "billingResult: {}, user INAPP purchase list: {}",
                                            billingResult, purchases);

                                    // A failed INAPP query is only logged; the listener hears
                                    // nothing in that case.
                                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                        verifyAndAcknowledgePurchase(purchases);
                                    }
                                }
                            });

                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS)
                                    .build(), new PurchasesResponseListener() {

                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult,
                                        @NonNull List<Purchase> purchases) {
                                    log.debug("user SUBS purchase list: {}", purchases);
                                }
                            });

                    // The prefetch fills the cache silently. A later
                    // getProductsAvailableForPurchase or startOneTimePurchaseFlowForSku3 can then
                    // use it without another round trip.
                    if (isPrefetchAvailableProducts) {
                        billingClient.queryProductDetailsAsync(createSKUParams(),
                                new ProductDetailsResponseListener() {
                                    @Override
                                    public void onProductDetailsResponse(BillingResult billingResult,
                                            List<ProductDetails> productDetailsList) {
                                        log.debug("billingResult: {}, found products: {}",
                                                billingResult, productDetailsList);

                                        if (billingResult.getResponseCode()
                                                == BillingResponseCode.OK) {
                                            for (ProductDetails productDetails : productDetailsList) {
                                                productDetailsMap.put(
                                                        productDetails.getProductId(),
                                                        productDetails);
                                            }
                                        }
                                    }
                                });
                    }

                    // Skips the error report below, which applies only when setup failed.
                    return;
                }

                log.error("Error querying user INAPP and SUBS purchases: {}",
                        billingResult.getDebugMessage());

                // A failed connection during the purchase check is reported as a flow error, not
                // as "purchase not found".
                userPurchaseListener.onPurchaseFlowError();
            }
        });
    }

    @Override
    public void setUserPurchaseListener(UserPurchaseListener userPurchaseListener) {
        this.userPurchaseListener = userPurchaseListener;
    }

    @Override
    public void startOneTimePurchaseFlowForSku3(Activity activity) {
        // Depends on an earlier product query or prefetch having filled the cache. Otherwise the
        // listener gets a flow error and Play is not contacted.
        if (!productDetailsMap.isEmpty()) {
            // "donation3" is the only product this flow buys; the other two queried ids are never
            // launched from here.
            final ProductDetails productDetails = productDetailsMap.get("donation3");

            if (productDetails != null) {
                launchOneTimePurchaseFlow(activity, productDetails);
            } else {
                log.error("Could not find SKU3 in available products");

                userPurchaseListener.onPurchaseFlowError();
            }
        } else {
            log.error("Products for purchase are not available");

            userPurchaseListener.onPurchaseFlowError();
        }
    }

    /**
     * Only unacknowledged purchases are sent for acknowledgement. If that fails, a flow error is
     * reported even though onProPurchaseSuccess was already called for the same purchase.
     */
    private void acknowledgePurchaseIfNeeded(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            log.debug("Acknowledging purchase: {}", purchase);

            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                log.debug("user purchase acknowledged");
                            } else {
                                log.warn("Error acknowledging user purchase");

                                userPurchaseListener.onPurchaseFlowError();
                            }
                        }
                    });
        }
    }

    /**
     * Every product-detail request asks for the same three fixed INAPP ids. Any id the store does
     * not return simply stays out of the cache.
     */
    private QueryProductDetailsParams createSKUParams() {
        return QueryProductDetailsParams.newBuilder().setProductList(
                ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("donation1").setProductType(ProductType.INAPP)
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("donation2").setProductType(ProductType.INAPP)
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("donation3").setProductType(ProductType.INAPP)
                                .build())).build();
    }

    /**
     * Wraps a single product into flow parameters, so each launched flow buys exactly one product.
     */
    private BillingFlowParams getFlowParamsForProductDetails(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList
                .of(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).build());

        return BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                .build();
    }

    private void initializeIfNeeded() {
        log.debug("initializeIfNeeded");

        // Builds the client once; later calls reuse it. Pending purchases are enabled, so
        // purchases can arrive in the PENDING state, which verifyAndAcknowledgePurchase does not
        // count as purchased.
        if (billingClient == null) {
            log.debug("billingClient is null, initializing");

            PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts().enablePrepaidPlans().build();

            billingClient = BillingClient.newBuilder(context)
                    .enablePendingPurchases(pendingPurchasesParams)
                    .setListener(purchasesUpdatedListener).build();
        }
    }

    /**
     * Returns true as soon as any id of the purchase appears in LaunchySKU.SKU_SET, and false for
     * an empty list. For example, ["donation2"] is true only if SKU_SET holds "donation2".
     */
    private boolean isProductIdWithinOfficialSKUSet(List<String> skuList) {
        for (String item : skuList) {
            if (LaunchySKU.SKU_SET.contains(item)) {
                return true;
            }
        }

        return false;
    }

    private void launchOneTimePurchaseFlow(Activity activity, ProductDetails productDetails) {
        BillingFlowParams billingFlowParams = getFlowParamsForProductDetails(productDetails);

        // The launch result is not checked here; the flow's outcome arrives through
        // purchasesUpdatedListener.
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * HashMap iteration order is unspecified, so the returned list has no fixed order. The price
     * is set only for products that have one-time offer details, and is left unset otherwise.
     */
    private List<LaunchyProduct> mapProducts(HashMap<String, ProductDetails> productDetailsMap) {
        List<LaunchyProduct> launchyProducts = new ArrayList<>();


        for (Map.Entry<String, ProductDetails> entry : productDetailsMap.entrySet()) {
            LaunchyProduct launchyProduct = new LaunchyProduct();
            launchyProduct.setId(entry.getValue().getProductId());
            launchyProduct.setDescription(entry.getValue().getDescription());
            launchyProduct.setTitle(entry.getValue().getTitle());

            if (entry.getValue().getOneTimePurchaseOfferDetails() != null) {
                launchyProduct
                        .setFormattedPrice(
                                entry.getValue().getOneTimePurchaseOfferDetails().getFormattedPrice());
            }

            launchyProducts.add(launchyProduct);
        }

        return launchyProducts;
    }

    /**
     * An empty list reports not-found once. Otherwise the list is scanned in order. The first
     * official purchase in PURCHASED state reports success and is acknowledged, and the scan stops
     * there. Each official PENDING purchase reports not-found and the scan continues. Reaching the
     * end reports not-found again. For example, [pending donation1, purchased donation3] gives
     * not-found, then success. [pending donation1] alone gives not-found twice.
     */
    private void verifyAndAcknowledgePurchase(List<Purchase> purchaseList) {
        log.debug("purchases gson: {}", new Gson().toJson(purchaseList));

        if (purchaseList.isEmpty()) {
            log.info("No purchases found for user");

            userPurchaseListener.onProPurchaseNotFound();
        } else {
            for (Purchase purchase : purchaseList) {
                if (isProductIdWithinOfficialSKUSet(purchase.getProducts())) {
                    if (PurchaseState.PURCHASED == purchase.getPurchaseState()) {
                        userPurchaseListener.onProPurchaseSuccess();

                        acknowledgePurchaseIfNeeded(purchase);
                        // Stopping here means success is reported at most once and later purchases
                        // are neither examined nor acknowledged.
                        return;
                    } else if (PurchaseState.PENDING == purchase.getPurchaseState()) {
                        userPurchaseListener.onProPurchaseNotFound();
                    }
                }
            }

            userPurchaseListener.onProPurchaseNotFound();
        }
    }
}
