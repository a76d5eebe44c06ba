/*
 * Header injector that adds no headers: each call returns a new, empty, mutable map whatever the
 * url.
 */
package com.lornenex.baselib.utils.cache.videocache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
