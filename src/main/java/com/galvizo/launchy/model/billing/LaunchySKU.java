/*
 * Constant holder for the purchasable product ids; the private constructor means it is never
 * instantiated.
 */
package com.galvizo.launchy.model.billing;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LaunchySKU {
    public static final String PRODUCT_1_ID = "donation1";
    public static final String PRODUCT_2_ID = "donation2";
    public static final String PRODUCT_3_ID = "donation3";

    public static final String PRODUCT_3_NAME = "Lifetime Upgrade";

    /**
     * A mutable HashSet built once at class load from the three ids, suited to membership checks.
     */
    public static final Set<String> SKU_SET = new HashSet<>(
            Arrays.asList(
                    PRODUCT_1_ID,
                    PRODUCT_2_ID,
                    PRODUCT_3_ID
            ));

    private LaunchySKU() {
    }
}
