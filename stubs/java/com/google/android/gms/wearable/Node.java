// Stand-in for play-services-wearable's Node: a device on the data layer (com.zoho.notebook.stubs.WearDataLayer).
package com.google.android.gms.wearable;

public interface Node {
    String getDisplayName();
    String getId();
    boolean isNearby();
}
