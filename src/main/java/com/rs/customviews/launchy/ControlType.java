/*
 * Lists the five modes CustomLaunchyControl can take, each with a fixed int code; a static map
 * built at class load turns a code back into its constant.
 */
package com.rs.customviews.launchy;

import java.util.HashMap;
import java.util.Map;

public enum ControlType {

    CLICKABLE_ROW(0),
    ARROWS(1),
    ARROWS_EXTRA(2),
    POPUP(3),
    COLOR_PICKER(4);

    private static Map<Integer, ControlType> map = new HashMap<>();
    private final int value;

    ControlType(final int value) {
        this.value = value;
    }

    static {
        for (ControlType type : ControlType.values()) {
            map.put(type.getValue(), type);
        }
    }

    /**
     * Returns null for a code with no constant, such as 5.
     */
    public static ControlType fromValue(int value) {
        return map.get(value);
    }

    public int getValue() {
        return value;
    }
}
