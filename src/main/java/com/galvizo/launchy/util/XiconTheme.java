/*
 * Turns an installed icon pack's appfilter XML, read from the pack's xml resources or its assets
 * folder, into per-app launcher icons. The constructor works out where appfilter lives. init()
 * must run before getIconFromPack: it loads the launcher activity list, the icon size, the
 * iconback/iconmask/iconupon name lists and the scale factor, and without it mApps is null.
 * getIconFromPack first looks for a drawable mapped to the app's launcher activity. If there is
 * none, it builds an icon from the pack's mask, back and upon images around the app's own bitmap.
 * The round-robin indexes persist between calls, so successive generated icons cycle through the
 * available images.
 */
package com.galvizo.launchy.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Icon pack related stuff
 */
@SuppressWarnings("LogConditional")
public class XiconTheme {

    private final Logger log = LoggerFactory.getLogger( XiconTheme.class );
    /**
     * Every lookup reads resources from this package again through pm, so nothing from the pack is
     * cached beyond the name lists and scale factor.
     */
    private String iconPackPackageName;
    private Context context;
    /**
     * Set by getIconAsset; it gates composition in getIconFromPack.
     */
    private boolean foundAtLeastOneAsset;

    /**
     * The three indexes are round-robin cursors into the matching name lists. appFilterLocation
     * holds the code from findAppFilter. iconSizeInPxByDP is the edge of every generated square
     * bitmap and stays 0 until init runs.
     */
    private int iconBacksIndex, iconMasksIndex, iconUponsIndex, appFilterLocation, iconSizeInPxByDP;
    /**
     * The fraction of the icon size the app's own bitmap is scaled to before composition, taken
     * from the appfilter scale tag with a default of 1.0.
     */
    private float scaleFactorFloat;

    /**
     * These start empty so the list size checks in generateFromBackMaskUpon hold before init; init
     * replaces all three with freshly parsed lists.
     */
    private ArrayList<String> iconBacks  = new ArrayList<String>();
    private ArrayList<String> iconMasks  = new ArrayList<String>();
    private ArrayList<String> iconUpons = new ArrayList<String>();

    private PackageManager pm;

    /**
     * Only locates appfilter. The lists, size and scale factor stay unset until init is called.
     */
    public XiconTheme( Context context, String iconPackPackageName ) {
        this.iconPackPackageName = iconPackPackageName;
        this.context = context;
        this.pm = context.getPackageManager();

        this.appFilterLocation = findAppFilter();
    }

    // 54327: appfilter in the res folder, 12235: appfilter in the assets folder, 0: not found
    private int findAppFilter() {

        // try res folder of icon pack
        try {
            Resources iconPackRes = this.pm.getResourcesForApplication(iconPackPackageName);
            // getIdentifier returns 0 for an unknown name, so a pack that has both copies is
            // always treated as the res-folder case.
            int resId = iconPackRes.getIdentifier( iconPackPackageName+ ":xml/appfilter", null, iconPackPackageName );
            if (resId != 0) {
                return 54327;
            }
        } catch (Exception e) {
            // Any failure here, including the pack not being installed, is only logged, and the
            // assets folder is tried next.
            SentryWrapper.captureException(e);
            log.error("Could not find appfilter in resources folder {}", e.getMessage());
        }
        // try assets folder of icon pack
        try {
            Resources iconPackRes = this.pm.getResourcesForApplication(iconPackPackageName);
            // open throws when the file is absent, which lands in the catch below and ends in the
            // not-found code.
            InputStream appfilter_xml = iconPackRes.getAssets().open("appfilter.xml");
            if (appfilter_xml != null) {
                // The stream only proves the file exists. Each parsing method reopens it.
                appfilter_xml.close();
                return 12235;
            }
        } catch (Exception e) {
            SentryWrapper.captureException(e);
            log.error("Could not find appfilter in assets folder {}", e.getMessage());
        }
        // found nothing
        return 0;
    }

