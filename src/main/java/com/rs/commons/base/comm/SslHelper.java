/*
 * Builds a TLS socket factory whose trust manager accepts only server chains anchored at the
 * single X.509 certificate read from the given path. The certificate is placed in a fresh
 * in-memory key store, which initializes the trust manager factory, which in turn initializes the
 * TLS context.
 */
package com.rs.commons.base.comm;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslHelper {

    public static SSLSocketFactory getSslSocketFactory(String certPath) throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {

        InputStream certIn = null;
        SSLSocketFactory sslSocketFactory;

        try {

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            certIn = new BufferedInputStream(new FileInputStream(certPath));
            Certificate ca = cf.generateCertificate(certIn);

            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store, so the system's default CAs are
            // not part of the trust set.
            keystore.load(null, null);
            keystore.setCertificateEntry("ca", ca);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keystore);

            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered. A null random uses
            // the default source.
            context.init(null, tmf.getTrustManagers(), null);

            sslSocketFactory = context.getSocketFactory();
        } finally {
            // A close failure is printed and not rethrown, so it never replaces the returned
            // factory or an exception from the try.
            if (certIn != null) {
                try {
                    certIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sslSocketFactory;
    }
}
