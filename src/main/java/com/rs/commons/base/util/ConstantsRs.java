/*
 * Holds shared constants for the util package: SimpleDateFormat patterns, HTTP header and method
 * strings, separator strings, the two logging flags, and the 1024 divisor used for
 * byte-to-kilobyte sizing.
 */
package com.rs.commons.base.util;

@SuppressWarnings("WeakerAccess")
public class ConstantsRs {

    public static final String ANDROID_INTENT_CALL_PRIVILEGED = "android.intent.action.CALL_PRIVILEGED";
    /**
     * HH is the 24-hour field and this pattern has no separators, so 14:05:09 formats as "140509".
     */
    public static final String DATE_FORMAT_HH_MM_SS            = "HHmmss";
    public static final String DATE_FORMAT_TIME_ONLY           = "HH:mm:ss";
    public static final String DATE_FORMAT_HHmm           = "HH:mm";
    public static final String DATE_FORMAT_DATE_ONLY           = "dd.MM.yyyy";
    public static final String GMAIL_NOVAROSS                  = "contact@mail.example";
    public static final String HTTPS_PREFIX                    = "https://";
    public static final String HTTP_HEADER_CONTENT_TYPE_KEY    = "Content-Type";
    /**
     * Goes with HTTP_HEADER_CONTENT_TYPE_KEY and marks a JSON request body encoded as UTF-8.
     */
    public static final String HTTP_HEADER_CONTENT_TYPE_VALUE  = "application/json; charset=UTF-8";
    public static final String HTTP_METHOD_POST                = "POST";
    public static final String HTTP_PREFIX                     = "http://";
    public static final int INVALID_ADAPTER_POSITION           = -1;
    public static final int INT_TRUE_1                         = 1;
    public static final int INT_FALSE_0                       = 0;
    /**
     * Every Xlog.log call in AuxFuncRs, FragmentManagerWrapper, PermissionsHelper and TimerBlock
     * passes this flag and LOG_TO_FILE, so changing either one affects all of them at once.
     */
    public static final boolean LOG_TO_CAT                     = false;
    public static final boolean LOG_TO_FILE                    = false;
    public static final String NEW_LINE                        = "\n";
    public static final String NEW_LINE_DOUBLE                 = "\n\n";
    /**
     * PermissionsHelper uses this as the URI scheme in Uri.fromParts, which gives "package:" plus
     * the app's package name for the app settings screen.
     */
    public static final String PACKAGE                         = "package";
    public static final String STRING_AND                      = "&";
    public static final String STRING_ANDROID                  = "android";
    public static final String STRING_COLON                    = ":";
    public static final String STRING_COMMA                    = ",";
    public static final String STRING_COMMA_SPACE              = ", ";
    public static final String STRING_DASH                     = "-";
    public static final String STRING_DOT                      = ".";
    public static final String STRING_EMPTY                    = "";
    public static final String STRING_EQUALS_SIGN              = "=";
    public static final String STRING_FORWARD_SLASH            = "/";
    public static final String STRING_NA                       = "n/a";
    public static final String STRING_PERCENT                  = "%";
    public static final String STRING_PIPE                     = "|";
    public static final String STRING_QUESTION                 = "?";
    public static final String STRING_SEMI_COLON               = ";";
    public static final String STRING_UNDERSCORE               = "_";
    public static final String X509                            = "X.509";
    /**
     * BitmapMemCache divides both the VM memory limit and each bitmap's byte count by this value,
     * so the cache limit and item sizes are both in kilobytes; 268435456 bytes gives 262144 KB,
     * and a divisor of 8 gives 32768 KB.
     */
    public static final int VALUE_1024                         = 1024;
    public static final String UTF_8                           = "UTF-8";

}
