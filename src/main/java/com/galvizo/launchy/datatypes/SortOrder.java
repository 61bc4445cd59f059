package com.galvizo.launchy.datatypes;

/**
 * Sorting orders for the items list.
 */
public enum SortOrder {
    /**
     * Reordering or inserting constants changes ordinal() values of existing ones.
     */
    A_TO_Z, Z_TO_A, CLICK_COUNT_ASCENDING, CLICK_COUNT_DESCENDING
}
