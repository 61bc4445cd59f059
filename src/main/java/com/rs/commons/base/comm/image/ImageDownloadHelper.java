/*
 * Downloads an image over HTTP or HTTPS, decodes it into a Bitmap and reports the outcome through
 * an ImageDownloadResponse instead of throwing. Callers obtain an instance from newInstance, may
 * add headers with addHttpRequestProperty, call getBitmapFromUrl, and then call close to
 * disconnect. The connection, streams, bitmap and response are instance fields, so state carries
 * across calls. Headers accumulate, and every call returns the same response object, overwriting
 * only the fields that call sets. For HTTPS with a certificate path, trust is limited to that
 * certificate through SslHelper.
 */
package com.rs.commons.base.comm.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rs.commons.base.comm.SslHelper;
import com.rs.commons.base.data.ErrorInfo;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.util.AuxFuncRs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class ImageDownloadHelper {

    private final String LOG_TAG = Xlog.getTag(ImageDownloadHelper.class);

    private URL url;
    private ByteArrayOutputStream byteArrayOutputStream;
    private BufferedInputStream bufferedInputStream;
    private InputStream inputStream;
    private HttpURLConnection httpURLConnection;
    private BitmapFactory.Options options;
    private Bitmap bitmap;
    /**
     * LinkedHashMap keeps headers in insertion order. Adding an existing key replaces its value.
     */
    private Map<String, String> requestPropertiesMap;
    private ImageDownloadResponse imageDownloadResponse;

    public static ImageDownloadHelper newInstance() {
        return new ImageDownloadHelper();
    }

    private ImageDownloadHelper() {
        options = new BitmapFactory.Options();
        requestPropertiesMap = new LinkedHashMap<>();
        imageDownloadResponse = new ImageDownloadResponse();
    }

    /**
     * Applies every stored header to the new connection before it connects, which is required
     * because request properties cannot be set afterwards.
     */
    private void setRequestPropertiesIfNeeded(HttpURLConnection connection, Map<String, String> propertiesMap) {

        for (Map.Entry<String, String> entry : propertiesMap.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    // Used to add key value pairs in the request. Should be called once for each pair if > 1 property is needed
    public void addHttpRequestProperty (String key, String value) {

        requestPropertiesMap.put(key, value);
    }
    /**
     * Disconnects only the most recently opened connection, and does nothing if no download has
     * started.
     */
    public void close() {

        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }

    /**
     * Downloads an image and decodes it into a bitmap.
     * certPath activates https verification of the server
     * @param urlAddress - url string
     * @param timeout - int in millis
     * @param certPath - a path to a certificate
     * @return response holding the bitmap or the error info
     */

    public ImageDownloadResponse getBitmapFromUrl(String urlAddress, String certPath, int timeout) {

        try {
            url = new URL(urlAddress);
            boolean isHttps = urlAddress.startsWith("https://");

            httpURLConnection = (HttpURLConnection) url.openConnection();
            setRequestPropertiesIfNeeded(httpURLConnection, requestPropertiesMap);
            httpURLConnection.setConnectTimeout(timeout);
            httpURLConnection.setReadTimeout(timeout);

            if (isHttps && !AuxFuncRs.stringNullOrEmpty(certPath)) {

                SSLSocketFactory sslSocketFactory = SslHelper.getSslSocketFactory(certPath);
                ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(sslSocketFactory);
                // Defers entirely to the platform default verifier. Unlike HttpString, there is no
                // extra check that the host equals the URL's host.
                HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession sslSession) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
                    }
                };
                ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(hostnameVerifier);
            }

            httpURLConnection.connect();

            // Only 200 counts as success. Any other code, including other 2xx codes such as 204,
            // is reported as NO_CONNECTION.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                int byteChunk = 1024;

                // Reset on each call so the null check below reflects only this download.
                bitmap = null;

                if (httpURLConnection.getInputStream() != null) {

                    inputStream = httpURLConnection.getInputStream();
                    bufferedInputStream = new BufferedInputStream(inputStream, 1024 * 8);
                    byteArrayOutputStream = new ByteArrayOutputStream();

                    byte buf[] = new byte[byteChunk];
                    int len;

                    // Copies the whole body into memory in 1 KB chunks, read through an 8 KB
                    // buffer, so it can be decoded in one step.
                    while ((len = bufferedInputStream.read(buf)) != -1) {

                        byteArrayOutputStream.write(buf, 0, len);
                    }
                    byteArrayOutputStream.close();
                    bufferedInputStream.close();

                    byte[] byteArray = byteArrayOutputStream.toByteArray();

                    // decodeByteArray returns null for bytes that are not a decodable image, and
                    // that case is reported as DATA_NOT_FOUND.
                    bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                }

                if (bitmap != null) {

                    Xlog.log("MESSG", httpURLConnection.getURL() + " get success! width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight(), LOG_TAG, false, false);

                    // Hands the caller a mutable copy in the same config, then recycles the
                    // decoded original. The returned bitmap is therefore separate from the one
                    // freed here.
                    imageDownloadResponse.setBitmap(bitmap.copy(bitmap.getConfig(), true));
                    imageDownloadResponse.setIsSuccess(true);
                    bitmap.recycle();

                    return imageDownloadResponse;
                } else {

                    Xlog.log("ERROR", httpURLConnection.getURL() + "connection success but image is null", LOG_TAG, false, false);

                    imageDownloadResponse.setIsSuccess(false);
                    imageDownloadResponse.setErrorInfo(ErrorInfo.newInstance("DATA_NOT_FOUND"));

                    return imageDownloadResponse;
                }
            } else {

                Xlog.log("ERROR", httpURLConnection.getURL() + "responseCode: " + httpURLConnection.getResponseCode() + ", returning error", LOG_TAG, false, false);

                imageDownloadResponse.setIsSuccess(false);
                imageDownloadResponse.setErrorInfo(ErrorInfo.newInstance("NO_CONNECTION"));
                return imageDownloadResponse;
            }
        } catch (Exception e) {
            // Any exception, including a malformed URL, a certificate loading failure or a
            // timeout, becomes GENERAL_EXCEPTION. The cause is neither logged nor kept.
            imageDownloadResponse.setIsSuccess(false);
            imageDownloadResponse.setErrorInfo(ErrorInfo.newInstance("GENERAL_EXCEPTION"));
            return imageDownloadResponse;
        }
    }
}
