package com.zy.libs.impls;

/**
 * Match test used by QuickWorkUtils.indexOfItem: whether item corresponds to value.
 */
public interface ComparableListener<T, V> {
    boolean isMatch(T item, V value);
}
