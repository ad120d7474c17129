package com.zoho.wms.common.pex;

import com.zoho.wms.common.WmsService;

import java.util.Enumeration;
import java.util.Hashtable;

public class PEXRequest extends PEXEvent {

    private String prd;
    private String url;
    private String method = "GET";
    private String type = "req";
    private Hashtable cookies = new Hashtable();

    public PEXRequest(WmsService service, String url, Object data) {

        super(3, data);
        prd = service.getPrd();
        this.url = url;
    }

    /**
     * Setting progressive option
     *
     * @param service
     *
     * @param url - operation or name of the request
     *
     * @param data - data in progressive format
     *
     * @param isProgressive
     */
    public PEXRequest(WmsService service, String url, Object data, boolean isProgressive) {

        // Type 4 when isProgressive, else type 3; the flag also switches the operation prefix
        // from "req" to "preq".
        super(isProgressive ? 4 : 3, data);
        prd = service.getPrd();
        this.url = url;
        if (isProgressive) {

            type = "preq";
        }
    }

    public void addCookie(String key, String value) {

        cookies.put(key, value);
        // The whole Cookie header is rebuilt from all stored pairs on every call, e.g. "a=1;b=2;",
        // in Hashtable order, which is not insertion order.
        Enumeration keys = cookies.keys();
        StringBuilder cookie = new StringBuilder();
        while (keys.hasMoreElements()) {

            String k = (String) keys.nextElement();
            cookie.append(k);
            cookie.append("=");
            cookie.append(cookies.get(k));
            cookie.append(";");
        }
        setCookie(cookie.toString());
    }

    public String getName() {

        return url;
    }

    public String getOperation() {

        // e.g. "req.GET@" + prd + ":" + url; setMethod changes only the middle part.
        return type + "." + method + "@" + prd + ":" + url;
    }

    /**
     * Setting Method
     *
     * @param method - Method to be used for the request operation.
     */
    public void setMethod(String method) {

        this.method = method;
    }
}
