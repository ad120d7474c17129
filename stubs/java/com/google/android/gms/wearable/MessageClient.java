// Stand-in for play-services-wearable's MessageClient: sends messages to the watches paired on the
// in-process data layer com.zoho.notebook.stubs.WearDataLayer and registers message listeners.
package com.google.android.gms.wearable;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zoho.notebook.stubs.WearDataLayer;

public class MessageClient {
    public static final String ACTION_MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
    public static final int FILTER_LITERAL = 0;
    public static final int FILTER_PREFIX = 1;

    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        WearDataLayer.addMessageListener(listener);
        return Tasks.forResult(null);
    }

    /**
     * The URI and filter type are ignored in this stub, so the listener hears every message,
     * unlike Play services, which filters by path.
     */
    public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filterType) {
        WearDataLayer.addMessageListener(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return Tasks.forResult(WearDataLayer.removeListener(listener));
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        int requestId = WearDataLayer.sendMessage(WearDataLayer.localNode().getId(), nodeId, path, data);
        // An unreachable node fails the task with IllegalStateException here, where Play services
        // fails it with an ApiException.
        if (requestId < 0) return Tasks.forException(new IllegalStateException("Target node not connected: " + nodeId));
        return Tasks.forResult(requestId);
    }
}
