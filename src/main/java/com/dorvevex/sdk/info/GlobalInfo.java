/*
 * Process-wide key/value store plus one JSON string; the ConcurrentHashMap and the volatile field
 * let any thread read and replace values without locks.
 */
package com.dorvevex.sdk.info;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept in memory for the next requests: the hbase-link reply and the servers' passbacks.
 * Written from network callbacks and read while requests are built, so it is thread-safe.
 */
public class GlobalInfo {
    /**
     * ConcurrentHashMap refuses null values, so put turns a null into a remove.
     */
    private final Map<String, String> values = new ConcurrentHashMap<>();
    /**
     * Volatile makes a new reply visible to other threads at once; setting null clears it.
     */
    private volatile String hbaseJson;

    public String getHbaseJson() {
        return hbaseJson;
    }

    public void setHbaseJson(String hbaseJson) {
        this.hbaseJson = hbaseJson;
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public String get(String key) {
        return values.get(key);
    }
}
