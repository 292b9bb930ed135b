// Stand-in for RxHttp's SSL helper (obfuscated h.f.l.a).
package h.f.l;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Builds the platform's default TLS setup. */
public class a {
    /** A socket factory and the trust manager it was built on. */
    public static class c {
        public final SSLSocketFactory a;
        public final X509TrustManager b;

        c(SSLSocketFactory factory, X509TrustManager trustManager) { a = factory; b = trustManager; }
    }

    /** The default trust manager (system CAs) and a TLS socket factory using it. */
    public static c c() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    SSLContext ctx = SSLContext.getInstance("TLS");
                    ctx.init(null, new TrustManager[]{tm}, null);
                    return new c(ctx.getSocketFactory(), (X509TrustManager) tm);
                }
            }
            throw new IllegalStateException("no X509TrustManager");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
