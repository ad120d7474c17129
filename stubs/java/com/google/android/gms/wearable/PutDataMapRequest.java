// Stand-in for play-services-wearable's PutDataMapRequest: a data item built as a DataMap; asPutDataRequest
// turns it into the bytes and assets put on the data layer.
package com.google.android.gms.wearable;

import android.net.Uri;
import java.util.ArrayList;

public class PutDataMapRequest {
    private final PutDataRequest request;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(PutDataRequest request) { this.request = request; }

    public static PutDataMapRequest create(String path) { return new PutDataMapRequest(PutDataRequest.create(path)); }
    public static PutDataMapRequest createWithAutoAppendedId(String pathPrefix) {
        return new PutDataMapRequest(PutDataRequest.createWithAutoAppendedId(pathPrefix));
    }
    public static PutDataMapRequest createFromDataMapItem(DataMapItem item) {
        // Only the item's path is kept, so the node part of its URI is dropped, whereas Play
        // services keeps the item's whole URI.
        PutDataMapRequest r = new PutDataMapRequest(PutDataRequest.create(item.getUri().getPath()));
        r.dataMap.putAll(item.getDataMap());
        return r;
    }

    public Uri getUri() { return request.getUri(); }
    public DataMap getDataMap() { return dataMap; }
    public PutDataMapRequest setUrgent() { request.setUrgent(); return this; }
    public boolean isUrgent() { return request.isUrgent(); }

    public PutDataRequest asPutDataRequest() {
        collectAssets(dataMap, "");
        return request.setData(dataMap.toByteArray());
    }

    private void collectAssets(DataMap map, String prefix) {
        for (String key : map.keySet()) {
            Object value = map.get(key);
            if (value instanceof Asset) request.putAsset(prefix + key, (Asset) value);
            else if (value instanceof DataMap) collectAssets((DataMap) value, prefix + key + "/");
            else if (value instanceof ArrayList) {
                ArrayList<?> list = (ArrayList<?>) value;
                for (int i = 0; i < list.size(); i++)
                    if (list.get(i) instanceof DataMap) collectAssets((DataMap) list.get(i), prefix + key + "/" + i + "/");
            }
        }
    }
}
