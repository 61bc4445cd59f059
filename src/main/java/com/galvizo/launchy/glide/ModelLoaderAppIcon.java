package com.galvizo.launchy.glide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.util.BitmapToolsRs;
import com.galvizo.launchy.R;
import com.galvizo.launchy.util.SentryWrapper;

import java.io.InputStream;

/**
 * Loads an InputStream for an App icon represented by an app package name.
 */
public class ModelLoaderAppIcon implements ModelLoader<String, InputStream> {

    private final String LOG_TAG= Xlog.getTag(this);

    private final Context context;

    /**
     * A Factory for loading {@link InputStream}s from Application identified by app package name.
     */
    public static final class Factory implements ModelLoaderFactory<String, InputStream> {

        public final String LOG_TAG = Xlog.getTag(this);

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        /**
         * Each call returns a new loader that shares the factory's context. Other registered
         * loaders are not consulted.
         */
        @Override
        public ModelLoader<String, InputStream> build(
                MultiModelLoaderFactory multiFactory /* unused */) {
            Xlog.log("MESSG", "glidex build", LOG_TAG, false, false);
            return new ModelLoaderAppIcon(context);
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Loads synchronously inside loadData and keeps no stream reference, so cleanup and cancel
     * have nothing to release or stop.
     */
    public class DataFetcherAppIcon implements DataFetcher<InputStream> {
        private final String LOG_TAG = Xlog.getTag(this);
        private final Context context;
        private final String appPackageName;

        public DataFetcherAppIcon(Context context, String appPackageName) {

            Xlog.log("MESSG", "glidex AppIconDataFetcher constructor: "+appPackageName, LOG_TAG, false, false);
            this.context = context;
            this.appPackageName = appPackageName;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        /**
         * The icon Drawable is converted to a Bitmap and then to an InputStream before it is
         * handed to Glide, which decodes that stream as with any other input.
         */
        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            Xlog.log("MESSG", "glidex loadData for appPackageName:"+appPackageName, LOG_TAG, false, false);
            try {
                Bitmap bitmap = BitmapToolsRs.convertDrawableToBitmap
                        (context.getPackageManager().getApplicationIcon(appPackageName));

                callback.onDataReady(BitmapToolsRs.convertBitmapToInputStream(bitmap));

            } catch (PackageManager.NameNotFoundException e) {
                // Only an uninstalled or unknown package reaches this fallback, which delivers the
                // bundled default icon instead of failing the load.
                try {
                    callback.onDataReady(BitmapToolsRs.convertBitmapToInputStream(BitmapFactory.decodeResource(context.getResources(), R.drawable.png_default_app_icon)));
                }catch(Exception ex){
                    // Glide sees a failure only when even the default icon cannot be decoded or
                    // converted.
                    callback.onLoadFailed(ex);
                    Xlog.log("ERROR", "Error loading appicon", ex, LOG_TAG, false, false);
                    SentryWrapper.captureException(ex);

                }
            }
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device rather than the network, which
            // affects how Glide treats the result when caching.
            return DataSource.LOCAL;
        }
    }

    public ModelLoaderAppIcon(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
       Xlog.log("MESSG", "glidex buildLoadData", LOG_TAG, false, false);
        return new LoadData<>(new ObjectKey(model),
                new DataFetcherAppIcon(context, model.replace(GlideSchemes.SCHEME_APP_ICON,"")));
    }

    /**
     * Models without the app-icon prefix are left to other loaders.
     */
    @Override
    public boolean handles(String model) {
       Xlog.log("MESSG", "glidex handles: "+model, LOG_TAG, false, false);
        return model.startsWith(GlideSchemes.SCHEME_APP_ICON);
    }

}