    /**
     * Builds an iconSizeInPxByDP square: the source is scaled by scaleFactorFloat and centered,
     * optionally cut by a mask, drawn over a back image, and an upon image is drawn on top. If no
     * asset applies, the result is the scaled source on a transparent square. If the pack's
     * resources cannot be loaded, theBitmap is still null and null is returned.
     */
    private Bitmap generateFromBackMaskUpon( String packageName, Bitmap sourceBitmap ) {
        Bitmap iconPack_bk;
        Bitmap iconPack_mk;
        Bitmap iconPack_up;
        Bitmap theBitmap = null;

        final Paint paintDefault = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean foundAssetType = false;
        try {
            final Resources iconPackRes = pm.getResourcesForApplication(iconPackPackageName);
            theBitmap = Bitmap.createBitmap( iconSizeInPxByDP, iconSizeInPxByDP, Bitmap.Config.ARGB_8888 );
            Canvas can = new Canvas(theBitmap); // can is short for canvas
            // scale the source icon and center it
            final int scaledSize = (int) (iconSizeInPxByDP * scaleFactorFloat);
            // Worked example: size 192 and factor 0.8 give 153.6, which the int cast truncates to
            // 153.
            Bitmap resizedSource = Xaux.resizeBitmap( sourceBitmap, scaledSize, scaledSize );
            // Centers the scaled source, e.g. (192 - 153) / 2 = 19 pixels from the left and top.
            int left = (iconSizeInPxByDP - resizedSource.getWidth()) / 2;
            int top = (iconSizeInPxByDP - resizedSource.getHeight()) / 2;
// Apply mask to image first
            if ( iconMasks.size() > 0) {
                try {
                    // The index advances even when the name resolves to 0, so a missing mask is
                    // skipped on the next call rather than retried.
                    int maskResID = iconPackRes.getIdentifier(iconPackPackageName + ":drawable/" + iconMasks.get(iconMasksIndex), null, iconPackPackageName);
                    // increment, but do not overflow
                    iconMasksIndex++;
                    // Wraps the cursor, e.g. three masks are used in the order 0, 1, 2, 0, 1, and
                    // so on.
                    if (iconMasksIndex >= iconMasks.size())
                        iconMasksIndex = 0;
                    if (maskResID != 0) {
                        iconPack_mk = ((BitmapDrawable) iconPackRes.getDrawable(maskResID)).getBitmap();
                        // Sized to the whole icon so the mask covers the full canvas when drawn at
                        // 0,0.
                        iconPack_mk = Xaux.resizeBitmap( iconPack_mk, iconSizeInPxByDP, iconSizeInPxByDP );

                        Bitmap maskedBitmap = Bitmap.createBitmap(iconSizeInPxByDP, iconSizeInPxByDP, Bitmap.Config.ARGB_8888);
                        Canvas maskedCanvas = new Canvas(maskedBitmap);

                        final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        // DST_OUT keeps the already drawn source only where the mask is
                        // transparent; opaque mask pixels erase it.
                        maskPaint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.DST_OUT) );

                        // The source must be drawn before the mask, or DST_OUT would have nothing
                        // to cut.
                        maskedCanvas.drawBitmap( resizedSource, left, top, null );
                        maskedCanvas.drawBitmap(iconPack_mk, 0, 0, maskPaint);
                        maskPaint.setXfermode(null);
                        // Later steps draw this full-size masked result instead of the scaled
                        // source.
                        resizedSource = maskedBitmap;
                        foundAssetType = true;
                        // the masked bitmap already has the full icon size
                        left = 0;
                        top = 0;
                    }
                } catch (Resources.NotFoundException e) {
                    SentryWrapper.captureException(e);
                }
            }
// Apply back image second
            if (iconBacks.size() > 0) {
                try {
                    // Uses the same round-robin scheme as the mask, with its own independent
                    // cursor.
                    int backResID = iconPackRes.getIdentifier(iconPackPackageName + ":drawable/" + iconBacks.get(iconBacksIndex), null, iconPackPackageName);
                    // increment, but do not overflow
                    iconBacksIndex++;
                    if (iconBacksIndex >= iconBacks.size())
                        iconBacksIndex = 0;
                    if (backResID != 0) {
                        iconPack_bk = ((BitmapDrawable) iconPackRes.getDrawable( backResID )).getBitmap();
                        Bitmap resizedBack = Xaux.resizeBitmap( iconPack_bk, iconSizeInPxByDP, iconSizeInPxByDP );
                        // The back is drawn onto the empty canvas first, so it ends up underneath
                        // the source.
                        can.drawBitmap(resizedBack, 0, 0, paintDefault);
                        foundAssetType = true;
                    }
                } catch (Resources.NotFoundException e) {
                    SentryWrapper.captureException(e);
                }
            }

