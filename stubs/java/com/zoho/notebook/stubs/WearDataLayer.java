// Stand-in for the Wearable Data Layer that Play services runs between a phone and its paired watches (no
// Play services here): one data layer in the process, with this phone as its local node and the watches a
// test pairs. A data item put by any node is kept under wear://NODE/PATH; when its bytes change, the data
// listeners registered then get it as a changed data event on the main thread, as Play services delivers
// them. Assets put with items are kept by digest. Messages to a paired watch are kept for it; a watch's
// messages reach the message listeners. The clients of com.google.android.gms.wearable work on it; a test
// plays a watch through pairWatch, putFromWatch and dataMap.
package com.zoho.notebook.stubs;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WearDataLayer {
    private WearDataLayer() {}

    private static final Node PHONE = new WearNode("phone", "Phone");
    private static final Map<String, Node> watches = new LinkedHashMap<>();
    private static final Map<String, Item> items = new LinkedHashMap<>();
    private static final Map<String, byte[]> assets = new HashMap<>();
    private static final List<Object[]> dataListeners = new ArrayList<>();
    private static final List<MessageClient.OnMessageReceivedListener> messageListeners = new ArrayList<>();
    private static final List<CapabilityClient.OnCapabilityChangedListener> capabilityListeners = new ArrayList<>();
    private static final List<Message> messages = new ArrayList<>();

    /** A fresh data layer: no watch paired, no items, listeners or messages. */
    public static synchronized void reset() {
        watches.clear(); items.clear(); assets.clear(); messages.clear();
        dataListeners.clear(); messageListeners.clear(); capabilityListeners.clear();
    }

    public static Node localNode() { return PHONE; }

    public static synchronized Node pairWatch(String nodeId, String displayName) {
        Node watch = new WearNode(nodeId, displayName);
        watches.put(nodeId, watch);
        return watch;
    }

    public static synchronized List<Node> connectedNodes() { return new ArrayList<>(watches.values()); }

    /** Puts a data item from the node, keeps its assets, and delivers the change to the data listeners. */
    public static DataItem put(String sourceNodeId, PutDataRequest request) {
        Uri uri = request.getUri().buildUpon().scheme(PutDataRequest.WEAR_URI_SCHEME).authority(sourceNodeId).build();
        Item item = new Item(uri, request.getData(), request.getAssets());
        List<DataClient.OnDataChangedListener> targets = new ArrayList<>();
        synchronized (WearDataLayer.class) {
            for (Asset asset : request.getAssets().values())
                if (asset.getData() != null) assets.put(asset.getDigest(), asset.getData());
            Item old = items.get(uri.toString());
            if (old != null && Arrays.equals(old.data, item.data)) return old;
            items.put(uri.toString(), item);
            for (Object[] l : dataListeners)
                if (matches(uri, (Uri) l[1], (Integer) l[2])) targets.add((DataClient.OnDataChangedListener) l[0]);
        }
        deliver(targets, new Event(DataEvent.TYPE_CHANGED, item));
        return item;
    }

    /** What a paired watch puts, as its app does. */
    public static DataItem putFromWatch(String watchNodeId, PutDataMapRequest request) {
        return put(watchNodeId, request.asPutDataRequest());
    }

    public static synchronized DataItem item(Uri uri) { return items.get(uri.toString()); }

    /** The DataMap of the item a node put at the path, or null: what the other side reads. */
    public static synchronized DataMap dataMap(String nodeId, String path) {
        Item item = items.get(new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME).authority(nodeId).path(path).build().toString());
        return item == null ? null : DataMapItem.fromDataItem(item).getDataMap();
    }

    public static int delete(Uri uri, int filterType) {
        List<Item> gone = new ArrayList<>();
        List<DataClient.OnDataChangedListener> all = new ArrayList<>();
        synchronized (WearDataLayer.class) {
            for (Item item : new ArrayList<>(items.values()))
                if (matches(item.uri, uri, filterType)) { items.remove(item.uri.toString()); gone.add(item); }
            for (Object[] l : dataListeners) all.add((DataClient.OnDataChangedListener) l[0]);
        }
        for (Item item : gone) deliver(all, new Event(DataEvent.TYPE_DELETED, item));
        return gone.size();
    }

    public static synchronized byte[] assetBytes(Asset asset) {
        if (asset.getData() != null) return asset.getData();
        return asset.getDigest() == null ? null : assets.get(asset.getDigest());
    }

    public static synchronized void addDataListener(DataClient.OnDataChangedListener listener, Uri uri, int filterType) {
        dataListeners.add(new Object[]{listener, uri, filterType});
    }

    public static synchronized void addMessageListener(MessageClient.OnMessageReceivedListener listener) {
        messageListeners.add(listener);
    }

    public static synchronized void addCapabilityListener(CapabilityClient.OnCapabilityChangedListener listener) {
        capabilityListeners.add(listener);
    }

    public static synchronized boolean removeListener(Object listener) {
        boolean removed = dataListeners.removeIf(l -> l[0] == listener);
        removed |= messageListeners.remove(listener);
        removed |= capabilityListeners.remove(listener);
        return removed;
    }

    /** Sends a message between nodes; returns its request id, or -1 when the target is not connected. */
    public static int sendMessage(String sourceNodeId, String targetNodeId, String path, byte[] data) {
        Message message;
        List<MessageClient.OnMessageReceivedListener> targets;
        synchronized (WearDataLayer.class) {
            boolean toPhone = PHONE.getId().equals(targetNodeId);
            if (!toPhone && !watches.containsKey(targetNodeId)) return -1;
            message = new Message(messages.size() + 1, sourceNodeId, targetNodeId, path, data);
            messages.add(message);
            targets = toPhone ? new ArrayList<>(messageListeners) : Collections.emptyList();
        }
        if (!targets.isEmpty()) new Handler(Looper.getMainLooper()).post(() -> {
            for (MessageClient.OnMessageReceivedListener l : targets) l.onMessageReceived(message);
        });
        return message.requestId;
    }

    /** The messages sent to the node, in order. */
    public static synchronized List<MessageEvent> messagesTo(String nodeId) {
        List<MessageEvent> to = new ArrayList<>();
        for (Message m : messages) if (m.target.equals(nodeId)) to.add(m);
        return to;
    }

    private static boolean matches(Uri item, Uri filter, int filterType) {
        if (filter == null) return true;
        String host = filter.getAuthority();
        if (host != null && !host.isEmpty() && !host.equals(item.getAuthority())) return false;
        String path = filter.getPath() == null ? "" : filter.getPath();
        String itemPath = item.getPath() == null ? "" : item.getPath();
        return filterType == DataClient.FILTER_PREFIX ? itemPath.startsWith(path) : itemPath.equals(path);
    }

    private static void deliver(List<DataClient.OnDataChangedListener> targets, DataEvent event) {
        if (targets.isEmpty()) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DataClient.OnDataChangedListener l : targets) l.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
        });
    }

    private static final class WearNode implements Node {
        private final String id, name;
        WearNode(String id, String name) { this.id = id; this.name = name; }
        @Override public String getDisplayName() { return name; }
        @Override public String getId() { return id; }
        @Override public boolean isNearby() { return true; }
    }

    private static final class Item implements DataItem {
        final Uri uri;
        byte[] data;
        final Map<String, Asset> itemAssets;
        Item(Uri uri, byte[] data, Map<String, Asset> itemAssets) { this.uri = uri; this.data = data; this.itemAssets = itemAssets; }
        @Override public Uri getUri() { return uri; }
        @Override public byte[] getData() { return data; }
        @Override public DataItem setData(byte[] data) { this.data = data; return this; }
        @Override public Map<String, Asset> getAssets() { return new HashMap<>(itemAssets); }
    }

    private static final class Event implements DataEvent {
        final int type;
        final DataItem item;
        Event(int type, DataItem item) { this.type = type; this.item = item; }
        @Override public int getType() { return type; }
        @Override public DataItem getDataItem() { return item; }
    }

    private static final class Message implements MessageEvent {
        final int requestId;
        final String source, target, path;
        final byte[] data;
        Message(int requestId, String source, String target, String path, byte[] data) {
            this.requestId = requestId; this.source = source; this.target = target; this.path = path; this.data = data;
        }
        @Override public int getRequestId() { return requestId; }
        @Override public String getPath() { return path; }
        @Override public String getSourceNodeId() { return source; }
        @Override public byte[] getData() { return data; }
    }
}
