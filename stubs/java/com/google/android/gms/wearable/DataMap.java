// Stand-in for play-services-wearable's DataMap: a map of typed values that a data item carries; kept as a
// Java map, sent as its serialized bytes (toByteArray / fromByteArray).
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * In this stub, getters whose key holds a value of another type silently give null or the default,
 * whereas Play services also logs a warning under TAG.
 */
public class DataMap implements Serializable {
    public static final String TAG = "DataMap";
    private final HashMap<String, Object> map = new HashMap<>();

    public DataMap() {}

    public static DataMap fromByteArray(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (DataMap) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to convert data", e);
        }
    }

    /**
     * Writes Java object serialization of this map, not Play services' data map encoding, so only
     * this stub's fromByteArray can read the bytes back.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream o = new ObjectOutputStream(out)) {
            o.writeObject(this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public int size() { return map.size(); }
    public boolean isEmpty() { return map.isEmpty(); }
    public boolean containsKey(String key) { return map.containsKey(key); }
    public Set<String> keySet() { return map.keySet(); }
    public Object get(String key) { return map.get(key); }
    public Object remove(String key) { return map.remove(key); }
    public void clear() { map.clear(); }
    public void putAll(DataMap other) { map.putAll(other.map); }

    public void putString(String key, String value) { map.put(key, value); }
    public void putInt(String key, int value) { map.put(key, value); }
    public void putLong(String key, long value) { map.put(key, value); }
    public void putBoolean(String key, boolean value) { map.put(key, value); }
    public void putDouble(String key, double value) { map.put(key, value); }
    public void putFloat(String key, float value) { map.put(key, value); }
    public void putByteArray(String key, byte[] value) { map.put(key, value); }
    public void putAsset(String key, Asset value) { map.put(key, value); }
    public void putDataMap(String key, DataMap value) { map.put(key, value); }
    public void putDataMapArrayList(String key, ArrayList<DataMap> value) { map.put(key, new ArrayList<>(value)); }
    public void putStringArrayList(String key, ArrayList<String> value) { map.put(key, new ArrayList<>(value)); }
    public void putIntegerArrayList(String key, ArrayList<Integer> value) { map.put(key, new ArrayList<>(value)); }
    public void putLongArray(String key, long[] value) { map.put(key, value); }
    public void putStringArray(String key, String[] value) { map.put(key, value); }

    private <T> T typed(String key, Class<T> type) {
        Object value = map.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public String getString(String key) { return typed(key, String.class); }
    public String getString(String key, String defaultValue) { String v = getString(key); return v == null ? defaultValue : v; }
    public int getInt(String key) { return getInt(key, 0); }
    public int getInt(String key, int defaultValue) { Integer v = typed(key, Integer.class); return v == null ? defaultValue : v; }
    public long getLong(String key) { return getLong(key, 0L); }
    public long getLong(String key, long defaultValue) { Long v = typed(key, Long.class); return v == null ? defaultValue : v; }
    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean defaultValue) { Boolean v = typed(key, Boolean.class); return v == null ? defaultValue : v; }
    public double getDouble(String key) { Double v = typed(key, Double.class); return v == null ? 0.0 : v; }
    public float getFloat(String key) { Float v = typed(key, Float.class); return v == null ? 0f : v; }
    public byte[] getByteArray(String key) { return typed(key, byte[].class); }
    public Asset getAsset(String key) { return typed(key, Asset.class); }
    public DataMap getDataMap(String key) { return typed(key, DataMap.class); }
    @SuppressWarnings("unchecked") public ArrayList<DataMap> getDataMapArrayList(String key) { return typed(key, ArrayList.class); }
    @SuppressWarnings("unchecked") public ArrayList<String> getStringArrayList(String key) { return typed(key, ArrayList.class); }
    @SuppressWarnings("unchecked") public ArrayList<Integer> getIntegerArrayList(String key) { return typed(key, ArrayList.class); }
    public long[] getLongArray(String key) { return typed(key, long[].class); }
    public String[] getStringArray(String key) { return typed(key, String[].class); }

    @Override public boolean equals(Object o) { return o instanceof DataMap && map.equals(((DataMap) o).map); }
    @Override public int hashCode() { return map.hashCode(); }
    @Override public String toString() { return map.toString(); }
}
