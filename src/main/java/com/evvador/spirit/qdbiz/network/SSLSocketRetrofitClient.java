/*
 * Lazily builds and caches an X509 trust manager over the platform's default trust store and a TLS
 * socket factory that uses it, and hands out OkHttp's host name verifier. Both getters are static
 * synchronized methods, so each cached object is built by one thread at a time.
 * getSSLSocketFactory calls getTrustManager first.
 */
package com.evvador.spirit.qdbiz.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * TLS settings of the API client: the platform's trusted certificates and standard host name checks.
 */
public class SSLSocketRetrofitClient {
    private static X509TrustManager sTrustManager;
    private static SSLSocketFactory sSocketFactory;

    public static synchronized X509TrustManager getTrustManager() {
        if (sTrustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                factory.init((KeyStore) null);
                // When several X509 managers are returned, the last one is kept; when none is,
                // null is returned and the next call tries again.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        sTrustManager = (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Setup failures are rethrown as an unchecked IllegalStateException that wraps the
                // cause.
                throw new IllegalStateException(e);
            }
        }
        return sTrustManager;
    }

    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        if (sSocketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Only the trust manager is supplied: no key managers, and the default random
                // source.
                context.init(null, new TrustManager[]{getTrustManager()}, null);
                sSocketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return sSocketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
