package com.galvizo.launchy.glide;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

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

import java.io.IOException;
import java.io.InputStream;

public class ModelLoaderContactPhoto implements ModelLoader<String, InputStream> {

    private final String LOG_TAG = Xlog.getTag(this);

    private final Context context;

    /**
     * A Factory for loading {@link InputStream}s from contact photo identified by id.
     */
    public static final class Factory implements ModelLoaderFactory<String, InputStream> {
        private final String LOG_TAG = Xlog.getTag(this);

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        /**
         * Each call returns a new loader that shares the factory's context. Other registered
         * loaders are not consulted.
         */
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory /* unused */) {
            Xlog.log("MESSG", "glidex build", LOG_TAG, false, false);
            return new ModelLoaderContactPhoto(context);
        }

        @Override
        public void teardown() {
        }
    }

    public class DataFetcherContactPhoto implements DataFetcher<InputStream> {
        public final String LOG_TAG = Xlog.getTag(this);
        private final Context context;
        private final String contactId;
        /**
         * Set only when the provider returned a real photo stream. The default-picture stream is
         * never stored here, so cleanup never closes it.
         */
        private InputStream stream;

        public DataFetcherContactPhoto(Context context, String contactId) {
            Xlog.log("MESSG", "glidex DataFetcherContactPhoto constructor: " + contactId, LOG_TAG, false, false);
            this.context = context;
            this.contactId = contactId;
        }

        /**
         * Glide calls this after it has finished with the data. The stream is nulled afterwards,
         * so a repeated call does nothing.
         */
        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Xlog.log("ERROR", "Error closing contact photo stream", e, LOG_TAG, false, false);
                }
                stream = null;
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            Xlog.log("MESSG", "glidex loadData for contact id :" + contactId, LOG_TAG, false, false);
            try {
                Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
                // The id must parse as a long. For "17", this builds the Contacts content URI
                // ending in /17. A non-numeric id throws NumberFormatException, which the catch
                // below turns into a failed load.
                Uri contactUri = ContentUris.withAppendedId(contactsUri, Long.valueOf(contactId));
                // The final true asks for the high-resolution photo when one is available. A null
                // result means the contact has no photo.
                InputStream photoDataStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri,
                        true);
                if (photoDataStream != null) {
                    stream = photoDataStream;
                    callback.onDataReady(photoDataStream);
                } else {
                    // A contact without a photo still loads successfully, using the bundled
                    // default contact picture.
                    callback.onDataReady(BitmapToolsRs.convertBitmapToInputStream(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.png_default_contact)));
                }
            } catch (Exception e) {
                // Any error, including a bad id or a provider or decode failure, is reported,
                // passed to Glide as a load failure and logged.
                SentryWrapper.captureException(e);
                callback.onLoadFailed(e);
                Xlog.log("ERROR", "Error loading contact photo", e, LOG_TAG, false, false);

            }
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device rather than the network.
            return DataSource.LOCAL;
        }
    }

    public ModelLoaderContactPhoto(Context context) {

        this.context = context;
    }

    @Override
    public LoadData<InputStream> buildLoadData(String model, int width, int height,
                                               Options options) {
        Xlog.log("MESSG", "glidex buildLoadData", LOG_TAG, false, false);
        return new LoadData<>(new ObjectKey(model),
                new DataFetcherContactPhoto(context, model.replace(GlideSchemes.SCHEME_CONTACT_PHOTO, "")));
    }

    @Override
    public boolean handles(String model) {
        Xlog.log("MESSG", "glidex handles: " + model, LOG_TAG, false, false);

        // Models without the contact-photo prefix are left to other loaders.
        return model.startsWith(GlideSchemes.SCHEME_CONTACT_PHOTO);
    }

}
