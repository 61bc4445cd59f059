/*
 * Sets up the Universal Image Loader that icon grids share, through static fields, once any
 * subclass activity is created. The loader's configuration swaps in a downloader that turns
 * package-manager drawables into PNG streams. A URI is first matched by prefix against the two
 * custom schemes. Any URI matching neither scheme goes to the base downloader.
 */
package com.galvizo.launchy.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.rs.commons.base.util.BitmapToolsRs;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the icon picker: holds the image loader its grids use. Besides the usual URIs it serves
 * "appicon://&lt;package&gt;" (that application's icon) and
 * "iconfrompack://&lt;icon pack package&gt;/&lt;drawable name&gt;" (a drawable of an icon pack).
 */
public class ActBase extends AppCompatActivity {

    private static final String SCHEME_APP_ICON = "appicon://";
    private static final String SCHEME_ICON_FROM_PACK = "iconfrompack://";

    /**
     * Static, so every subclass reads the same loader; it is unset until some ActBase subclass has
     * run onCreate.
     */
    public static ImageLoader imageLoaderActBase;
    public static DisplayImageOptions displayOptionsActBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoaderActBase = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so only the first activity's application
        // context configures it; later activities reuse that configuration.
        if (!imageLoaderActBase.isInited()) {
            imageLoaderActBase.init(new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .imageDownloader(new IconDownloader(getApplicationContext()))
                    .build());
        }
        // Rebuilt on every onCreate; the options only enable memory caching.
        displayOptionsActBase = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .build();
    }

    /**
     * Reads app icons and icon pack drawables from the package manager, as PNG streams.
     */
    private static class IconDownloader extends BaseImageDownloader {

        IconDownloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
            // Reached for URIs whose scheme the base downloader does not handle, which includes
            // both custom schemes.
            PackageManager packageManager = context.getPackageManager();
            try {
                if (imageUri.startsWith(SCHEME_APP_ICON)) {
                    String packageName = imageUri.substring(SCHEME_APP_ICON.length());
                    return BitmapToolsRs.convertBitmapToInputStream(
                            BitmapToolsRs.convertDrawableToBitmap(packageManager.getApplicationIcon(packageName)));
                }
                if (imageUri.startsWith(SCHEME_ICON_FROM_PACK)) {
                    String[] parts = imageUri.substring(SCHEME_ICON_FROM_PACK.length()).split("/", 2);
                    Resources resources = packageManager.getResourcesForApplication(parts[0]);
                    int drawableId = resources.getIdentifier(parts[1], "drawable", parts[0]);
                    // getIdentifier returns 0 when the pack has no drawable of that name, so this
                    // is reported as a load failure, not decoded.
                    if (drawableId == 0) {
                        throw new IOException("drawable not found: " + imageUri);
                    }
                    return BitmapToolsRs.convertBitmapToInputStream(
                            BitmapToolsRs.convertDrawableToBitmap(resources.getDrawable(drawableId, null)));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The method may only throw IOException, so a missing package is wrapped to reach
                // the loader as a failed load.
                throw new IOException(e);
            }
            return super.getStreamFromOtherSource(imageUri, extra);
        }
    }
}
