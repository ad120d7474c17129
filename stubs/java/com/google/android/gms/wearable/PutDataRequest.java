// Stand-in for play-services-wearable's PutDataRequest: a data item to put on the data layer, at a path,
// with its bytes and assets.
package com.google.android.gms.wearable;

import android.net.Uri;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PutDataRequest {
    public static final String WEAR_URI_SCHEME = "wear";
    private final Uri uri;
    private byte[] data;
    private final Map<String, Asset> assets = new HashMap<>();
    private boolean urgent;

    private PutDataRequest(Uri uri) { this.uri = uri; }

    public static PutDataRequest create(String path) {
        if (path == null || !path.startsWith("/")) throw new IllegalArgumentException("An absolute path is required");
        return new PutDataRequest(new Uri.Builder().scheme(WEAR_URI_SCHEME).path(path).build());
    }

    public static PutDataRequest createWithAutoAppendedId(String pathPrefix) {
        return create((pathPrefix.endsWith("/") ? pathPrefix : pathPrefix + "/") + "PN" + UUID.randomUUID());
    }

    public static PutDataRequest createFromDataItem(DataItem item) {
        PutDataRequest request = new PutDataRequest(item.getUri());
        request.setData(item.getData());
        request.assets.putAll(item.getAssets());
        return request;
    }

    public Uri getUri() { return uri; }
    public byte[] getData() { return data; }
    public PutDataRequest setData(byte[] data) { this.data = data; return this; }
    public PutDataRequest putAsset(String key, Asset asset) { assets.put(key, asset); return this; }
    public Asset getAsset(String key) { return assets.get(key); }
    public boolean hasAsset(String key) { return assets.containsKey(key); }
    public PutDataRequest removeAsset(String key) { assets.remove(key); return this; }
    /**
     * Gives a modifiable copy in this stub, where Play services gives an unmodifiable view; edits
     * to the copy never reach this request.
     */
    public Map<String, Asset> getAssets() { return new HashMap<>(assets); }
    public PutDataRequest setUrgent() { urgent = true; return this; }
    public boolean isUrgent() { return urgent; }

    @Override public String toString() {
        return "PutDataRequest[uri=" + uri + ", dataSz=" + (data == null ? "null" : data.length) + ", numAssets=" + assets.size() + "]";
    }
}
