// Stand-in for play-services-wearable's DataMapItem: a data item's bytes read back as its DataMap.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataMapItem {
    private final Uri uri;
    private final DataMap dataMap;

    private DataMapItem(DataItem item) {
        uri = item.getUri();
        dataMap = item.getData() == null ? new DataMap() : DataMap.fromByteArray(item.getData());
    }

    public static DataMapItem fromDataItem(DataItem item) { return new DataMapItem(item); }
    public Uri getUri() { return uri; }
    public DataMap getDataMap() { return dataMap; }
}
