/*
 * Null-tolerant emptiness checks for lists and maps; null counts as empty, just like a collection
 * with no entries.
 */
package com.lornenex.baselib.utils;

import java.util.List;
import java.util.Map;

public class ListUtils {
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
