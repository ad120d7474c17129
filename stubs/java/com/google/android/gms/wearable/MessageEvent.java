// Stand-in for play-services-wearable's MessageEvent: a message delivered from a node of the data layer.
package com.google.android.gms.wearable;

public interface MessageEvent {
    int getRequestId();
    String getPath();
    String getSourceNodeId();
    byte[] getData();
}
