/*
 * Pairs an access-ordered map of values with a map of each key's put time on the boot-relative
 * clock. Eviction and expiry remove a key from both maps, and all public methods are synchronized.
 */
package com.zoho.zia.cache;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most {@code size} entries, each kept for {@code expiryMillis} after it is put; past
 * the size, the least recently used entry goes.
 */
public final class TimedCache<K, V> {

    private final long expiryMillis;
    private final LinkedHashMap<K, V> values;
    private final Map<K, Long> putTimes = new LinkedHashMap<>();

    public TimedCache(final int size, long expiryMillis) {
        this.expiryMillis = expiryMillis;
        // Access order makes get move a key to the end: with size 2, putting a and b, getting a,
        // then putting c evicts b.
        this.values = new LinkedHashMap<K, V>(size, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                if (size() > size) {
                    putTimes.remove(eldest.getKey());
                    return true;
                }
                return false;
            }
        };
    }

    public synchronized V get(K key) {
        Long putTime = putTimes.get(key);
        // Expiry is checked only on get: an entry put at 1000 ms with expiryMillis 500 is dropped
        // by a get at 1600.
        if (putTime != null && SystemClock.elapsedRealtime() - putTime > expiryMillis) {
            values.remove(key);
            putTimes.remove(key);
        }
        return values.get(key);
    }

    public synchronized void put(K key, V value) {
        putTimes.put(key, SystemClock.elapsedRealtime());
        values.put(key, value);
    }

    public synchronized void clear() {
        values.clear();
        putTimes.clear();
    }
}
