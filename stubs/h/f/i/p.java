// Stand-in for RxHttp's global HTTP settings holder (obfuscated h.f.i.p).
package h.f.i;

import okhttp3.OkHttpClient;

/** Holds the app's OkHttpClient and the logging switches. */
public class p {
    private static OkHttpClient client;
    private static boolean debug, fullBody;

    /** Keeps the client used for the app's requests. */
    public static void m(OkHttpClient okHttpClient) { client = okHttpClient; }

    /** Debug logging on/off, and whether full response bodies are logged. */
    public static void p(boolean debugLog, boolean printFullBody) { debug = debugLog; fullBody = printFullBody; }

    public static OkHttpClient getOkHttpClient() { return client; }

    public static boolean isDebug() { return debug; }

    public static boolean isPrintFullBody() { return fullBody; }
}
