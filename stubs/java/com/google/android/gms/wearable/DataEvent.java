// Stand-in for play-services-wearable's DataEvent: a data item changed or deleted on the data layer.
package com.google.android.gms.wearable;

public interface DataEvent {
    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;
    int getType();
    DataItem getDataItem();
}
