package com.zoho.notebook.widgets;

import android.os.Parcel;
import android.widget.RemoteViews;

/**
 * Subclass that only forwards to RemoteViews constructors and adds no behaviour.
 */
public class CustomRemoteView extends RemoteViews {

    public CustomRemoteView(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /**
     * Create a new RemoteViews object that will inflate as the specified
     * landscape or portrait RemoteViews object, depending on the current configuration.
     *
     * @param landscape The RemoteViews to inflate in landscape configuration
     * @param portrait The RemoteViews to inflate in portrait configuration
     */
    public CustomRemoteView(RemoteViews landscape, RemoteViews portrait) {
        super(landscape, portrait);
    }

    /**
     * Reads a RemoteViews object from a parcel.
     */
    public CustomRemoteView(Parcel parcel) {
        // Used when the views are read back from a parcel.
        super(parcel);
    }
}
