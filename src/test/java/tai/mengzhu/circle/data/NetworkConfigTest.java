/*
 * A Robolectric test checks the HTTP setup done at application start: client timeouts and TLS
 * settings, a cookie jar kept in files, and the response cache settings.
 */
package tai.mengzhu.circle.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import tai.mengzhu.circle.App;

@RunWith(RobolectricTestRunner.class)
public class NetworkConfigTest {

    /** App.onCreate configures the shared client and the cache, with cookies kept on disk. */
    @Test
    public void appStartBuildsTheConfiguredClient() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's application, so App.onCreate has already run when the
        // test body starts.
        assertTrue(app instanceof App);

        OkHttpClient client = h.f.i.p.getOkHttpClient();
        assertEquals(10_000, client.connectTimeoutMillis());
        assertEquals(10_000, client.readTimeoutMillis());
        assertEquals(10_000, client.writeTimeoutMillis());
        assertNotNull(client.sslSocketFactory());
        assertNotNull(client.x509TrustManager());

        HttpUrl url = HttpUrl.get("https://example.com/");
        // Max-Age 600 makes the cookie persistent and unexpired, so saving it should write under
        // RxHttpCookie.
        client.cookieJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=42; Max-Age=600")));
        File cookies = new File(app.getExternalCacheDir(), "RxHttpCookie");
        assertTrue(cookies.list().length > 0);
        // A separate h.f.e.a instance built on that directory must yield sid.
        assertEquals("sid", new h.f.e.a(cookies).loadForRequest(url).get(0).name());

        assertEquals(new File(app.getExternalCacheDir(), "RxHttpCache"), h.e_2.getCache().directory());
        // The cache limit is 100 * 1000 = 100000 bytes.
        assertEquals(100 * 1000, h.e_2.getCache().maxSize());
        assertEquals(h.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE, h.e_2.getCacheMode());
        assertEquals(Collections.singletonList("time"), h.e_2.getExcludedCacheKeys());
    }
}
