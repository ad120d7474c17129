// Stand-in for play-services-wearable's NodeClient: this phone's node and the watches paired on the
// in-process data layer com.zoho.notebook.stubs.WearDataLayer.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zoho.notebook.stubs.WearDataLayer;
import java.util.List;

public class NodeClient {
    public Task<List<Node>> getConnectedNodes() { return Tasks.forResult(WearDataLayer.connectedNodes()); }
    public Task<Node> getLocalNode() { return Tasks.forResult(WearDataLayer.localNode()); }
}
