/*
 * Source info storage that keeps nothing: put discards its arguments and get returns null for
 * every url.
 */
package com.lornenex.baselib.utils.cache.videocache.sourcestorage;

import com.lornenex.baselib.utils.cache.videocache.SourceInfo;

public class NoSourceInfoStorage implements SourceInfoStorage {

  @Override
  public void put(String url, SourceInfo sourceInfo) {
  }

  @Override
  public SourceInfo get(String url) {
    return null;
  }
}
