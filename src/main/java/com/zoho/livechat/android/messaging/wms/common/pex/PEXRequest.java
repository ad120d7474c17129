/*
 * Builds a request event whose operation string packs the wire tag, the HTTP method, the product
 * code taken from the WmsService and the url. Its Cookie header is regenerated from a local cookie
 * table on every addCookie call.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

import com.zoho.livechat.android.messaging.wms.common.WmsService;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * HTTP-style request event. The three-argument constructor gives type 3; the four-argument one
 * gives type 4 when isProgressive is true, else type 3, and the flag also switches the wire tag
 * from "req" to "preq".
 */
public class PEXRequest extends PEXEvent {

    private String type;
    private String url;
    private String prd;
    private String method;
    /**
     * Cookie name-to-value table. The Cookie header is rebuilt from all of it on each addCookie
     * call.
     */
    private Hashtable cookies;

    public PEXRequest(WmsService wms, String url, Object data) {
        super(3, data);
        this.method = "GET";
        this.type = "req";
        this.cookies = new Hashtable();
        this.prd = wms.getPrd();
        this.url = url;
    }

    public PEXRequest(WmsService wms, String url, Object data, boolean isProgressive) {
        super(isProgressive ? 4 : 3, data);
        this.method = "GET";
        this.type = "req";
        this.cookies = new Hashtable();
        this.prd = wms.getPrd();
        this.url = url;
        if (isProgressive) {
            this.type = "preq";
        }
    }

    public void addCookie(String key, String cookie) {
        StringBuilder sb = new StringBuilder();
        this.cookies.put(key, cookie);
        // Hashtable order is unspecified, so the order of the pairs may vary. Each pair ends with
        // ";", so addCookie("a","1") alone yields "a=1;", and a repeated key replaces its old
        // value.
        Enumeration enu = this.cookies.keys();
        while (enu.hasMoreElements()) {
            String name = (String) enu.nextElement();
            sb.append(name).append("=").append(this.cookies.get(name)).append(";");
        }
        setCookie(sb.toString());
    }

    @Override
    public String getName() {
        return this.url;
    }

    @Override
    public String getOperation() {
        // With prd P, url /x and setMethod("POST"), a progressive request gives "preq.POST@P:/x".
        return this.type + "." + this.method + "@" + this.prd + ":" + this.url;
    }

    /**
     * Takes effect on later getOperation calls. The method is GET until this is called.
     */
    public void setMethod(String method) {
        this.method = method;
    }
}
