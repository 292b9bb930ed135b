// Stand-in for RxHttp's cache mode enum (obfuscated h.f.b.b).
package h.f.b;

/** How requests use the response cache. */
public enum b {
    /** Network only, no cache (the default). */
    ONLY_NETWORK,
    /** Ask the network; if that fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