            // Draws the masked or plain source over the back: at the centered offset when
            // unmasked, or at 0,0 when masked.
            can.drawBitmap( resizedSource, left, top, paintDefault );
// Apply top image
            if (iconUpons.size() > 0)
            {
                try {
                    // The upon is drawn last, so it sits above both the back and the source.
                    int uponResID = iconPackRes.getIdentifier(iconPackPackageName + ":drawable/" + iconUpons.get(iconUponsIndex), null, iconPackPackageName);
                    iconUponsIndex++; // increment, but do not overflow
                    if ( iconUponsIndex >= iconUpons.size() ) {
                        iconUponsIndex = 0;
                    }
                    iconPack_up = ((BitmapDrawable) iconPackRes.getDrawable( uponResID )).getBitmap();
                    Bitmap resizedUpon = Xaux.resizeBitmap( iconPack_up, iconSizeInPxByDP, iconSizeInPxByDP );
                    can.drawBitmap( resizedUpon, 0, 0, paintDefault );
                    foundAssetType = true;
                } catch (Resources.NotFoundException e) {
                    // Unlike the other two steps, a missing upon is only logged.
                    log.error("resource not found error: {}", e.getMessage());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            SentryWrapper.captureException(e);
        }

        // foundAssetType only controls this debug line; the bitmap is returned either way.
        if (foundAssetType) {
            log.debug("generated icon for >{}<", packageName);
        }

        return theBitmap;
    }

    /**
     * Walks mApps, the launcher activities loaded by init. When several activities belong to the
     * package, the last one in the list wins. When none match, the fixed placeholder string is
     * returned.
     */
    private String getActivityNameForPackage( String packageName ) {

        String activityName = "something for which an icon cannot be found later";

        for (int i = 0; i < mApps.size(); i++) {
            ResolveInfo info = mApps.get(i);
            String tempPkgName = info.activityInfo.packageName;
            if ( tempPkgName.equals(packageName) ) {
                activityName = info.activityInfo.name;
            }
        }

        return activityName;
    }

    /**
     * Collects the value of every attribute on every tag named XMLitem, in document order, e.g.
     * <iconback img1="a" img2="b"/> yields [a, b]. Any location other than the res code reads the
     * assets file, so with code 0 the open fails and an empty list is returned.
     */
    private ArrayList<String> getIconAsset( String XMLitem, int location ) {

        ArrayList<String> listArray = new ArrayList<String>();

        XmlPullParser xpp = null;
        InputStream appfilter_stream = null;
        try {
            Resources resources = pm.getResourcesForApplication( iconPackPackageName );
            if ( location == 54327 ) {
                int resourceId = resources.getIdentifier( iconPackPackageName + ":xml/appfilter", null, iconPackPackageName );
                xpp = resources.getXml(resourceId);
            } else {
                try {
                    appfilter_stream = resources.getAssets().open( "appfilter.xml" );
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    xpp = factory.newPullParser();
                    xpp.setInput(appfilter_stream, "UTF-8");
                } catch (Exception e) {
                    SentryWrapper.captureException(e);
                    e.printStackTrace();
                    // Returning here still runs the outer finally, which closes whatever was
                    // opened before the failure.
                    return listArray;
                }
            }

            int eventType;
            try {
                eventType = xpp.getEventType();
                while ( eventType!=XmlPullParser.END_DOCUMENT ) {
                    if (eventType== XmlPullParser.START_TAG) {
                        String tagName = xpp.getName();
                        if ( tagName!=null && tagName.equals(XMLitem) ) {
                            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                // Attributes are read by name with a null namespace, so only their
                                // values are kept and their names are dropped.
                                listArray.add(xpp.getAttributeValue(null, xpp.getAttributeName(i)));
                                // This is set once per found attribute and never reset, so it
                                // stays true once any of the three lists has had an entry.
                                foundAtLeastOneAsset = true;
                                log.debug("found icon asset = {}", xpp.getAttributeValue(null, xpp.getAttributeName(i)));
                            }
                        }
                    }
                    eventType = xpp.next();
                }
            } catch (XmlPullParserException e) {
                SentryWrapper.captureException(e);
                log.error("XmlPullParserException: {}", e.getMessage());
            } catch (IOException e) {
                SentryWrapper.captureException(e);
                log.error("IOException: {}", e.getMessage());
            }

        } catch (PackageManager.NameNotFoundException e) {
            SentryWrapper.captureException(e);
            log.error("NameNotFoundException: {}", e.getMessage());
        } finally {
            // Runs on every exit path, including the early return above.
            closeAppfilter(xpp, appfilter_stream);
        }

