/* Stand-in for Firebase Analytics (not served by Maven Central): only the members this app calls. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Records each event it is given in the log; sends nothing anywhere. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Logger log = LoggerFactory.getLogger(FirebaseAnalytics.class);

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        log.info("analytics event {} {}", name, params);
    }

    public static class Event {
        public static final String BEGIN_CHECKOUT = "begin_checkout";
        public static final String SCREEN_VIEW = "screen_view";
        public static final String VIEW_ITEM = "view_item";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String SCREEN_NAME = "screen_name";
    }
}
