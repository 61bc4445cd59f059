/*
 * Lombok data holder for a purchase that can cover several product ids, with a title, a
 * description and a type.
 */
package com.galvizo.launchy.model.billing;

import java.util.List;

import lombok.Data;

@Data
public class LaunchyPurchase {
    private List<String> productIds;
    private String title;
    private String description;
    private LaunchyPurchase.Type type;

    /**
     * Holds one of the PurchaseState constants below.
     */
    private int purchaseState;

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public enum Type {
        IN_APP, SUBS
    }
}
