package com.zoho.wms.common.pex;

import com.zoho.wms.common.exception.WMSEventException;
import com.zoho.wms.common.pex.internal.PEXEventIDGenerator;

import java.util.Hashtable;

/**
 * This Class is the super class for all Event Classes
 *
 */
public abstract class PEXEvent {

    /**
     * Type codes used by the is* checks: 1 task, 2 progressive task, 3 request, 4 progressive
     * request; subclasses also pass 5.
     */
    private int type = -1;
    private int status = 0;
    private long ctime;
    private long restime;
    private String id;
    private Object data;
    private PEXEventHandler handler;
    private PEXResponse response;
    private Hashtable<String, String> header;
    private Hashtable<String, String> config;

    /**
     * Creates an event of the given type carrying the given data
     */
    public PEXEvent(int type, Object data) {

        this.id = PEXEventIDGenerator.getRandomId();
        this.type = type;
        this.ctime = System.currentTimeMillis();
        this.data = data;
        header = new Hashtable<String, String>();
        config = new Hashtable<String, String>();
    }

    /**
     * Supply additional information to the server in "c"
     *
     * @param key Key of the data which needs to be added
     *
     * @param value Value of the data which needs to be added
     */
    public void addData(String key, String value) throws WMSEventException {

        config.put(key, value);
    }

    /**
     * Supply additional information to the server in "h"
     *
     * @param key Key of the header which needs to be added
     *
     * @param value Value of the header which needs to be added
     */
    public void addHeader(String key, String value) throws WMSEventException {

        header.put(key, value);
    }

    public long getCreatedTime() {

        return ctime;
    }

    public String getData() {

        if (data != null) {

            return data.toString();
        }
        return null;
    }

    public PEXEventHandler getHandler() {

        return handler;
    }

    /**
     * Event ID to identify event uniquely
     *
     * @returns event id
     */
    public String getId() {

        return id;
    }

    public Hashtable getLog() {

        Hashtable log = new Hashtable();
        log.put("i", id);
        log.put("o", getOperation());
        try {

            // A Hashtable payload is copied so that "msg" can be left out of the log without
            // touching the data that is sent.
            if (this.data != null && this.data instanceof Hashtable) {

                Hashtable chat = new Hashtable();
                chat.putAll((Hashtable) data);
                if (chat.containsKey("msg")) {

                    chat.remove("msg");
                }
                log.put("d", chat);
            } else {

                log.put("d", this.data);
            }
        } catch (Exception e) {
        }
        // Empty header and config tables are left out of both the log and the wire object.
        if (!header.isEmpty()) {

            log.put("h", header);
        }
        if (!config.isEmpty()) {

            log.put("c", config);
        }
        return log;
    }

    /**
     * Event details in Hashtable format
     *
     * @returns event details
     */
    public Hashtable getObject() {

        Hashtable res = new Hashtable();
        res.put("i", id);
        res.put("o", getOperation());
        if (!header.isEmpty()) {

            res.put("h", header);
        }
        if (data != null) {

            res.put("d", data);
        }
        if (!config.isEmpty()) {

            res.put("c", config);
        }
        return res;
    }

    /**
     * PEX Event Name
     *
     * @returns event name
     */
    public abstract String getName();

    /**
     * PEX Event Operation name
     *
     * @return operstion name
     */
    public abstract String getOperation();

    public long getResTime() {

        return restime;
    }

    public PEXResponse getResponse() {

        return response;
    }

    public int getStatus() {

        return status;
    }

    public boolean isProgRequest() {

        // Only type 4 counts; PEXRequest uses it only when isProgressive is true.
        return type == 4 ? true : false;
    }

    public boolean isProgTask() {

        return type == 2 ? true : false;
    }

    public boolean isRequest() {

        return type == 3 ? true : false;
    }

    public boolean isTask() {

        return type == 1 ? true : false;
    }

    public void setCookie(String cookie) {

        header.put("Cookie", cookie);
    }

    public void setHandler(PEXEventHandler handler) {

        this.handler = handler;
    }

    public void setResponse(PEXResponse data) {

        // Elapsed time is measured from construction, not from sending; the response must not be
        // null.
        restime = (System.currentTimeMillis() - ctime);
        data.setResponseTime(restime);
        this.response = data;
    }

    public void setStatus(int status) {

        this.status = status;
    }

    public String toString() {

        return "" + getObject();
    }
}
