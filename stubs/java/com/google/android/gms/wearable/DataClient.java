// Stand-in for play-services-wearable's DataClient: puts, reads and deletes data items and registers data
// listeners on the in-process data layer com.zoho.notebook.stubs.WearDataLayer, as this phone's node.
package com.google.android.gms.wearable;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zoho.notebook.stubs.WearDataLayer;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class DataClient {
    public static final String ACTION_DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";
    public static final int FILTER_LITERAL = 0;
    public static final int FILTER_PREFIX = 1;

    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    /** The bytes of an asset, read through a stream. */
    public static class GetFdForAssetResponse {
        private final byte[] bytes;
        public GetFdForAssetResponse(byte[] bytes) { this.bytes = bytes; }
        public InputStream getInputStream() { return new ByteArrayInputStream(bytes); }
        /**
         * Does nothing in this stub, unlike Play services, which closes the asset's file
         * descriptor here.
         */
        public void release() {}
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        WearDataLayer.addDataListener(listener, null, FILTER_PREFIX);
        return Tasks.forResult(null);
    }

    public Task<Void> addListener(OnDataChangedListener listener, Uri uri, int filterType) {
        WearDataLayer.addDataListener(listener, uri, filterType);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(WearDataLayer.removeListener(listener));
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        return Tasks.forResult(WearDataLayer.put(WearDataLayer.localNode().getId(), request));
    }

    public Task<DataItem> getDataItem(Uri uri) {
        return Tasks.forResult(WearDataLayer.item(uri));
    }

    public Task<Integer> deleteDataItems(Uri uri) {
        return Tasks.forResult(WearDataLayer.delete(uri, FILTER_LITERAL));
    }

    public Task<Integer> deleteDataItems(Uri uri, int filterType) {
        return Tasks.forResult(WearDataLayer.delete(uri, filterType));
    }

    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        byte[] bytes = WearDataLayer.assetBytes(asset);
        if (bytes == null) return Tasks.forException(new IllegalArgumentException("Asset not found: " + asset));
        return Tasks.forResult(new GetFdForAssetResponse(bytes));
    }
}
