/*
 * Sends each Analytics event to Firebase Analytics. Every method builds a fresh Bundle of string
 * parameters. It then logs that Bundle under a standard Firebase event or under the custom
 * user_action event from CustomEvents. The FirebaseAnalytics instance is obtained once in the
 * constructor and reused for all calls.
 */
package com.galvizo.launchy.model.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

public class FbAnalytics implements Analytics {

    /**
     * Stored but read by no method shown here; only the constructor uses it.
     */
    private final Context context;

    private FirebaseAnalytics firebaseAnalytics;

    @Inject
    public FbAnalytics(Context context) {
        this.context = context;
        // getInstance returns the app-wide Firebase Analytics instance, so every FbAnalytics logs
        // to the same place.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void beginCheckout(String itemId, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }

    @Override
    public void iconPickerIconSelected() {
        Bundle bundle = new Bundle();
        // An icon pick is logged as user_action with click_button fixed to "icon_selected". This
        // is the same payload userActionClickButton("icon_selected") would send.
        bundle.putString(CustomEvents.CLICK_BUTTON, "icon_selected");

        firebaseAnalytics.logEvent(CustomEvents.USER_ACTION, bundle);
    }

    @Override
    public void userActionClickButton(String button) {
        Bundle bundle = new Bundle();
        // The button name given by the caller becomes the click_button value of a user_action
        // event.
        bundle.putString(CustomEvents.CLICK_BUTTON, button);

        firebaseAnalytics.logEvent(CustomEvents.USER_ACTION, bundle);
    }

    @Override
    public void viewItem(String itemId, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    @Override
    public void viewScreen(String screenName) {
        Bundle bundle = new Bundle();
        // Only the screen name parameter is set; no screen class is added to the event.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
