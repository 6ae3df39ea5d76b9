/*
 * Map whose values are held through soft references, so the collector may drop them under memory
 * pressure; a dropped value reads as absent, even in containsKey.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 值为软引用的Map，内存不足时值可被回收
 */
public class SoftHashMap<K, V> {
    private final HashMap<K, SoftReference<V>> map = new HashMap<>();

    public boolean containsKey(K key) {
        return get(key) != null;
    }

    public V get(K key) {
        SoftReference<V> ref = map.get(key);
        return ref == null ? null : ref.get();
    }

    public V put(K key, V value) {
        SoftReference<V> old = map.put(key, new SoftReference<>(value));
        // Returns the old value only if it has not been collected yet.
        return old == null ? null : old.get();
    }
}
