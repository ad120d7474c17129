/*
 * Base for events exchanged over PEX. Each carries a generated id, a creation time, a data
 * payload, X-* headers, a string config table and a numeric type that the is* checks read.
 * Subclasses supply the name and the operation string. getObject places the id under "i", the
 * operation under "o", the headers under "h", the data under "d" and the config under "c". getLog
 * builds the same map but strips any "msg" entry from Hashtable data. Handler, response and status
 * are set from outside after construction, and ctime drives expiry in PEXTimeOutListener.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

import com.zoho.livechat.android.messaging.wms.common.exception.WMSEventException;
import com.zoho.livechat.android.messaging.wms.common.pex.internal.PEXEventIDGenerator;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public abstract class PEXEvent {

    // 1 task, 2 progressive task, 3 request, 4 progressive request, 5 re-auth
    private int type = -1;

    private String id;
    private Object data;
    private Hashtable<String, String> header;
    private Hashtable<String, String> config;
    private PEXResponse response;
    private PEXEventHandler handler;
    private int status = 0;
    private long ctime;

    public PEXEvent(int pexType, Object data) {
        this.type = pexType;
        this.id = PEXEventIDGenerator.getRandomId();
        // Creation time in epoch milliseconds. PEXTimeOutListener subtracts it from the current
        // time to decide expiry.
        this.ctime = System.currentTimeMillis();
        this.data = data;
        this.header = new Hashtable<>();
        this.config = new Hashtable<>();
    }

    public void addData(String key, String value) throws WMSEventException {
        // Pairs go to the config table, which is emitted under "c". Hashtable rejects null keys
        // and null values.
        this.config.put(key, value);
    }

    public void addHeader(String key, String value) throws WMSEventException {
        // The prefix check is case-sensitive, so "x-foo" is refused. setCookie writes its header
        // directly and does not go through this check.
        if (!key.startsWith("X-")) {
            throw new WMSEventException(
                    "Unable to add Header " + key + ", (Why? : Only X-* headers supported)");
        }

        this.header.put(key, value);
    }


    public long getCreatedTime() {
        return this.ctime;
    }

    public String getData() {
        return this.data.toString();
    }

    public PEXEventHandler getHandler() {
        return this.handler;
    }

    public String getId() {
        return this.id;
    }

    public abstract String getName();

    public abstract String getOperation();

    public Hashtable getLog() {
        Hashtable hash = new Hashtable();
        hash.put("i", this.id);
        hash.put("o", this.getOperation());
        try {
            if (this.data != null && this.data instanceof Hashtable) {
                // The copy is shallow: removing "msg" leaves the event's own data intact, while
                // nested values stay shared.
                Hashtable dataCopy = new Hashtable();
                dataCopy.putAll((Hashtable) this.data);
                if (dataCopy.containsKey("msg")) {
                    dataCopy.remove("msg");
                }
                hash.put("d", dataCopy);
            } else {
                // If data is null, Hashtable.put throws, the catch logs it, and the map is
                // returned without a "d" entry.
                hash.put("d", this.data);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        // Empty headers and an empty config are left out of the map rather than sent as empty
        // tables.
        if (!this.header.isEmpty()) {
            hash.put("h", this.header);
        }

        if (!this.config.isEmpty()) {
            hash.put("c", this.config);
        }

        return hash;
    }

    public Hashtable getObject() {
        Hashtable hash = new Hashtable();
        hash.put("i", this.id);
        hash.put("o", this.getOperation());

        if (!this.header.isEmpty()) {
            hash.put("h", this.header);
        }

        hash.put("d", this.data);

        if (!this.config.isEmpty()) {
            hash.put("c", this.config);
        }

        return hash;
    }


    public PEXResponse getResponse() {
        return this.response;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isProgRequest() {
        return this.type == 4;
    }

    public boolean isProgTask() {
        return this.type == 2;
    }


    public boolean isRequest() {
        return this.type == 3;
    }

    public boolean isTask() {
        return this.type == 1;
    }

    /**
     * Replaces any earlier Cookie header. PEXRequest.addCookie passes the full rebuilt cookie
     * string on every call.
     */
    public void setCookie(String cookie) {
        this.header.put("Cookie", cookie);
    }

    public void setHandler(PEXEventHandler handler) {
        this.handler = handler;
    }


    public void setResponse(PEXResponse response) {
        this.response = response;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String toString() {
        // Gives the Hashtable string form of the same map that getObject builds.
        return "" + getObject();
    }

}
