// Stand-in for play-services-wearable's CapabilityClient: registers capability listeners on the in-process
// data layer com.zoho.notebook.stubs.WearDataLayer (the watches there announce no capability changes).
package com.google.android.gms.wearable;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zoho.notebook.stubs.WearDataLayer;

public class CapabilityClient {
    public static final String ACTION_CAPABILITY_CHANGED = "com.google.android.gms.wearable.CAPABILITY_CHANGED";
    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;
    public static final int FILTER_LITERAL = 0;
    public static final int FILTER_PREFIX = 1;

    public interface OnCapabilityChangedListener {
        void onCapabilityChanged(CapabilityInfo capabilityInfo);
    }

    /**
     * The capability name is ignored in this stub and the listener is registered with no
     * capability filter, unlike Play services, which registers it for that capability only.
     */
    public Task<Void> addListener(OnCapabilityChangedListener listener, String capability) {
        WearDataLayer.addCapabilityListener(listener);
        return Tasks.forResult(null);
    }

    /**
     * The URI and filter type are ignored in this stub, unlike Play services.
     */
    public Task<Void> addListener(OnCapabilityChangedListener listener, Uri uri, int filterType) {
        WearDataLayer.addCapabilityListener(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnCapabilityChangedListener listener) {
        return Tasks.forResult(WearDataLayer.removeListener(listener));
    }

    public Task<Boolean> removeListener(OnCapabilityChangedListener listener, String capability) {
        return Tasks.forResult(WearDataLayer.removeListener(listener));
    }
}
