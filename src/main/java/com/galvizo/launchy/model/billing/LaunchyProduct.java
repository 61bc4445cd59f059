/*
 * Lombok-generated data holder for a purchasable product: identity, display text, kind, and
 * formatted price with its currency code.
 */
package com.galvizo.launchy.model.billing;

import lombok.Data;

@Data
public class LaunchyProduct {
    private String id;
    private String title;
    private String description;
    private Type type;
    private String formattedPrice;
    private String priceCurrencyCode;

    public enum Type {
        IN_APP, SUBSCRIPTION
    }
}
