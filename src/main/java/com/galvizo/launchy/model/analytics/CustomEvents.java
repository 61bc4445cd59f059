/*
 * Holds the custom event name and parameter key that are used for user-action analytics events.
 */
package com.galvizo.launchy.model.analytics;

public class CustomEvents {

    public static final String USER_ACTION = "user_action";

    public static final String CLICK_BUTTON = "click_button";

}
