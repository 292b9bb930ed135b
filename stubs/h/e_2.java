// Stand-in for RxHttp's global cache settings (obfuscated h.e_2).
package h;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Cache;

/** Holds the response cache, its mode and the parameter names left out of cache keys. */
public class e_2 {
    private static Cache cache;
    private static h.f.b.b cacheMode = h.f.b.b.ONLY_NETWORK;
    private static List<String> excludedKeys = Collections.emptyList();

    /** A cache of {@code maxSize} bytes in {@code dir}, used in {@code mode}. */
    public static void h(File dir, long maxSize, h.f.b.b mode) { cache = new Cache(dir, maxSize); cacheMode = mode; }

    /** Parameter names ignored when building cache keys. */
    public static void j(String... keys) { excludedKeys = Collections.unmodifiableList(Arrays.asList(keys.clone())); }

    public static Cache getCache() { return cache; }

    public static h.f.b.b getCacheMode() { return cacheMode; }

    public static List<String> getExcludedCacheKeys() { return excludedKeys; }
}
