package com.galvizo.launchy.util;

import android.content.Context;

/** is a bunch of empty methods standing in for crash reporting.
 * nevertheless this class is used for all flavors
 */
public class SentryWrapper {

    /**
     * empty method
     * @param context
     * @param dsn
     */
    public static void init(Context context, String dsn) {}

    /** empty method, the exception is not reported anywhere
     */
    public static void captureException(Throwable throwable) {}

    /** empty method, the message is not reported anywhere
     */
    public static void captureMessage(String string) { }


}
