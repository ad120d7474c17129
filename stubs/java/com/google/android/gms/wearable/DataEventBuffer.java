// Stand-in for play-services-wearable's DataEventBuffer: the data events the data layer delivers at once.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
    private final List<DataEvent> events;

    public DataEventBuffer(List<DataEvent> events) { this.events = new ArrayList<>(events); }

    public int getCount() { return events.size(); }
    public DataEvent get(int i) { return events.get(i); }
    @Override public Iterator<DataEvent> iterator() { return events.iterator(); }
    public void release() {}
}
