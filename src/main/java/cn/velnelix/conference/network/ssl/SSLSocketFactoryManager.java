/*
 * Builds a fresh TLS SSLContext on every call, initialised with no key managers, a single
 * CustomTrustManager and a new SecureRandom, and returns its socket factory. Nothing is cached, so
 * each caller gets a factory from its own context.
 */
package cn.velnelix.conference.network.ssl;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The TLS socket factory that trusts through CustomTrustManager.
 */
public class SSLSocketFactoryManager {

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new CustomTrustManager()}, new SecureRandom());
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Setup failures such as an unknown protocol are rethrown unchecked, so callers need
            // no checked-exception handling.
            throw new IllegalStateException(e);
        }
    }
}
