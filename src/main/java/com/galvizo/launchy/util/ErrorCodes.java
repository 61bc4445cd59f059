package com.galvizo.launchy.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the error codes the repositories report to the text shown to the user.
 */
public class ErrorCodes {

    private static final Map<String, String> messages = new HashMap<>();

    static {
        messages.put("12", "Error sorting items");
        messages.put("4001", "Error adding items");
        messages.put("4002", "Error updating items");
        messages.put("4003", "Error loading items");
        messages.put("4004", "Error loading data");
        messages.put("4006", "Item not found");
        messages.put("4007", "Error applying icon pack");
        messages.put("4008", "Can't find the icon pack");
        messages.put("5001", "Error loading installed applications");
        messages.put("5002", "Error loading contacts");
        messages.put("5003", "Error loading shortcuts");
        messages.put("7001", "Error loading layout controls");
    }

    /**
     * Unknown or null codes give a general message that names the code.
     */
    public static String mapCodeToMessage(String errorCode) {
        String message = messages.get(errorCode);
        if (message != null) {
            return message;
        }
        return "An error occurred (code " + errorCode + ")";
    }
}