        return listArray;
    }

    /**
     * Returns the drawable of the first <item> whose component attribute contains activityName,
     * ignoring case, so a short activity name can match a longer component. If nothing matches, it
     * falls back to the fixed placeholder.
     */
    private String getIconAssetNameFromAppfilter( String activityName, int location ) {

        XmlPullParser xpp = null;
        InputStream appfilter_stream = null;
        try {
            Resources resources = pm.getResourcesForApplication( iconPackPackageName );
            if ( location == 54327 ) {
                int resourceId = resources.getIdentifier(iconPackPackageName + ":xml/appfilter", null, iconPackPackageName);
                xpp = resources.getXml(resourceId);
            } else {
                try {
                    appfilter_stream = resources.getAssets().open( "appfilter.xml" );
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    xpp = factory.newPullParser();
                    xpp.setInput(appfilter_stream, "UTF-8");
                } catch (Exception e) {
                    SentryWrapper.captureException(e);
                    e.printStackTrace();
                    return "something that cannot be found";
                }
            }
            int eventType;
            try {
                eventType = xpp.getEventType();
                while ( eventType != XmlPullParser.END_DOCUMENT ) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String tagName = xpp.getName();
                        if ( tagName != null && tagName.equals("item") ) {
                            String tempActivityName = xpp.getAttributeValue(null, "component");
                            if ( tempActivityName != null ) {
                                if (tempActivityName.toLowerCase(Locale.getDefault()).contains(activityName.toLowerCase(Locale.getDefault()))) {
                                    String tempDrawableName = xpp.getAttributeValue(null, "drawable");
                                    if ( tempDrawableName != null ) {
                                        // An early return still passes through the finally block,
                                        // so the parser and stream are closed.
                                        return tempDrawableName;
                                    }
                                }
                            }
                        }

                    }
                    eventType = xpp.next();
                }
            } catch (XmlPullParserException e) {
                SentryWrapper.captureException(e);
                log.error("XmlPullParserException {}", e.getMessage());
            } catch (IOException e) {
                SentryWrapper.captureException(e);
                log.error("IOException {}", e.getMessage());
            }

        } catch (PackageManager.NameNotFoundException e) {
            SentryWrapper.captureException(e);
            log.error("NameNotFoundException {}", e.getMessage());
        } finally {
            closeAppfilter(xpp, appfilter_stream);
        }

        return "something that cannot be found";
    }

    /**
     * Chains package to launcher activity, then to drawable name, then to resource id. The result
     * is null when the id is 0 or the pack cannot be loaded.
     */
    private Bitmap getIconBitmapFromPack( String packageName ) {
        Bitmap iconBitmap = null;

        try {
            Resources iconPackRes = pm.getResourcesForApplication( iconPackPackageName );
            String activityName = getActivityNameForPackage(packageName);
            String drawableName = getIconAssetNameFromAppfilter(activityName, appFilterLocation);

            int resID = iconPackRes.getIdentifier( iconPackPackageName + ":drawable/" + drawableName, null, iconPackPackageName );
            if ( resID != 0 ) {
                iconBitmap = ((BitmapDrawable)iconPackRes.getDrawable(resID)).getBitmap();
                log.debug("Found icon for >{}<---->{}<", packageName, drawableName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            SentryWrapper.captureException(e);
        }

        return iconBitmap;
    }

    /**
     * Filled by init. Until then it is null, and getActivityNameForPackage would throw.
     */
    private List<ResolveInfo> mApps;
    /**
     * True for both the res-folder and the assets location codes.
     */
    public boolean foundAppfilter() {
        return appFilterLocation != 0;
    }

    /**
     * Reads the factor of the first scale tag. It returns 1.0 when the tag is absent or
     * unparsable, or when the pack or file cannot be read.
     */
    float getScaleFactorFloat( int location ) {
        XmlPullParser xpp = null;
        InputStream appfilter_stream = null;
        try {
            Resources resources = pm.getResourcesForApplication( iconPackPackageName );
            if ( location == 54327 ) {
                int resourceId = resources.getIdentifier( iconPackPackageName + ":xml/appfilter", null, iconPackPackageName );
                xpp = resources.getXml( resourceId );
            } else {
                try {
                    appfilter_stream = resources.getAssets().open( "appfilter.xml" );
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    xpp = factory.newPullParser();
                    xpp.setInput(appfilter_stream, "UTF-8");
                } catch (Exception e) {
                    SentryWrapper.captureException(e);
                    e.printStackTrace();
                    return 1.0f;
                }
            }
            int eventType;
            try {
                eventType = xpp.getEventType();
                while ( eventType!=XmlPullParser.END_DOCUMENT ) {
                    if (eventType== XmlPullParser.START_TAG) {
                        String tagName = xpp.getName();
                        if ( tagName!=null && tagName.equals("scale") ) {
                            String tempScaleFactor = xpp.getAttributeValue(null, "factor");
                            if ( tempScaleFactor!=null ) {
                                try {
                                    // Float.valueOf parses text such as "0.8" into 0.8f; text it
                                    // cannot parse throws NumberFormatException.
                                    return Float.valueOf(tempScaleFactor);
                                } catch (NumberFormatException e) {
                                    SentryWrapper.captureException(e);
                                    log.error("Error converting scale factor to float: {}", tempScaleFactor);
                                    return 1.0f;
                                }
                            }
                        }

                    }
                    eventType = xpp.next();
                }
            } catch (XmlPullParserException e) {
                SentryWrapper.captureException(e);
                log.error("XmlPullParserException", e);
            } catch (IOException e) {
                SentryWrapper.captureException(e);
                log.error("IOException", e);
            }

        } catch (PackageManager.NameNotFoundException e) {
            SentryWrapper.captureException(e);
            log.error("NameNotFoundException", e);
        } finally {
            closeAppfilter(xpp, appfilter_stream);
        }

        return 1.0f;
    }

    /**
     * Only the res-based parser is an XmlResourceParser and needs its own close. The assets parser
     * is closed by closing its stream. Null arguments fall through both checks.
     */
    private void closeAppfilter( XmlPullParser xpp, InputStream stream ) {
        if ( xpp instanceof XmlResourceParser ) {
            ((XmlResourceParser) xpp).close();
        }
        if ( stream != null ) {
            try {
                stream.close();
            } catch (IOException e) {
                log.error("IOException {}", e.getMessage());
            }
        }
    }

    // just initializing stuff
    public void init() {
        // Sets the edge of every generated bitmap, so it must be set before getIconFromPack can
        // compose an icon.
        iconSizeInPxByDP    = Xaux.iconSizeInPxAccordingToDensity( context );
        Intent mainIntent   = new Intent( Intent.ACTION_MAIN, null );
        mainIntent.addCategory( Intent.CATEGORY_LAUNCHER );
        // These are the launcher entry points that getActivityNameForPackage searches.
        this.mApps          = pm.queryIntentActivities( mainIntent, 0 );
        // Resetting here means a repeated init restarts all three cycles at the first image.
        iconBacksIndex      = iconMasksIndex = iconUponsIndex = 0;
        // Each call parses the whole appfilter again, so init makes four passes over the file in
        // total.
        iconBacks           = getIconAsset( "iconback", appFilterLocation );
        iconMasks           = getIconAsset( "iconmask", appFilterLocation );
        iconUpons           = getIconAsset( "iconupon", appFilterLocation );
        scaleFactorFloat    = getScaleFactorFloat(appFilterLocation);
    }

    /**
     * An explicit appfilter mapping takes priority. Composition is only attempted when a source
     * bitmap is given and the pack declared at least one back, mask or upon image. Otherwise the
     * result may be null.
     */
    public Bitmap getIconFromPack(String packageName, Bitmap iconBitmap) {
        Bitmap returnValue = getIconBitmapFromPack(packageName);
        if ( returnValue == null && iconBitmap != null && foundAtLeastOneAsset ) {
            returnValue = generateFromBackMaskUpon( packageName, iconBitmap );
        }
        return returnValue;
    }

}
