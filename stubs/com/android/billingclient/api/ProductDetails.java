/* Stand-in for Google Play Billing (not served by Maven Central): only the members this app calls. */
package com.android.billingclient.api;

/** Never created by the stand-in, which finds no products. */
public final class ProductDetails {
    private final String productId;
    private final String title;
    private final String description;
    private final OneTimePurchaseOfferDetails offerDetails;

    private ProductDetails(String productId, String title, String description, OneTimePurchaseOfferDetails offerDetails) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.offerDetails = offerDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offerDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        private OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
