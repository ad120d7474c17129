// Stand-in for play-services-wearable's DataItem: a data item kept by the data layer under wear://NODE/PATH.
package com.google.android.gms.wearable;

import android.net.Uri;
import java.util.Map;

public interface DataItem {
    Uri getUri();
    byte[] getData();
    DataItem setData(byte[] data);
    Map<String, Asset> getAssets();
}
