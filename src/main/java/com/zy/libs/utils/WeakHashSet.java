/*
 * Set that holds its elements weakly: each element is a key in a WeakHashMap with one shared
 * placeholder value. An element drops out of the set once nothing else references it. Every
 * operation delegates to that map.
 */
package com.zy.libs.utils;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 利用弱引用实现set 的效果
 * @param <E>
 */
public class WeakHashSet<E> extends AbstractSet<E> implements Set<E> {

    private transient WeakHashMap<E, Object> map;
    private static final Object PRESENT = new Object();

    public WeakHashSet() {
        map = new WeakHashMap<>();
    }

    public WeakHashSet(int initialCapacity) {
        map = new WeakHashMap<>(initialCapacity);
    }

    @Override
    public boolean add(E o) {
        // put returns null only when the key was new, so true means the element was added.
        return map.put(o, PRESENT) == null;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public boolean remove(Object o) {
        // The map stores only PRESENT, so a match means the element was there.
        return (map.remove(o) == PRESENT);
    }

    @Override
    public int size() {
        return map.size();
    }
}
