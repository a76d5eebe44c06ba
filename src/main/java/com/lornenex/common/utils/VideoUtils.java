package com.lornenex.common.utils;

/**
 * Video helper the vote player keeps a reference to; it holds no state.
 */
public class VideoUtils {
}
