/*
 * Contract for storing a SourceInfo under a url and reading it back by that url.
 */
package com.lornenex.baselib.utils.cache.videocache.sourcestorage;

import com.lornenex.baselib.utils.cache.videocache.SourceInfo;

public interface SourceInfoStorage {
    void put(String url, SourceInfo sourceInfo);
    SourceInfo get(String url);
}
