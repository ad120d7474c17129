// Stand-in for Play services' Wearable Data Layer entry point (play-services-wearable): there is no Play
// services here, so the clients it hands out work on com.zoho.notebook.stubs.WearDataLayer, an in-process
// data layer between this phone and the watches paired on it.
package com.google.android.gms.wearable;

import android.app.Activity;
import android.content.Context;

public class Wearable {
    private Wearable() {}

    public static DataClient getDataClient(Context context) { return new DataClient(); }
    public static DataClient getDataClient(Activity activity) { return new DataClient(); }
    public static MessageClient getMessageClient(Context context) { return new MessageClient(); }
    public static MessageClient getMessageClient(Activity activity) { return new MessageClient(); }
    public static CapabilityClient getCapabilityClient(Context context) { return new CapabilityClient(); }
    public static CapabilityClient getCapabilityClient(Activity activity) { return new CapabilityClient(); }
    public static NodeClient getNodeClient(Context context) { return new NodeClient(); }
    public static NodeClient getNodeClient(Activity activity) { return new NodeClient(); }
}
