package com.lornenex.baselib.utils.cache.videocache.headers;

import java.util.Map;

/**
 * Supplies custom HTTP headers for a requested url.
 */
public interface HeaderInjector {
    /**
     * Receives the url being fetched, so headers can differ per url.
     */
    Map<String, String> getHeaders(String url);
}
