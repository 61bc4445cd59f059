/*
 * Declares the analytics events the app reports: item views, checkout starts, screen views, icon
 * picks and button clicks.
 */
package com.galvizo.launchy.model.analytics;

public interface Analytics {

    void beginCheckout(String itemId, String itemName);

    void viewItem(String itemId, String itemName);

    void viewScreen(String screenName);


    void iconPickerIconSelected();

    void userActionClickButton(String button);
}
