package com.galvizo.launchy.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.model.Global;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ModelLoaderGeneratedIcon implements ModelLoader<String, InputStream> {

    private final String LOG_TAG = Xlog.getTag(this);

    private final Context context;

    public ModelLoaderGeneratedIcon(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        Xlog.log("MESSG", "glidex buildLoadData", this.LOG_TAG, false, false);

        return new LoadData<>(new ObjectKey(model), new DataFetcherGeneratedIcon(this.context, model.replace("generated_icon://", "")));
    }

    @Override
    public boolean handles(String model) {
        Xlog.log("MESSG", "glidex handles: " + model, this.LOG_TAG, false, false);

        // buildLoadData relies on this check: only prefixed strings reach it, and their remainder
        // must be a decimal integer for the fetcher to be built.
        return model.startsWith("generated_icon://");
    }

    public static final class Factory implements ModelLoaderFactory<String, InputStream> {

        public final String LOG_TAG = Xlog.getTag(this);


        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            Xlog.log("MESSG", "glidex build", LOG_TAG, false, false);

            return new ModelLoaderGeneratedIcon(this.context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Non-static inner class, so each fetcher keeps a reference to the loader that created it.
     */
    public class DataFetcherGeneratedIcon implements DataFetcher<InputStream> {

        private final String LOG_TAG = Xlog.getTag(this);

        private final Context context;

        private final int itemRowId;


        public DataFetcherGeneratedIcon(Context context, String itemRowId) {
            Xlog.log("MESSG", "glidex DataFetcherGeneratedIcon constructor: " + itemRowId, this.LOG_TAG, false, false);

            this.context = context;
            // Parses the stripped model when the fetcher is built, so "42" becomes row 42. A
            // non-numeric or out-of-int-range remainder throws NumberFormatException here, before
            // loadData runs.
            this.itemRowId = Integer.valueOf(itemRowId);
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            Xlog.log("MESSG", "glidex loadData for itemRowId:" + itemRowId, this.LOG_TAG, false, false);

            try {
                // The lookup runs synchronously inside loadData. Any exception from the lookup or
                // from reading the bytes goes to the catch block below.
                LaunchyDbItem dbItem = Global.S.getDataHelpers().getDbHelper().getItem(itemRowId,false, true);
                // The stored bytes are wrapped as they are, with no decoding here; Glide's
                // decoders interpret them after onDataReady.
                callback.onDataReady(new ByteArrayInputStream(dbItem.getByteArrayGeneratedLabel()));

            } catch (Exception e) {
                // Reports the failure to Glide first, so the request ends as failed; logging comes
                // after.
                callback.onLoadFailed(e);
                Xlog.log("ERROR", "Error loading generated icon", e, LOG_TAG, false, false);
            }

        }

        /**
         * Nothing to release: the stream is a ByteArrayInputStream, whose close has no effect.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        /**
         * The whole load finishes inside loadData, so there is no in-flight work to interrupt.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes came from the device, which Glide uses in its disk cache
            // decisions.
            return DataSource.LOCAL;
        }


    }
}
