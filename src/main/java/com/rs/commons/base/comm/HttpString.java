/*
 * Posts a JSON string over HTTP or HTTPS and returns the whole response body as text, logging both
 * directions. When the URL is HTTPS and a certificate path is given, SslHelper restricts trust to
 * that certificate. A host name is then accepted only if it equals the URL's host and the platform
 * default verifier also accepts it. The connection is opened, the body is written, and the
 * response is read. The streams are closed and the connection disconnected in a finally block.
 */
package com.rs.commons.base.comm;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.util.AuxFuncRs;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class HttpString {

    private static final String LOG_TAG = "HttpString";

    /**
     * Sends the string data and retrieves the response also in string format.
     * certPath activates https verification of the server
     * @param data - json
     * @param urlAddress
     * @param certPath - a path to a certificate
     * @return json
     * @throws Exception
     */
    public static String send(String data, String urlAddress, String certPath, int timeout) throws Exception {

        URL url = new URL(urlAddress);
        boolean isHttps = urlAddress.startsWith("https://");


        Xlog.log("OUTGO", url + " >> " + data, LOG_TAG, false, false);

        HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
        httpUrlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpUrlConnection.setRequestMethod("POST");
        httpUrlConnection.setDoOutput(true);
        // The same timeout, in milliseconds, limits both connecting and each read. A value of 0
        // means wait indefinitely.
        httpUrlConnection.setConnectTimeout(timeout);
        httpUrlConnection.setReadTimeout(timeout);

        // set SSL CA
        if (isHttps && !AuxFuncRs.stringNullOrEmpty(certPath)) {

            SSLSocketFactory sslSocketFactory = SslHelper.getSslSocketFactory(certPath);

            // The cast holds because an https URL opens an HttpsURLConnection.
            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) httpUrlConnection;
            httpsUrlConnection.setSSLSocketFactory(sslSocketFactory);
            httpsUrlConnection.setHostnameVerifier(
                    new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession sslSession) {
                            return hostname.equalsIgnoreCase(url.getHost())
                                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
                        }
                    });
        }

        httpUrlConnection.connect();

        OutputStreamWriter wr = null;
        BufferedReader rd = null;
        try {
            wr = new OutputStreamWriter(httpUrlConnection.getOutputStream(), "UTF-8");
            wr.write(data);
            wr.flush();
            wr.close();

            // getInputStream throws for error status codes such as 404 or 500, so those reach the
            // caller as exceptions rather than as a returned error body.
            rd = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = rd.readLine()) != null) {
                // Lines are joined with single newlines and no trailing one, so "a\r\nb\r\n"
                // becomes "a\nb".
                if (sb.length() != 0)
                    sb.append("\n");
                sb.append(line);
            }
            rd.close();
            String result = sb.toString();

            Xlog.log("INCOM", url + " << " + result, LOG_TAG, false, false);

            return result;
        } finally {
            // After the explicit closes in the try these calls change nothing. They matter when an
            // exception skipped those closes.
            closeQuietly(wr);
            closeQuietly(rd);
            httpUrlConnection.disconnect();
        }
    }

    /**
     * Swallows close failures so they cannot replace an exception that is already leaving send.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing more can be done here
        }
    }
}
