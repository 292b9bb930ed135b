/*
 * Builds an OkHttpClient that stores cookies under the external cache directory and uses 10-second
 * connect, read and write timeouts with a custom SSL socket factory. It then hands the client to p
 * and sets up a cache in a second external cache folder.
 */
package tai.mengzhu.circle.data;

import android.app.Application;

import h.f.i.p;
import h.f.l.a;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkConfig {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        a.c c = a.c();
        OkHttpClient okClient = new OkHttpClient.Builder()
                //设置Cookie
                .cookieJar(new h.f.e.a(cacheDir))
                //设置超时
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(c.a, c.b)
                .build();
        p.m(okClient);
        p.p(true, true);

        // The cache folder is "RxHttpCache", the size argument is 100 * 1000, and the mode is
        // REQUEST_NETWORK_FAILED_READ_CACHE. This runs only after the client has been passed to p.
        h.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100 * 1000, h.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        h.e_2.j("time");
    }
}
